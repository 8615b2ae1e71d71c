/*
 * Splits the state list dialog in two: the view shows a delivered list, and the presenter loads it
 * and can cancel the load.
 */
package com.zalvevo.e_startup.dialogs.listDialog.statelist;

import com.zalvevo.e_startup.data.model.StateListDetails;

import java.util.List;

public interface StateListDialogContract {

    interface View{

        void setStateListAdapter(List<StateListDetails> stateList);
    }

    interface Presenter{

        void loadStateList();
        void dispose();
    }

}
