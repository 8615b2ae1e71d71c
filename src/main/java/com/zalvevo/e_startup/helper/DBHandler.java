/*
 * Keeps the app's local SQLite copy of notifications, pending orders, order chat messages,
 * documents, folders, due dates, lookup lists (states, business types, industry types, package
 * categories) and peer-to-peer chat users and messages, and reads them back as model objects. Most
 * public methods open a database, run one write or one query, and close it before returning, so
 * callers never hold a connection between calls. Inserts go through insertReopeningIfClosed with
 * CONFLICT_IGNORE, so a row that clashes with an existing one under the table's constraints is
 * skipped rather than replacing it. Readers map cursor columns by position, so each depends on the
 * column order of its table. A per-conversation table named "tbl_" plus an id has to be made with
 * createUserTable before insertChatInUserTable can write to it.
 */
package com.zalvevo.e_startup.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalvevo.e_startup.data.model.BusinessDetail;
import com.zalvevo.e_startup.data.model.IndustryDetails;
import com.zalvevo.e_startup.data.model.StateListDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Folder;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.OtherDocument;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdDetails;
import com.zalvevo.e_startup.data.model.orders.pending.PndOrdOrderDetails;
import com.zalvevo.e_startup.data.model.p2p.P2PChatItem;
import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.data.model.packages.PackageCategoryDetails;
import com.zalvevo.e_startup.data.notification.DueDateData;
import com.zalvevo.e_startup.data.notification.DueDateDataModel;
import com.zalvevo.e_startup.data.notification.Notification;
import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.utilities.CustomException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DBHandler extends DBHelper {
    /**
     * Log tag for this class's own messages; the chat, notification and package methods log under
     * separate literal tags instead.
     */
    private static final String TAG2 = DBHandler.class.getSimpleName();
    //************************** TABLE COLUMN NAMES STARTS ***********************//
    private static final String KEY_ROW_ID = "row_id";

    /**
     * Column names for the push-notification fields that addNotification writes; the optional data
     * fields of the same table are written under literal names.
     */
    private static final String KEY_NOTIFICATION_TITLE = "title";
    private static final String KEY_NOTIFICATION_TEXT = "text";
    private static final String KEY_NOTIFICATION_CLICKACTION = "_clickaction";

    /**
     * Chat columns shared by the per-conversation tables built in createUserTable and by the
     * _tblp2pchat table that addP2PChat fills, so both can hold P2PChatItem values under the same
     * names.
     */
    private static final String KEY_CHAT_MESSAGE_ID = "message_id";
    private static final String KEY_CHAT_SND_BY = "send_by";
    private static final String KEY_CHAT_SND_TO = "send_to";
    private static final String KEY_CHAT_MESSAGE = "message";
    private static final String KEY_CHAT_READ_STATUS = "read_status";
    private static final String KEY_CHAT_USER_STATUS = "user_status";
    private static final String KEY_CHAT_SEND_DATE = "send_date";
    private static final String KEY_CHAT_USER_NAME = "user_name";
    private static final String KEY_CHAT_USER_LNAME = "user_lname";
    private static final String KEY_CHAT_USER_IMG = "user_img";

    /**
     * Columns of _tblp2pconnusr written by addP2PUser; getP2PConnUsr reads them back by position
     * in the same sequence rather than by name.
     */
    private static final String KEY_P2PU_ROWID = "rowid";
    private static final String KEY_P2PU_SNDRID = "sndrid";
    private static final String KEY_P2PU_RCVRID = "rcvrid";
    private static final String KEY_P2PU_SNDRNAME = "sndrname";
    private static final String KEY_P2PU_RCVRNAME = "rcvrname";
    private static final String KEY_P2PU_SNDRIMG = "sndrimg";
    private static final String KEY_P2PU_RCVRIMG = "rcvrimg";
    private static final String KEY_P2PU_CONSTATUS = "constatus";
    private static final String KEY_P2PU_LSTMSGID = "lstmsgid";
    private static final String KEY_P2PU_LSTMSG = "lstmsgtxt";
    private static final String KEY_P2PU_LSTMSGDATE = "lstmsgdate";
    private static final String KEY_P2PU_LSTMSGRCVDATE = "lstmsgrcvdate";
    private static final String KEY_P2PU_LSTMSGREADSTATUS = "lstmsgreadstatus";


    /**
     * Pending-order columns used by _pndord and also by _notification, where addPndORDNotification
     * writes the order id, title, category, date and amount, and deleteNotification matches on
     * pndord_id.
     */
    private static final String KEY_PNDNGORD_ID = "pndord_id";
    private static final String KEY_ORD_ORDER_AMOUNT = "order_amount";
    private static final String KEY_ORD_TRANSACTION_STATUS = "transaction_status";
    private static final String KEY_ORD_TRANSACTION_ID = "transaction_id";
    private static final String KEY_ORD_CURRENT_STATUS = "current_status";
    private static final String KEY_ORD_TRANSACTION_DETAILS = "transaction_details";
    private static final String KEY_ORD_PAYMENT_DATE = "payment_date";
    private static final String KEY_ORD_PACKAGE_TITLE = "package_title";
    private static final String KEY_ORD_AMOUNT = "amount";
    private static final String KEY_ORD_CATEGORY_NAME = "category_name";
    private static final String KEY_ORD_ORDER_DATE = "order_date";
    /**
     * Document columns of _doctable; the ordid column holds 0 for documents not tied to an order
     * (addDocument) and a caller-given reference for order documents (addOrdDocument), and loadDoc
     * returns only the 0 rows.
     */
    private static final String KEY_DOC_ID = "_docid";
    private static final String KEY_ORD_DOC_TABLE_ID = "ordid";
    private static final String KEY_DOC_NAME = "_docname";
    private static final String KEY_DOC_FILE_NAME = "_docfilename";
    private static final String TABLE_ORD_NAME = "_pndord";
    private static final String TABLE_DOC_NAME = "_doctable";
    //************************** TABLE COLUMN NAMES ENDS ***********************//
    private static final String TABLE_DOC_FOLDER = "_docfoldertable";
    /**
     * Second helper built from the same context; createUserTable, insertChatInUserTable and
     * clearDB open their database through it, while the other methods use the inherited helper
     * methods.
     */
    public DBHelper dbHelper;
    /**
     * Context handed to CustomException when a notification payload fails to parse as JSON.
     */
    public Context mCTX;

    public DBHandler(Context context) {
        super(context);
        mCTX = context;
        dbHelper = new DBHelper(context);
    }

    /**
     * Creates a chat table for one conversation under the given name unless it already exists; the
     * name is joined straight into the SQL text, so it must be usable as a bare SQLite table name.
     * The UNIQUE message_id lets insertChatInUserTable's ignore-on-conflict inserts drop messages
     * already stored: inserting message id "m1" twice leaves one row.
     */
    public void createUserTable(String tableName){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Checking first avoids the error CREATE TABLE raises when the table is already there.
        if (!dbHelper.isTableExists(db, tableName)) {
            String CREATE_USER_CHAT_TABLE = "CREATE TABLE " + tableName + "(" +
                    KEY_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_CHAT_MESSAGE_ID + " VARCHAR(20) UNIQUE," +
                    KEY_CHAT_SND_BY + " VARCHAR(20)," +
                    KEY_CHAT_SND_TO + " VARCHAR(20), " +
                    KEY_CHAT_MESSAGE + " TEXT," +
                    KEY_CHAT_READ_STATUS + " VARCHAR(2)," +
                    KEY_CHAT_USER_STATUS + " VARCHAR(2)," +
                    KEY_CHAT_SEND_DATE + " TEXT," +
                    KEY_CHAT_USER_NAME + " VARCHAR(50)," +
                    KEY_CHAT_USER_LNAME + " VARCHAR(50)," +
                    KEY_CHAT_USER_IMG + " TEXT);";
            db.execSQL(CREATE_USER_CHAT_TABLE);
            Log.d(TAG2, "chatdatatable :: " + CREATE_USER_CHAT_TABLE);
        } else Log.d(TAG2, "chatdatatable :: usertableexist");
        db.close();
    }

    /**
     * Inserts one row with the given conflict rule; if the passed handle is no longer open it asks
     * the inherited helper for a writable database and inserts there instead. The new handle only
     * replaces the local parameter, so the caller's variable still points at the closed one and
     * each later row takes this path again. Any exception is printed and swallowed, so one failing
     * row does not stop a caller's loop, and the row id or -1 that insertWithOnConflict returns is
     * dropped, leaving callers no sign of success.
     */
    private void insertReopeningIfClosed(
            SQLiteDatabase activeDb,
            String tableName, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        try {
            if (activeDb.isOpen()) {
                activeDb.insertWithOnConflict(tableName, nullColumnHack, values, conflictAlgorithm);
            } else {
                activeDb.close();
                activeDb = this.getWritableDatabase();
                activeDb.insertWithOnConflict(tableName, nullColumnHack, values, conflictAlgorithm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a batch of chat messages into a conversation table, choosing "tbl_" plus frndId if
     * that table exists and otherwise "tbl_" plus myId. With frndId "12" and myId "7", everything
     * goes to tbl_12 when it exists, else to tbl_7; if neither exists no table is created and the
     * batch is silently dropped.
     */
    public void insertChatInUserTable(
            String frndId
            , String myId
            , List<P2PChatItem> chatItems) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.d("chatinserted", "yes");
        // The existence checks run on the same handle that the inserts use, so the batch is
        // written only after one of the two tables is confirmed.
        if (dbHelper.isTableExists(db, "tbl_" + frndId)) {
            for (P2PChatItem chatItem : chatItems) {
                ContentValues values = new ContentValues();
                values.put(KEY_CHAT_MESSAGE_ID, chatItem.getMessageId());
                values.put(KEY_CHAT_SND_BY, chatItem.getSendBy());
                values.put(KEY_CHAT_SND_TO, chatItem.getSendTo());
                values.put(KEY_CHAT_MESSAGE, chatItem.getMessage());
                values.put(KEY_CHAT_READ_STATUS, chatItem.getReadStatus());
                values.put(KEY_CHAT_USER_STATUS, chatItem.getUserStatus());
                values.put(KEY_CHAT_SEND_DATE, chatItem.getSendDate());
                values.put(KEY_CHAT_USER_NAME, chatItem.getUserSname());
                values.put(KEY_CHAT_USER_LNAME, chatItem.getUserSlname());
                values.put(KEY_CHAT_USER_IMG, chatItem.getUserImage());
                // With the UNIQUE message_id column, ignore-on-conflict means re-sending a batch
                // that overlaps what is stored adds only the new message ids.
                insertReopeningIfClosed(db, "tbl_" + frndId, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } else if (dbHelper.isTableExists(db, "tbl_" + myId)) {
            for (P2PChatItem chatItem : chatItems) {
                ContentValues values = new ContentValues();
                values.put(KEY_CHAT_MESSAGE_ID, chatItem.getMessageId());
                values.put(KEY_CHAT_SND_BY, chatItem.getSendBy());
                values.put(KEY_CHAT_SND_TO, chatItem.getSendTo());
                values.put(KEY_CHAT_MESSAGE, chatItem.getMessage());
                values.put(KEY_CHAT_READ_STATUS, chatItem.getReadStatus());
                values.put(KEY_CHAT_USER_STATUS, chatItem.getUserStatus());
                values.put(KEY_CHAT_SEND_DATE, chatItem.getSendDate());
                values.put(KEY_CHAT_USER_NAME, chatItem.getUserSname());
                values.put(KEY_CHAT_USER_LNAME, chatItem.getUserSlname());
                values.put(KEY_CHAT_USER_IMG, chatItem.getUserImage());
                insertReopeningIfClosed(db, "tbl_" + myId, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close();
    }


    /**
     * Returns every row of the named conversation table in storage order; positions follow the
     * column order createUserTable defines, starting at 1 (message_id) because position 0 is the
     * row id. The table name is concatenated into the query, and a missing table makes rawQuery
     * throw.
     */
    public List<P2PChatItem> userchat(String tablename) {
        List<P2PChatItem> userChat = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tablename;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // A fresh cursor sits before the first row, so moveToNext both advances and ends the loop,
        // and an empty table yields an empty list.
        while (cursor.moveToNext()) {
            P2PChatItem chatItem = new P2PChatItem();
            chatItem.setMessageId(cursor.getString(1));
            chatItem.setSendBy(cursor.getString(2));
            chatItem.setSendTo(cursor.getString(3));
            chatItem.setMessage(cursor.getString(4));
            chatItem.setReadStatus(cursor.getString(5));
            chatItem.setUserStatus(cursor.getString(6));
            chatItem.setSendDate(cursor.getString(7));
            chatItem.setUserSname(cursor.getString(8));
            chatItem.setUserSpicture(cursor.getString(10));
            userChat.add(chatItem);
        }
        cursor.close();
        db.close();
        return userChat;
    }


    /**
     * Turns a push message map into one _notification row: the "notification" entry must be JSON
     * text with title, text and click_action, and the "data" entry is optional JSON whose known
     * keys fill extra columns. A missing or malformed "notification" entry, or a missing one of
     * its three keys, raises JSONException, which is passed to CustomException and no row is
     * written. A null map writes nothing. Other exceptions leave through the throws clause.
     */
    public void addNotification(Map<String, String> mp) throws Exception {
        Log.d("thisiscalled", "yes this is me");

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (mp != null) {
            try {
                String Data = mp.getOrDefault("data", null);
                // Defaulting to an empty JSON object means a message without data still gets a
                // row, just with none of the optional columns set.
                if (Data == null) Data = "{}";
                String notification = mp.getOrDefault("notification", null);
                // A missing notification entry becomes an empty string, which JSONObject rejects,
                // sending control to the catch below before any insert.
                JSONObject notiObject = new JSONObject(notification == null ? "" : notification);
                // The receive time is stored as text in the device's default date-time style, so
                // its exact form follows the device locale.
                String currentTime = DateFormat.getDateTimeInstance().format(new Date());

                values.put(KEY_NOTIFICATION_TITLE, notiObject.getString("title"));
                values.put(KEY_NOTIFICATION_TEXT, notiObject.getString("text"));
                values.put(KEY_NOTIFICATION_CLICKACTION, notiObject.getString("click_action"));
                // 0 marks the notification unread; getNotifCount counts rows with this value and
                // updateNotifi changes it to 1.
                values.put("_status", 0);

                JSONObject NotiData = new JSONObject(Data);
                // The has checks look at the keys of the data object, so an absent key is
                // skipped and only the keys actually present are read.
                if (NotiData.has("message_text"))
                    values.put("message_text", NotiData.getString("message_text"));
                if (NotiData.has("pay_link"))
                    values.put("pay_link", NotiData.getString("pay_link"));
                if (NotiData.has("current_status"))
                    values.put("current_status", NotiData.getString("current_status"));
                if (NotiData.has("order_id"))
                    values.put("order_id", NotiData.getString("order_id"));
                // The data key "amount" lands in noti_ordamt and "blog_id" in _blogid; getInt
                // accepts a number or numeric text, and anything else raises JSONException,
                // discarding the whole notification rather than just that field.
                if (NotiData.has("amount")) values.put("noti_ordamt", NotiData.getString("amount"));
                if (NotiData.has("blog_id")) values.put("_blogid", NotiData.getInt("blog_id"));

                if (NotiData.has("due_date"))
                    values.put("_duedate", NotiData.getString("due_date"));

                values.put("timestamp", currentTime);
                insertReopeningIfClosed(db, "_notification", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            } catch (JSONException e) {
                CustomException.getInstance().handleExcepion(e, mCTX);
            }
        }
        // The database is opened and closed even when the map is null.
        db.close(); // Closing database connection
    }

    /**
     * Saves the state lookup list; one ContentValues is reused, and since both keys are
     * overwritten on each pass every row carries only the current item's id and name.
     */
    public void addStateList(List<StateListDetails> listItems) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (StateListDetails listItem : listItems) {
            values.put("_stateid", listItem.getId());
            values.put("_statename", listItem.getName());
            insertReopeningIfClosed(db, "_state", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves the business-type lookup list into _businesstype the same way, with id and name
     * overwritten on each pass of the reused ContentValues.
     */
    public void addBusinessType(List<BusinessDetail> listItems) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (BusinessDetail listItem : listItems) {
            values.put("_businessid", listItem.getId());
            values.put("_businessname", listItem.getName());
            insertReopeningIfClosed(db, "_businesstype", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves the industry-type lookup list into _industrytype, reusing one ContentValues whose two
     * keys are replaced for each item.
     */
    public void addIndustryType(List<IndustryDetails> listItems) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (IndustryDetails listItem : listItems) {
            values.put("_industryid", listItem.getId());
            values.put("_industryname", listItem.getName());
            insertReopeningIfClosed(db, "_industrytype", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        db.close(); // Closing database connection
    }

    /**
     * Records a pending order as a notification row in _notification, not in _pndord, filling the
     * pndord columns plus unread status and receive time; loadNotification later reads these at
     * positions 11 to 15. A null order writes nothing but still opens and closes the database.
     */
    public void addPndORDNotification(PndOrdOrderDetails listItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItem != null) {
            values.put(KEY_PNDNGORD_ID, listItem.getOrderId());
            values.put(KEY_ORD_PACKAGE_TITLE, listItem.getPackageTitle());
            values.put(KEY_ORD_CATEGORY_NAME, listItem.getCategoryName());
            values.put(KEY_ORD_ORDER_DATE, listItem.getOrderDate());
            values.put(KEY_ORD_ORDER_AMOUNT, listItem.getAmount());
            values.put("_status", "0");
            String currentTime = DateFormat.getDateTimeInstance().format(new Date());
            values.put("timestamp", currentTime);
            insertReopeningIfClosed(db, "_notification", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        db.close(); // Closing database connection
    }

    /**
     * Stores the chat messages of one order in _ordchat, tagging each with order_id in the ordid
     * column, which getChatList and getChatCount later filter on. Every key is set on each pass,
     * so the reused ContentValues carries nothing over between messages; an empty list writes
     * nothing and a null list throws at the size log.
     */
    public void addORDChatData(List<ChatDetail> listItems, String order_id) {

        Log.d(TAG2, " ::=> " + listItems.size());
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItems.size() > 0) {
            for (int o = 0; o < listItems.size(); o++) {
                values.put("ordid", order_id);
                values.put("user_name", listItems.get(o).getUserName());
                values.put("user_picture", listItems.get(o).getUserPicture());
                values.put("admin_name", listItems.get(o).getAdminName());
                values.put("admin_picture", listItems.get(o).getAdminPicture());
                values.put("message", listItems.get(o).getMessage());
                values.put("message_id", listItems.get(o).getMessageId());
                values.put("document_name", listItems.get(o).getDocumentName());
                values.put("file_name", listItems.get(o).getFileName());
                values.put("posted_by", listItems.get(o).getPostedBy());
                values.put("_date", listItems.get(o).getDate());
                insertReopeningIfClosed(db, "_ordchat", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Replaces the whole pending-order table with the given list: all rows are deleted first, then
     * each item's order details are inserted, so after the call _pndord holds exactly this list,
     * and an empty list leaves it empty.
     */
    public void addPNDNGORDER(List<PndOrdDetails> listItems) {

        Log.d(TAG2, " ::=> " + listItems.size());
        SQLiteDatabase db = this.getWritableDatabase();
        String
                DELETE_ORDER_TABLE = "DELETE FROM "
                + TABLE_ORD_NAME;
        // Clearing before inserting is what drops orders absent from the new list; without it,
        // ignore-on-conflict would keep stale rows and old values for repeated ids.
        db.execSQL(DELETE_ORDER_TABLE);
        ContentValues values = new ContentValues();
        if (listItems.size() > 0) {
            for (int o = 0; o < listItems.size(); o++) {
                // Each item must carry order details; a null one throws and stops the remaining
                // inserts, after the table has already been cleared.
                PndOrdOrderDetails orderDetails = listItems.get(o).getOrderDetails();
                values.put(KEY_PNDNGORD_ID, orderDetails.getOrderId());
                values.put(KEY_ORD_ORDER_AMOUNT, orderDetails.getOrderAmount());
                values.put(KEY_ORD_TRANSACTION_STATUS, orderDetails.getTransactionStatus());
                values.put(KEY_ORD_TRANSACTION_ID, orderDetails.getTransactionId());
                values.put(KEY_ORD_CURRENT_STATUS, orderDetails.getCurrentStatus());
                values.put(KEY_ORD_TRANSACTION_DETAILS, orderDetails.getTransactionDetails());
                values.put(KEY_ORD_PAYMENT_DATE, orderDetails.getPaymentDate());
                values.put(KEY_ORD_PACKAGE_TITLE, orderDetails.getPackageTitle());
                values.put(KEY_ORD_AMOUNT, orderDetails.getAmount());
                values.put(KEY_ORD_CATEGORY_NAME, orderDetails.getCategoryName());
                values.put(KEY_ORD_ORDER_DATE, orderDetails.getOrderDate());
                insertReopeningIfClosed(db, TABLE_ORD_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves general documents with ordid 0, which is the value loadDoc selects, so these are the
     * rows that call returns.
     */
    public void addDocument(List<OtherDocument> listItems) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItems.size() > 0) {
            for (OtherDocument listItem : listItems) {
                values.put(KEY_DOC_ID, listItem.getDocumentId());
                values.put(KEY_ORD_DOC_TABLE_ID, 0);
                values.put(KEY_DOC_NAME, listItem.getDocumentName());
                values.put(KEY_DOC_FILE_NAME, listItem.getFileName());
                insertReopeningIfClosed(db, TABLE_DOC_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves the due-date list held by the model; a null model writes nothing, while a non-null
     * model must return a non-null list from getDetais. loadDueDate reads these five values back
     * from positions 1 to 5.
     */
    public void addDueDate(DueDateDataModel dueDateData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (dueDateData != null) {
            List<DueDateData> dueDateDataList = dueDateData.getDetais();
            if (dueDateDataList.size() > 0) {
                for (int i = 0; i < dueDateDataList.size(); i++) {
                    DueDateData data = dueDateDataList.get(i);
                    values.put("_id", data.getId());
                    values.put("_title", data.getTitle());
                    values.put("_description", data.getDescription());
                    values.put("_url", data.getUrl());
                    values.put("_dates", data.getDueDate());
                    insertReopeningIfClosed(db, "_duedate", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves documents belonging to one order with ordid set to tableRefId, so unless that
     * reference is 0 they are left out of loadDoc's results; a null reference is stored as SQL
     * NULL.
     */
    public void addOrdDocument(List<OrdDocRespoDetails> listItems, Integer tableRefId) {
        Log.d(TAG2, " ordid::=> " + tableRefId);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItems.size() > 0) {
            for (OrdDocRespoDetails listItem : listItems) {
                values.put(KEY_DOC_ID, listItem.getDocumentId());
                values.put(KEY_ORD_DOC_TABLE_ID, tableRefId);
                values.put(KEY_DOC_NAME, listItem.getDocumentName());
                values.put(KEY_DOC_FILE_NAME, listItem.getFileName());
                insertReopeningIfClosed(db, TABLE_DOC_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves the folder list into the folder table, one row per folder with its name and two
     * document counts; an empty list writes nothing.
     */
    public void addFolder(List<Folder> listItems) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItems.size() > 0) {
            for (Folder listItem : listItems) {
                values.put("_foldername", listItem.getFolderName());
                values.put("_chatfldrname", listItem.getNoOfChatDocument());
                values.put("_ordfldrcount", listItem.getNoOfOrderDocument());
                insertReopeningIfClosed(db, TABLE_DOC_FOLDER, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Saves the list of connected chat users into _tblp2pconnusr, stamping each row with the local
     * time it was stored and an unread status of 0.
     */
    public void addP2PUser(List<P2PConnUserList> listItems) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItems.size() > 0) {
            for (int i = 0; i < listItems.size(); i++) {
                P2PConnUserList listItem = listItems.get(i);
                values.put(KEY_P2PU_ROWID, listItem.getRowId());
                values.put(KEY_P2PU_SNDRID, listItem.getSenderId());
                values.put(KEY_P2PU_RCVRID, listItem.getReceiverId());
                values.put(KEY_P2PU_SNDRNAME, listItem.getSenderName());
                values.put(KEY_P2PU_RCVRNAME, listItem.getReceiverName());
                values.put(KEY_P2PU_SNDRIMG, listItem.getSenderImage());
                values.put(KEY_P2PU_RCVRIMG, listItem.getReceiverImage());
                values.put(KEY_P2PU_CONSTATUS, listItem.getUserStatus());
                values.put(KEY_P2PU_LSTMSGID, listItem.getLastMsgid());
                values.put(KEY_P2PU_LSTMSG, listItem.getLastMsg());
                values.put(KEY_P2PU_LSTMSGDATE, listItem.getLastMsgdate());
                Calendar cal = Calendar.getInstance();
                // The pattern gives day-month-year then a 12-hour clock with an AM/PM marker,
                // formatted in the default locale, so the stored text is not in a form SQLite's
                // date functions parse.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
                String currentDate = sdf.format(cal.getTime());
                Date date1 = new Date();
                values.put(KEY_P2PU_LSTMSGRCVDATE, currentDate);
                // 0 is stored as the read status; getP2PConnUsr returns it from position 13
                // through setMsgRead.
                values.put(KEY_P2PU_LSTMSGREADSTATUS, 0);
                insertReopeningIfClosed(db, "_tblp2pconnusr", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        db.close(); // Closing database connection
    }

    /**
     * Stores one peer-to-peer message in the shared _tblp2pchat table, where getP2PChat finds it
     * by sender and recipient; a null item writes nothing.
     */
    public void addP2PChat(P2PChatItem listItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (listItem != null) {
            values.put(KEY_CHAT_MESSAGE_ID, listItem.getMessageId());
            values.put(KEY_CHAT_SND_BY, listItem.getSendBy());
            values.put(KEY_CHAT_SND_TO, listItem.getSendTo());
            values.put(KEY_CHAT_MESSAGE, listItem.getMessage());
            values.put(KEY_CHAT_READ_STATUS, listItem.getReadStatus());
            values.put(KEY_CHAT_USER_STATUS, listItem.getUserStatus());
            values.put(KEY_CHAT_SEND_DATE, listItem.getSendDate());
            values.put(KEY_CHAT_USER_NAME, listItem.getUserSname());
            values.put(KEY_CHAT_USER_LNAME, listItem.getUserSlname());
            values.put(KEY_CHAT_USER_IMG, listItem.getUserSpicture());
            insertReopeningIfClosed(db, "_tblp2pchat", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        db.close(); // Closing database connection
    }

    /**
     * Deletes all rows of the notification, order chat, document, folder, pending-order and
     * connected-user tables while keeping the tables; the lookup tables, _duedate, _tblp2pchat and
     * the per-conversation tbl_ tables keep their rows.
     */
    public void clearDB() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("_notification", null, null);
        db.delete("_ordchat", null, null);
        db.delete(TABLE_DOC_NAME, null, null);
        db.delete(TABLE_DOC_FOLDER, null, null);
        db.delete("_pndord", null, null);
        db.delete("_tblp2pconnusr", null, null);
        db.close();
    }

    /**
     * Returns the messages one user sent to another, in one direction only: getP2PChat("7", "12")
     * returns rows with send_by 7 and send_to 12, not the replies 12 sent to 7. The arguments are
     * bound in the order the placeholders appear, recipient first.
     */
    public List<P2PChatItem> getP2PChat(String sndrBy, String sndrTo) {

        List<P2PChatItem> p2PChatList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM _tblp2pchat WHERE "
                + KEY_CHAT_SND_TO + " = ? AND " + KEY_CHAT_SND_BY + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null id into the text "null" rather than SQL NULL, so a null
        // argument matches only rows holding that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sndrTo), String.valueOf(sndrBy)});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                P2PChatItem p2PChat = new P2PChatItem();
                p2PChat.setMessageId(cursor.getString(1));
                p2PChat.setSendBy(cursor.getString(2));
                p2PChat.setSendTo(cursor.getString(3));
                p2PChat.setMessage(cursor.getString(4));
                p2PChat.setReadStatus(cursor.getString(5));
                p2PChat.setUserStatus(cursor.getString(6));
                p2PChat.setSendDate(cursor.getString(7));
                p2PChat.setUserSname(cursor.getString(8));
                p2PChat.setUserSlname(cursor.getString(9));
                p2PChat.setUserSpicture(cursor.getString(10));
                p2PChatList.add(p2PChat);
            }
        }
        cursor.close();
        db.close();
        return p2PChatList;
    }

    /**
     * Returns all connected users with their last-message details, read by position 1 to 13 in the
     * order addP2PUser writes them; position 0 is not read.
     */
    public List<P2PConnUserList> getP2PConnUsr() {
        List<P2PConnUserList> getP2PUsers = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM _tblp2pconnusr ORDER BY date(lstmsgdate) DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            P2PConnUserList p2PConnUser = new P2PConnUserList();
            p2PConnUser.setRowId(cursor.getString(1));
            p2PConnUser.setSenderId(cursor.getString(2));
            p2PConnUser.setReceiverId(cursor.getString(3));
            p2PConnUser.setSenderName(cursor.getString(4));
            p2PConnUser.setReceiverName(cursor.getString(5));
            p2PConnUser.setSenderImage(cursor.getString(6));
            p2PConnUser.setReceiverImage(cursor.getString(7));
            p2PConnUser.setUserStatus(cursor.getString(8));
            p2PConnUser.setLastMsgid(cursor.getString(9));
            p2PConnUser.setLastMsg(cursor.getString(10));
            p2PConnUser.setLastMsgdate(cursor.getString(11));
            p2PConnUser.setLastMsgRcvDate(cursor.getString(12));
            p2PConnUser.setMsgRead(cursor.getString(13));
            getP2PUsers.add(p2PConnUser);
        }
        cursor.close();
        db.close();
        // Reversing the descending result hands callers the rows in ascending order of
        // date(lstmsgdate), with any unparsable dates first.
        Collections.reverse(getP2PUsers);
        return getP2PUsers;
    }

    /**
     * Deletes every notification row whose _notid equals the first id or whose pndord_id equals
     * the second, returning how many rows went: deleteNotification(5, 42) removes row 5 and any
     * pending-order notification for order 42, and returns 2 if both exist.
     */
    public int deleteNotification(int Notifiid, int pndordid) {
        SQLiteDatabase db = this.getWritableDatabase();
        int Delete = db.delete("_notification", "_notid" + "=" + Notifiid + " OR " + KEY_PNDNGORD_ID + "=" + pndordid, null);
        db.close();
        return Delete;
    }

    /**
     * Returns every stored pending order, reading the order id as an integer at position 0 and
     * turning it into text, and the remaining fields from positions 1 to 10; an empty table gives
     * an empty list.
     */
    public List<PndOrdOrderDetails> getLoadPendingORD() {
        List<PndOrdOrderDetails> ordDetails = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ORD_NAME, null);
        if (cursor != null && cursor.getCount() > 0) {
            // The do-while needs the cursor on the first row before its first pass, which the
            // count check above guarantees exists.
            cursor.moveToFirst();
            do {
                PndOrdOrderDetails ord = new PndOrdOrderDetails();
                ord.setOrderId(String.valueOf(cursor.getInt(0)));
                ord.setOrderAmount(cursor.getString(1));
                ord.setTransactionStatus(cursor.getString(2));
                ord.setTransactionId(cursor.getString(3));
                ord.setCurrentStatus(cursor.getString(4));
                ord.setTransactionDetails(cursor.getString(5));
                ord.setPaymentDate(cursor.getString(6));
                ord.setPackageTitle(cursor.getString(7));
                ord.setAmount(cursor.getString(8));
                ord.setCategoryName(cursor.getString(9));
                ord.setOrderDate(cursor.getString(10));
                ordDetails.add(ord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ordDetails;
    }

    /**
     * Returns the chat messages saved for one order, matched on the ordid column by the order_id
     * text and sorted by row id, with positions 1 to 10 mapped onto ChatDetail and posted_by read
     * as an int.
     */
    public List<ChatDetail> getChatList(String order_id, int ordid) {
        List<ChatDetail> ordDetails = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM _ordchat WHERE ordid = ? ORDER BY " + KEY_ROW_ID;

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(order_id)});
        // Moving to the first row before the count check lets the do-while start on real data;
        // with zero rows the check skips the loop.
        cursor.moveToFirst();

        try {


            if (cursor.getCount() > 0) {
                do {
                    ChatDetail chatDetail = new ChatDetail();
                    chatDetail.setMessageId(cursor.getString(1));
                    chatDetail.setUserName(cursor.getString(2));
                    chatDetail.setUserPicture(cursor.getString(3));
                    chatDetail.setAdminName(cursor.getString(4));
                    chatDetail.setAdminPicture(cursor.getString(5));
                    chatDetail.setMessage(cursor.getString(6));
                    chatDetail.setDocumentName(cursor.getString(7));
                    chatDetail.setFileName(cursor.getString(8));
                    chatDetail.setPostedBy(cursor.getInt(9));
                    chatDetail.setDate(cursor.getString(10));
                    ordDetails.add(chatDetail);
                } while (cursor.moveToNext());
            }
        } catch (SQLException ignored) {
        }

        cursor.close();
        db.close();
        return ordDetails;
    }

    /**
     * Returns all stored due dates, with the id read as an integer at position 1 and turned into
     * text and the other fields from positions 2 to 5.
     */
    public List<DueDateData> loadDueDate() {
        List<DueDateData> beans = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM _duedate", null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {
                DueDateData bean = new DueDateData();
                bean.setId(String.valueOf(cursor.getInt(1)));
                bean.setTitle(cursor.getString(2));
                bean.setDescription(cursor.getString(3));
                bean.setUrl(cursor.getString(4));
                bean.setDueDate(cursor.getString(5));
                beans.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return beans;
    }

    /**
     * Removes the pending order whose pndord_id equals rowID and reports whether at least one row
     * was deleted.
     */
    public boolean removePNDNGORDER(String rowID) {
        SQLiteDatabase db = this.getWritableDatabase();
        int Delete = db.delete(TABLE_ORD_NAME, KEY_PNDNGORD_ID + "= ?", new String[]{String.valueOf(rowID)});
        db.close();
        return Delete > 0;
    }

    /**
     * Counts unread notifications (status 0) by fetching their rows and taking the cursor's row
     * count; the count falls as updateNotifi marks rows read.
     */
    public int getNotifCount() {
        int cnt = 0;
        String selectQuery = "SELECT  * FROM _notification WHERE _status = 0";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            cnt = cursor.getCount();
            cursor.close();
        }
        db.close();
        return cnt;
    }

    /**
     * Counts the chat rows stored for one order using the same ordid filter as getChatList; if the
     * query throws an SQLException the count stays 0.
     */
    public int getChatCount(String order_id) {
        int cnt = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            List<ChatDetail> ordDetails = new ArrayList<>();
            String selectQuery = "SELECT * FROM _ordchat WHERE ordid = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(order_id)});
            cnt = cursor.getCount();

            cursor.close();
        } catch (SQLException ignored) {
        }

        db.close();
        return cnt;
    }

    /**
     * Returns the business types with the id at position 0 and the name at position 1; moveToFirst
     * returns false on an empty table, giving an empty list.
     */
    public List<BusinessDetail> getBusinessList() {

        List<BusinessDetail> businessList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM _businesstype";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            do {
                BusinessDetail businessDetail = new BusinessDetail();
                businessDetail.setId(cursor.getInt(0));
                businessDetail.setName(cursor.getString(1));
                businessList.add(businessDetail);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        return businessList;
    }


    /**
     * Returns the industry types with the id at position 0 and the name at position 1; an empty
     * table gives an empty list.
     */
    public List<IndustryDetails> getIndustryList() {

        List<IndustryDetails> industryList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM _industrytype";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            do {
                IndustryDetails industryDetail = new IndustryDetails();
                industryDetail.setId(cursor.getInt(0));
                industryDetail.setName(cursor.getString(1));
                industryList.add(industryDetail);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        return industryList;
    }

    //...........Package Category Add Starts........................//
    public void addPackageCategory(List<PackageCategoryDetails> listItems) {
        // Inserts each package category only when getPackageCatId finds no row with the same name,
        // so duplicates are detected by name, not id. getPackageCatId closes its readable handle,
        // and the helper normally hands back the database already open, so db can be closed by the
        // time of the insert and insertReopeningIfClosed takes its reopen path. Any exception is
        // printed and ends the loop, leaving db unclosed.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            for (PackageCategoryDetails listItem : listItems) {
                Log.d("TAGPACKAGE", "addPackageCategory: package name " + listItem.getName() + " id " + listItem.getId());
                values.put("_package_catid", listItem.getId());
                values.put("_package_catname", listItem.getName());
                // A stored id of 0 is read the same as "no row": with "Tax" stored under id 3 the
                // lookup returns 3 and the item is skipped, and an unseen name returns 0 and is
                // inserted.
                if (getPackageCatId(listItem.getName()) == 0) {
                    Log.d("TAGPACKAGE", "addPackageCategory:in  package name " + listItem.getName() + " id " + listItem.getId());
                    insertReopeningIfClosed(db, "_packageCat", null, values, SQLiteDatabase.CONFLICT_IGNORE);

                }
            }
            db.close(); // Closing database connection
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up a package category by exact name and returns the integer at position 0 of the last
     * matching row, or 0 when nothing matches.
     */
    public Integer getPackageCatId(String CatName) {
        int catId = 0;
        String selectQuery = "SELECT * FROM _packageCat WHERE _package_catname = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{CatName});
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            Log.d("TAGPACKAGE", "getPackageCatId: name " + CatName + " count " + cursor.getCount());
            do {
                catId = cursor.getInt(0);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            Log.d("TAGPACKAGE", "getPackageCatId: package name " + CatName + " pid " + catId);
            cursor.close();
        }
        db.close();
        return catId;
    }

    /**
     * Sets the notification with the given _notid to status 1 (read), which removes it from
     * getNotifCount's total; an unknown id changes no rows.
     */
    public void updateNotifi(int NotiID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE _notification SET " + "_status"
                + " = 1  WHERE _notid" + " = " + NotiID);
        db.close();
    }

    /**
     * Returns all folders: setFolderName receives the value at position 0 read as an int and
     * turned into text, and the order and chat document counts come from positions 1 and 2.
     */
    public List<Folder> loadFolders() {
        List<Folder> beans = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_DOC_FOLDER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            do {
                Folder bean = new Folder();
                bean.setFolderName(String.valueOf(cursor.getInt(0)));
                bean.setNoOfOrderDocument(cursor.getInt(1));
                bean.setNoOfChatDocument(cursor.getInt(2));
                beans.add(bean);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        return beans;
    }

    /**
     * Sets a new file name on the document whose _docid equals the first argument; that argument
     * is compared with the document id, so renameDOC("17", "report.pdf") renames document 17, and
     * an unmatched id changes nothing.
     */
    public void renameDOC(String file, String new_file) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_DOC_FILE_NAME, new_file);
        db.update(TABLE_DOC_NAME, values, "_docid= ?",
                new String[]{file});
        db.close();
    }

    /**
     * Returns only documents not tied to an order (ordid 0), highest _docid first, with the id
     * read as an int at position 0 and turned into text and the name and file name from positions
     * 2 and 3.
     */
    public List<OtherDocument> loadDoc(int ordType) {
        List<OtherDocument> beans = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_DOC_NAME + " WHERE " + KEY_ORD_DOC_TABLE_ID + "='0' ORDER BY " + KEY_DOC_ID + " DESC ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            do {
                OtherDocument bean = new OtherDocument();
                bean.setDocumentId(String.valueOf(cursor.getInt(0)));
                bean.setDocumentName(cursor.getString(2));
                bean.setFileName(cursor.getString(3));
                beans.add(bean);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        return beans;
    }

    /**
     * Returns every notification row, both push notifications from addNotification and
     * pending-order rows from addPndORDNotification, mapped by positions 0 to 20. Columns a row's
     * source never filled come back null from getString and 0 from getInt, so callers must tell
     * the two kinds apart from which fields are present.
     */
    public List<Notification> loadNotification() {
        List<Notification> notifications = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM _notification";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            do {
                Notification notification = new Notification();
                notification.setNotiId(cursor.getInt(0));
                notification.setNotiTitle(cursor.getString(1));
                notification.setNotiText(cursor.getString(2));
                notification.setNotiClick(cursor.getString(3));
                notification.setNotiORDId(cursor.getString(4));
                notification.setNotiORDAMOUNT(cursor.getString(5));
                notification.setNotipaylink(cursor.getString(6));
                notification.setNotiCurrStatus(cursor.getString(7));
                notification.setNotiMessageText(cursor.getString(8));
                notification.setNotircvtime(cursor.getString(9));
                notification.setReadStatus(cursor.getInt(10));
                notification.setPndngOrdId(cursor.getString(11));
                notification.setPndngOrdTitle(cursor.getString(12));
                notification.setPndngOrdCategory(cursor.getString(13));
                notification.setPndngOrdDate(cursor.getString(14));
                notification.setPndngOrdAmount(cursor.getString(15));
                notification.setDueDTRMNDRdate(cursor.getString(16));
                notification.setDueDTRMNDRtitle(cursor.getString(17));
                notification.setDueDTRMNDRmsg(cursor.getString(18));
                notification.setDueDTRMNDRurl(cursor.getString(19));
                notification.setBlogID(cursor.getInt(20));
                notifications.add(notification);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        return notifications;
    }

    /**
     * Returns the stored states with the id at position 0 and the name at position 1; an empty
     * table gives an empty list.
     */
    public List<StateListDetails> getStateListDetails() {
        List<StateListDetails> stateListDetailsList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM _state";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            do {
                StateListDetails stateListDetails = new StateListDetails();
                stateListDetails.setId(cursor.getInt(0));
                stateListDetails.setName(cursor.getString(1));
                stateListDetailsList.add(stateListDetails);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
        db.close();
        return stateListDetailsList;
    }

}
