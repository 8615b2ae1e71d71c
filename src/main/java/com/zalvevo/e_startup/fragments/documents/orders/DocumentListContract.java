/*
 * Defines how a screen that shows a mixed list of folders and documents pairs with the object that
 * loads, reloads and disposes that list.
 */
package com.zalvevo.e_startup.fragments.documents.orders;

import android.content.Context;

import java.util.List;

public interface DocumentListContract {

    interface View{
        void viewDocuments(List<Object> documents);
        void refreshView(List<Object> documents);
    }

    interface Presenter{
        void loadDocuments(Context context);
        void reLoadDocuments(Context context);
        void dispose();
    }
}
