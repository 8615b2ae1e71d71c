package com.zalvevo.e_startup.listeners;

import com.zalvevo.e_startup.data.model.IndustryDetails;

import java.util.ArrayList;

/**
 * Gets the industry types picked in the p2p industry dialog.
 */
public interface SelectIndustryItem {
    void selectListItem(ArrayList<IndustryDetails> listItem);
}
