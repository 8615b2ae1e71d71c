/*
 * Pairs the view callback that receives the loaded state details with the presenter call that
 * starts loading them.
 */
package com.zalvevo.e_startup.dialogs.listDialog.p2pstatelist;

import com.zalvevo.e_startup.data.model.StateListDetails;

import java.util.List;

public abstract class P2PStateListContract {

    interface View2 {
        void setStateListAdapter(List<StateListDetails> stateList);
    }

    interface Presenter {
        void loadStateList();
        void dispose();
    }
}
