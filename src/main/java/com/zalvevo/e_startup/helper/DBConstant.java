/*
 * Table and column names, plus the CREATE TABLE statements for the app's local SQLite database,
 * which DBHelper executes when the file is created or upgraded. Each block defines a table name
 * and its column names, then builds a DDL string by concatenating them, so changing one constant
 * alters every statement that uses it. Several constants are shared across tables: COLUMN_ORD_ID
 * appears in both the document and order chat tables, COLUMN_ID is the autoincrement key of three
 * tables, and the pending-order column names appear in both the notification and pending-order
 * tables. SQLite does not enforce the lengths in INTEGER(n) or VARCHAR(n); they only set type
 * affinity.
 */
package com.zalvevo.e_startup.helper;

import android.provider.BaseColumns;

public class DBConstant {
    /**
     * BaseColumns._ID is the string "_id", the same text COLUMN_DUEDATE_ID spells out.
     */
    public final static String ID = BaseColumns._ID;

    public final static String TABLE_STATE = "_state";
    public static final String COLUMN_STATE_ID = "_stateid";
    public static final String COLUMN_STATE_NAME = "_statename";
    /**
     * Lookup tables such as this one key on an INTEGER(10) id with a TEXT name; inserting an
     * existing id fails unless the insert uses a conflict strategy such as replace.
     */
    public static final String CREATE_TABLE_STATE = "CREATE TABLE " + TABLE_STATE + "(" + COLUMN_STATE_ID + " INTEGER(10) PRIMARY KEY,"
            + COLUMN_STATE_NAME + " TEXT);";

    public final static String TABLE_BUSINESSTYPE = "_businesstype";
    public static final String COLUMN_BUSINESS_ID = "_businessid";
    public static final String COLUMN_BUSINESS_NAME = "_businessname";
    public static final String CREATE_TABLE_BUSINESS = "CREATE TABLE " + TABLE_BUSINESSTYPE + "(" + COLUMN_BUSINESS_ID + " INTEGER(10) PRIMARY KEY, "
            + COLUMN_BUSINESS_NAME + " TEXT);";


    public final static String TABLE_INDUSTRY_TYPE = "_industrytype";
    public static final String COLUMN_INDUSTRY_ID = "_industryid";
    public static final String COLUMN_INDUSTRY_NAME = "_industryname";
    public static final String CREATE_TABLE_INDUSTRY = "CREATE TABLE " + TABLE_INDUSTRY_TYPE + "(" + COLUMN_INDUSTRY_ID + " INTEGER(10) PRIMARY KEY, "
            + COLUMN_INDUSTRY_NAME + " TEXT);";

    public final static String TABLE_PACKAGE_CATEGORY = "_packageCat";
    public static final String COLUMN_PACKAGE_CAT_ID = "_package_catid";
    public static final String COLUMN_PACKAGE_CAT_NAME = "_package_catname";
    /**
     * Unlike the three statements above, this one has no trailing semicolon; execSQL accepts
     * either form.
     */
    public static final String CREATE_PACKAGE_CATEGORY = "CREATE TABLE " + TABLE_PACKAGE_CATEGORY + "(" + COLUMN_PACKAGE_CAT_ID + " INTEGER(10) PRIMARY KEY,"
            + COLUMN_PACKAGE_CAT_NAME + " TEXT)";

    public final static String TABLE_USR_DOC_FOLDER = "_docfoldertable";
    public static final String COLUMN_USR_DOC_FLDR_NME = "_foldername";
    public static final String COLUMN_USR_ORD_DOC_COUNT = "_ordfldrcount";
    public static final String COLUMN_USR_CHAT_DOC_COUNT = "_chatfldrname";
    /**
     * Keyed by the value in COLUMN_USR_DOC_FLDR_NME, declared INTEGER(20), so each key appears in
     * at most one row alongside its two INTEGER(5) counts.
     */
    public static final String CREATE_USER_ORD_FLDR = "CREATE TABLE " + TABLE_USR_DOC_FOLDER + "(" + COLUMN_USR_DOC_FLDR_NME + " INTEGER(20) PRIMARY KEY,"
            + COLUMN_USR_ORD_DOC_COUNT + " INTEGER(5), "
            + COLUMN_USR_CHAT_DOC_COUNT + " INTEGER(5))";

    public final static String TABLE_USR_DOC = "_doctable";
    public static final String COLUMN_USR_DOC_ID = "_docid";
    public static final String COLUMN_ORD_ID = "ordid";
    public static final String COLUMN_USR_DOC_NAME = "_docname";
    public static final String COLUMN_USR_DOC_FILE_NAME = "_docfilename";
    /**
     * COLUMN_ORD_ID carries no constraint here, so many document rows may share one order id; the
     * same column name also appears in the order chat table.
     */
    public static final String CREATE_USER_ORD_DOC = "CREATE TABLE " + TABLE_USR_DOC + "(" + COLUMN_USR_DOC_ID + " INTEGER(10) PRIMARY KEY,"
            + COLUMN_ORD_ID + " INTEGER(20), "
            + COLUMN_USR_DOC_NAME + " TEXT, "
            + COLUMN_USR_DOC_FILE_NAME + " TEXT)";

