/*
 * Ties the document-list screen to its presenter: the presenter loads or reloads an order's
 * documents by id and answers through viewOrdDocuments or refreshVOrdDoc.
 */
package com.zalvevo.e_startup.fragments.documents.documents;

import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;

import java.util.List;

public interface OrdDocListContract {

    interface View {
        void viewOrdDocuments(List<OrdDocRespoDetails> docs);

        void refreshVOrdDoc(List<OrdDocRespoDetails> docs);
    }

    interface Presenter {
        void loadOrdDocument(String orderId);
        void reloadOrdDoc(String ordId);

    }

}
