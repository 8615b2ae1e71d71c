package com.zalvevo.e_startup.listeners;

import com.zalvevo.e_startup.data.model.BusinessDetail;

import java.util.ArrayList;

/**
 * Gets the business types picked in the p2p business type dialog.
 */
public interface SelectBusinessItem {
    void selectListItem(ArrayList<BusinessDetail> listItem);
}