    public final static String TABLE_NOTIFICATION = "_notification";
    // table column names
    public static final String COLUMN_NOTIF_ID = "_notid";
    public static final String COLUMN_NOTIF_TITLE = "title";
    public static final String COLUMN_NOTIF_TEXT = "text";
    public static final String COLUMN_NOTI_CLICK_ACTION = "_clickaction";
    public static final String COLUMN_NOTIF_SRVC_ORDID = "order_id";
    public static final String COLUMN_NOTI_ORD_AMOUNT = "noti_ordamt";
    public static final String COLUMN_NOTIF_SRVC_PAYLINK = "pay_link";
    public static final String COLUMN_NOTIF_ORDCURR_STATUS = "current_status";
    public static final String COLUMN_NOTIF_ORDCHAT_MSG = "message_text";
    public static final String COLUMN_NOTIF_RCV_TIME = "timestamp";
    /**
     * Declared INTEGER(2) in the notification table, but SQLite does not limit the value to two
     * digits.
     */
    public static final String COLUMN_READ_STATUS = "_status";

    /**
     * These pending-order and due-date names are also columns of the notification table, where
     * pndord_id and _duedtrmndr_msg are UNIQUE. A second notification with the same pending-order
     * id or reminder message violates the constraint, while rows that leave these columns NULL
     * never conflict, because SQLite lets a UNIQUE column hold many NULLs.
     */
    public static final String COLUMN_PND_ORDID = "pndord_id";
    public static final String COLUMN_PND_PCKGTITLE = "package_title";
    public static final String COLUMN_PND_CATNAME = "category_name";
    public static final String COLUMN_PND_ORDDATE = "order_date";
    public static final String COLUMN_PND_ORDAMT = "order_amount";
    public static final String COLUMN_DUEDATE_RMNDR_URL = "_duedtrmndr_url";
    public static final String COLUMN_DUEDATE_RMNDR_TITLE = "_duedate_title";
    public static final String COLUMN_DUEDATE_RMNDR_DATE = "_duedate";
    public static final String COLUMN_DUEDATE_RMNDR_MSG = "_duedtrmndr_msg";

    /**
     * Also UNIQUE in the notification table, so each blog id can appear in at most one
     * notification, while any number of rows may leave it NULL.
     */
    public static final String COLUMN_BLOG_ID = "_blogid";

    // Database create statement
    public static final String CREATE_TABLE_NOTIFICATION = "CREATE TABLE " + TABLE_NOTIFICATION + "("
            + COLUMN_NOTIF_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NOTIF_TITLE + " TEXT, "
            + COLUMN_NOTIF_TEXT + " TEXT,"
            + COLUMN_NOTI_CLICK_ACTION + " TEXT, "
            + COLUMN_NOTIF_SRVC_ORDID + " VARCHAR(10), "
            + COLUMN_NOTI_ORD_AMOUNT + " VARCHAR(20), "
            + COLUMN_NOTIF_SRVC_PAYLINK + " TEXT, "
            + COLUMN_NOTIF_ORDCURR_STATUS + " TEXT, "
            + COLUMN_NOTIF_ORDCHAT_MSG + " TEXT, "
            + COLUMN_NOTIF_RCV_TIME + " TEXT, "
            + COLUMN_READ_STATUS + " INTEGER(2),"
            + COLUMN_PND_ORDID + " VARCHAR(5) UNIQUE, "
            + COLUMN_PND_PCKGTITLE + " TEXT,"
            + COLUMN_PND_CATNAME + "  TEXT,"
            + COLUMN_PND_ORDDATE + " TEXT,"
            + COLUMN_PND_ORDAMT + " VARCHAR(10),"
            + COLUMN_DUEDATE_RMNDR_DATE + " VARCHAR(20),"
            + COLUMN_DUEDATE_RMNDR_TITLE + " TEXT,"
            + COLUMN_DUEDATE_RMNDR_MSG + " TEXT UNIQUE, "
            + COLUMN_DUEDATE_RMNDR_URL + " TEXT, "
            + COLUMN_BLOG_ID + " INTEGER(10) UNIQUE);";

    // Ord chat
    public static final String TABLE_ORD_CHAT = "_ordchat";

