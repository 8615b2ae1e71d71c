/*
 * Checks DBHandler's storage rules with Gson-parsed replies shaped like the server's, in one
 * ordered test. Stored folders and documents are read back, a second sync merges without
 * duplicates, a rename changes one file name, and clearDB empties everything. All steps share one
 * database, so each assertion depends on the rows the earlier steps left.
 */
package com.zalvevo.e_startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrderDocumentsModel;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Detais;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Folder;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.OtherDocument;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.UserDocumentRespoModel;
import com.zalvevo.e_startup.helper.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * DBHandler keeps the folders and documents that DocDownloadService and OrdDocloadSrvc store from the
 * server's replies, and gives back what My documents and its viewers read.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentStoreRulesTest {

    private static final Gson GSON = new Gson();

    @Test
    public void foldersAndDocumentsAreStoredOnceReadBackByKindRenamedAndClearedAtLogout() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        Detais first = GSON.fromJson("{\"status\":true,\"detais\":{"
                + "\"folder\":[{\"folder_name\":\"102\",\"no_of_order_document\":2,\"no_of_chat_document\":1}],"
                + "\"other_documents\":[{\"document_id\":\"3\",\"document_name\":\"a.png\",\"file_name\":\"PAN.png\"},"
                + "{\"document_id\":\"10\",\"document_name\":\"b.pdf\",\"file_name\":\"Deed.pdf\"}]}}",
                UserDocumentRespoModel.class).getDetais();
        db.addFolder(first.getFolder());
        db.addDocument(first.getOtherDocuments());
        // Document 7 goes in through addOrdDocument for order 102, so it must not appear in
        // loadDoc(0), which returns only the user's own documents.
        db.addOrdDocument(GSON.fromJson("{\"status\":true,\"detais\":[{\"document_id\":\"7\","
                + "\"document_name\":\"c.png\",\"file_name\":\"GST.png\"}]}", OrderDocumentsModel.class).getDetais(), 102);

        List<Folder> folders = db.loadFolders();
        assertEquals(1, folders.size());
        assertEquals("102", folders.get(0).getFolderName());
        assertEquals(2, (int) folders.get(0).getNoOfOrderDocument());
        assertEquals(1, (int) folders.get(0).getNoOfChatDocument());

        // only the user's own documents (not an order's), the newest (highest id) first
        assertEquals("10,3", ids(db.loadDoc(0)));
        // Index 0 is document 10, the highest id, so its document_name and file_name are checked
        // as b.pdf and Deed.pdf.
        OtherDocument deed = db.loadDoc(0).get(0);
        assertEquals("b.pdf", deed.getDocumentName());
        assertEquals("Deed.pdf", deed.getFileName());

        // a later sync adds what is new and does not repeat what is kept
        Detais again = GSON.fromJson("{\"folder\":[{\"folder_name\":\"102\",\"no_of_order_document\":2,"
                + "\"no_of_chat_document\":1},{\"folder_name\":\"105\",\"no_of_order_document\":1,\"no_of_chat_document\":0}],"
                + "\"other_documents\":[{\"document_id\":\"3\",\"document_name\":\"a.png\",\"file_name\":\"PAN.png\"},"
                + "{\"document_id\":\"11\",\"document_name\":\"d.jpg\",\"file_name\":\"Photo.jpg\"}]}", Detais.class);
        // Folder 102 and document 3 arrive a second time, and only folder 105 and document 11 are
        // new. That gives 2 folders and the ids 11,10,3.
        db.addFolder(again.getFolder());
        db.addDocument(again.getOtherDocuments());
        assertEquals(2, db.loadFolders().size());
        assertEquals("11,10,3", ids(db.loadDoc(0)));

        // The rename is keyed by id "3" and changes only that row's file name. In the order
        // 11,10,3 that row sits at index 2, while Deed.pdf at index 1 keeps its name.
        db.renameDOC("3", "PAN card");
        assertEquals("PAN card", db.loadDoc(0).get(2).getFileName());
        assertEquals("Deed.pdf", db.loadDoc(0).get(1).getFileName());

        // After clearDB, both the folders and the user's documents come back empty.
        db.clearDB();
        assertTrue(db.loadFolders().isEmpty());
        assertTrue(db.loadDoc(0).isEmpty());
    }

    /**
     * Joins the ids in list order, so one string comparison checks both which documents are
     * present and that the highest id comes first.
     */
    private static String ids(List<OtherDocument> docs) {
        List<String> ids = new ArrayList<>();
        for (OtherDocument d : docs) ids.add(d.getDocumentId());
        return String.join(",", ids);
    }
}
