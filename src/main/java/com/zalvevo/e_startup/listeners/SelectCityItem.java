package com.zalvevo.e_startup.listeners;

import com.zalvevo.e_startup.data.model.CitiListDetails;

import java.util.ArrayList;

/**
 * Gets the cities picked in the p2p city dialog.
 */
public interface SelectCityItem {
    void selectListItem(ArrayList<CitiListDetails> cityDetails);
}