    /**
     * row_id is the AUTOINCREMENT key in the order chat, peer chat and connected-user tables.
     * AUTOINCREMENT means ids of deleted rows are not reused, and the last id is kept in
     * sqlite_sequence. message_id is separately UNIQUE in order chat, so inserting the same
     * message_id twice fails unless a conflict strategy is used.
     */
    public final static String COLUMN_ID = "row_id";
    public final static String COLUMN_CHAT_MSGID = "message_id";
    public final static String COLUMN_CHAT_USRNAME = "user_name";
    public final static String COLUMN_CHAT_USRPIC = "user_picture";
    public final static String COLUMN_CHAT_ADMINNAME = "admin_name";
    public final static String COLUMN_CHAT_ADMINPIC = "admin_picture";
    public final static String COLUMN_CHAT_MSG = "message";
    public final static String COLUMN_CHAT_DOC_NAME = "document_name";
    public final static String COLUMN_CHAT_FILE_NAME = "file_name";
    public final static String COLUMN_CHAT_POSTED_BY = "posted_by";
    public static final String COLUMN_CHAT_DATE_TIME = "_date";

    // Database create statement
    public static final String CREATE_TABLE_ORD_CHAT = "CREATE TABLE " + TABLE_ORD_CHAT + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_CHAT_MSGID + " INTEGER(10) UNIQUE,"
            + COLUMN_CHAT_USRNAME + " VARCHAR(100), "
            + COLUMN_CHAT_USRPIC + " VARCHAR(1000), "
            + COLUMN_CHAT_ADMINNAME + " VARCHAR(100),"
            + COLUMN_CHAT_ADMINPIC + " VARCHAR(1000), "
            + COLUMN_CHAT_MSG + " TEXT, "
            + COLUMN_CHAT_DOC_NAME + " TEXT, "
            + COLUMN_CHAT_FILE_NAME + " TEXT,"
            + COLUMN_CHAT_POSTED_BY + " TEXT, "
            + COLUMN_CHAT_DATE_TIME + " TEXT, "
            + COLUMN_ORD_ID + " INTEGER(20));";

    /**
     * The pending-order table is keyed by pndord_id, the same column name used in the notification
     * table; here it is the primary key, so each order id appears in at most one row.
     */
    public final static String TABLE_PENDING_ORD = "_pndord";
    public final static String COLUMN_PND_AMT = "amount";
    public final static String COLUMN_PND_PYMT_DATE = "payment_date";
    public final static String COLUMN_PND_ORDTXNID = "transaction_id";
    /**
     * Same string as COLUMN_NOTIF_ORDCURR_STATUS, but a column of the pending-order table rather
     * than the notification table.
     */
    public final static String COLUMN_PND_ORD_CURSTATUS = "current_status";
    public final static String COLUMN_PND_TXNDTLS = "transaction_details";
    public final static String COLUMN_PND_ORDTXN_STATUS = "transaction_status";
    /**
     * Amounts and transaction ids are VARCHAR, which gives them TEXT affinity, so values are
     * stored as text and ordering compares strings: '900' sorts after '1000'.
     */
    public static final String CREATE_PNDORD_TABLE = "CREATE TABLE " + TABLE_PENDING_ORD + "("
            + COLUMN_PND_ORDID + " INTEGER(10) PRIMARY KEY,"
            + COLUMN_PND_ORDAMT + " VARCHAR(10),"
            + COLUMN_PND_ORDTXN_STATUS + " TEXT,"
            + COLUMN_PND_ORDTXNID + " VARCHAR(10),"
            + COLUMN_PND_ORD_CURSTATUS + " TEXT,"
            + COLUMN_PND_TXNDTLS + " VARCHAR(10),"
            + COLUMN_PND_PYMT_DATE + " TEXT,"
            + COLUMN_PND_PCKGTITLE + " TEXT,"
            + COLUMN_PND_AMT + " VARCHAR(10),"
            + COLUMN_PND_CATNAME + " TEXT,"
            + COLUMN_PND_ORDDATE + " TEXT)";

    public static final String TABLE_DUEDATE = "_duedate";
    public static final String COLUMN_DUEDATE_ROWID = "_rowid";
    /**
     * _id is UNIQUE while _rowid is the AUTOINCREMENT key, so each due-date id maps to one row;
     * _rowid is an ordinary column name, distinct from SQLite's built-in rowid.
     */
    public static final String COLUMN_DUEDATE_ID = "_id";
    public static final String COLUMN_DUEDATE_TITLE = "_title";
    public static final String COLUMN_DUEDATE_DESCRIPTION = "_description";
    public static final String COLUMN_DUEDATE_URL = "_url";
    public static final String COLUMN_DUEDATE_DATES = "_dates";
    // Database create statement
    public static final String CREATE_TABLE_DUEDATE = "CREATE TABLE " + TABLE_DUEDATE + "(" + COLUMN_DUEDATE_ROWID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_DUEDATE_ID + " INTEGER(10) UNIQUE, "
            + COLUMN_DUEDATE_TITLE + " TEXT, "
            + COLUMN_DUEDATE_DESCRIPTION + " TEXT, "
            + COLUMN_DUEDATE_URL + " TEXT, "
            + COLUMN_DUEDATE_DATES + " TEXT);";

    //p2pchat
    public final static String TBL_P2PCHAT = "_tblp2pchat";
    /**
     * Peer chat reuses the strings message_id, message and user_name from order chat, but in a
     * separate table, so the names do not clash.
     */
    public final static String COLMN_P2PMSGID = "message_id";
    public final static String COLMN_P2PMSG = "message";
    public final static String COLMN_P2PMSG_SNDBY = "send_by";
    public final static String COLMN_P2PMSG_SNDTO = "send_to";
    public final static String COLMN_P2P_USRNAME = "user_name";
    public final static String COLMN_P2P_USRLNAME = "user_lname";
    public final static String COLMN_P2P_USRIMG = "user_img";
    public final static String COLMN_P2PMSG_READ_STATUS = "read_status";
    public final static String COLMN_P2PMSG_USR_STATUS = "user_status";
    public final static String COLMN_P2PMSG_DATE = "send_date";

    /**
     * message_id is VARCHAR(20) UNIQUE here, while order chat stores its message_id as
     * INTEGER(10); the read status and user status are two-character text columns.
     */
    public final static String CREATE_TBL_P2PCHAT = "CREATE TABLE " + TBL_P2PCHAT + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLMN_P2PMSGID + " VARCHAR(20) UNIQUE,"
            + COLMN_P2PMSG_SNDBY + " VARCHAR(20),"
            + COLMN_P2PMSG_SNDTO + " VARCHAR(20), "
            + COLMN_P2PMSG + " TEXT,"
            + COLMN_P2PMSG_READ_STATUS + " VARCHAR(2),"
            + COLMN_P2PMSG_USR_STATUS + " VARCHAR(2),"
            + COLMN_P2PMSG_DATE + " TEXT,"
            + COLMN_P2P_USRNAME + " VARCHAR(50),"
            + COLMN_P2P_USRLNAME + " VARCHAR(50),"
            + COLMN_P2P_USRIMG + " TEXT);";

    // p2p connected user
    public final static String TBL_P2PCONNUSR = "_tblp2pconnusr";
    /**
     * A column declared as rowid takes over that name, so in this table rowid refers to this NOT
     * NULL UNIQUE column rather than SQLite's internal row id, which row_id still aliases as
     * INTEGER PRIMARY KEY.
     */
    public final static String COLMN_ROWID = "rowid";
    public final static String COLMN_SNDRID = "sndrid";
    public final static String COLMN_RCVRID = "rcvrid";
    public final static String COLMN_SNDRNAME = "sndrname";
    public final static String COLMN_RCVRNAME = "rcvrname";
    public final static String COLMN_SNDRIMG = "sndrimg";
    public final static String COLMN_RCVRIMG = "rcvrimg";
    public final static String COLMN_CONNSTATUS = "constatus";
    public final static String COLMN_LSTMSGID = "lstmsgid";
    public final static String COLMN_LSTMSGTXT = "lstmsgtxt";
    public final static String COLMN_LSTMSGDATE = "lstmsgdate";
    public final static String COLMN_LSTMSGRCVDATE = "lstmsgrcvdate";
    public final static String COLMN_LSTMSGREADSTATUS = "lstmsgreadstatus";


    /**
     * Because rowid is NOT NULL UNIQUE, inserting a connection whose rowid already exists, or that
     * omits it, fails, while row_id is assigned automatically.
     */
    public final static String CREATE_TBL_P2PCONNUSR = "CREATE TABLE " + TBL_P2PCONNUSR + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLMN_ROWID + " INTEGER NOT NULL UNIQUE, "
            + COLMN_SNDRID + " VARCHAR(20),"
            + COLMN_RCVRID + " VARCHAR(20), "
            + COLMN_SNDRNAME + " VARCHAR(100), "
            + COLMN_RCVRNAME + " VARCHAR(100), "
            + COLMN_SNDRIMG + " TEXT, "
            + COLMN_RCVRIMG + " TEXT, "
            + COLMN_CONNSTATUS + " INTEGER(2), "
            + COLMN_LSTMSGID + " VARCHAR(20), "
            + COLMN_LSTMSGTXT + " TEXT, "
            + COLMN_LSTMSGDATE + " TEXT, "
            + COLMN_LSTMSGRCVDATE + " VARCHAR(200), "
            + COLMN_LSTMSGREADSTATUS + " INTEGER(2) )";

}
