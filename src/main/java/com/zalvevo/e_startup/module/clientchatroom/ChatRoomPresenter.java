/*
 * Drives the chat room screen by fetching an order's chat history, storing it through DBHandler
 * and giving the stored list to the view. It also posts new text and image messages. A sent image
 * first appears at once as a local entry, and the server's reply to a post is written only to the
 * database. Network calls and image compression run on Schedulers.io and report on the main
 * thread. dispose cancels only the history request.
 */
package com.zalvevo.e_startup.module.clientchatroom;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.userchat.ChatDetail;
import com.zalvevo.e_startup.data.userchat.OrderChatModel;
import com.zalvevo.e_startup.data.userchat.PostChatDetails;
import com.zalvevo.e_startup.data.userchat.PostChatRespoModel;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.google.gson.Gson;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatRoomPresenter implements ChatRoomContract.Presenter {
    /**
     * Static and reassigned by sendChatToServer, so after the first text send every instance logs
     * under the new tag.
     */
    private static String logTag = "Chathistory";
    private Context context;
    private ChatRoomContract.View view;

    /**
     * These request parts are overwritten on each send and are not read after the request is
     * built.
     */
    private MultipartBody.Part documentPart;
    private ProgressDialog progressDialog;
    private RequestBody messageBody;
    private RequestBody imageBody;
    private APIService apiService;
    /**
     * Holds the message posts. They run to their end, so a message sent just before the screen
     * goes still reaches the server; their results only go to the database and a toast.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the history request, whose result reaches the view and the dialog; dispose clears it
     * when the screen goes.
     */
    private CompositeDisposable historyDisposables = new CompositeDisposable();
    /**
     * Set by each send call; the image upload reads it only once compression ends, so it gets
     * whatever value the latest send left there.
     */
    private String orderId;
    private DBHandler dbHandler;


    /**
     * The progress dialog made here is the one loadChatHistory shows and dismisses; the database
     * helper and API service are shared by all calls.
     */
    public ChatRoomPresenter(Context context, ChatRoomContract.View view) {
        this.context = context;
        this.view = view;
        dbHandler = new DBHandler(this.context);
        apiService = APIClient.getClient(context).create(APIService.class);
        progressDialog = Helper.initProgressDialog(context);
    }

    @Override
    public void loadPreviousChatData() {

    }

    @Override
    public void sendChatToView(PrefrenceManager prefrenceManager, String message, File imagePath) {
        ChatDetail detailsResponse = new ChatDetail();
        detailsResponse.setMessage(message);
        detailsResponse.setMessageId("");
        detailsResponse.setUserName(prefrenceManager.getUserName());
        detailsResponse.setUserPicture(prefrenceManager.getUserImage());
        Date currentTime = Calendar.getInstance().getTime();
        String dateTime = new SimpleDateFormat("dd MMM yyyy | hh:mm a").format(currentTime);
        detailsResponse.setDate(dateTime);
        detailsResponse.setPostedBy(0);

        // updateChat adds the entry first and fetchNewChat then signals the view; nothing is
        // posted to the server from here.
        view.updateChat(detailsResponse);
        view.fetchNewChat();

    }

    @Override
    public void loadChatHistory(String orderID) {

        // Shown before the request and dismissed in both onSuccess and onError, so every outcome
        // closes it.
        progressDialog.show();
        Log.d(logTag, "loadChatHistory: this serve api is called for");
        // Kept in historyDisposables so dispose can cancel it and its callbacks stop touching the
        // view and dialog.
        historyDisposables.add(apiService.getOrdChat(orderID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableSingleObserver<OrderChatModel>() {
                @Override
                public void onSuccess(OrderChatModel ordmodel) {
                    progressDialog.dismiss();
                    Log.d(logTag, "onSuccess: ordmodel " + ordmodel.isStatus());
                    // When the status is false the dialog is closed but the view receives nothing.
                    if (ordmodel.isStatus()) {
                        Log.d(logTag, "onSuccess: details " + new Gson().toJson(ordmodel));
                        if (null != ordmodel.getChatDetails() && ordmodel.getChatDetails().size() > 0) {
                            // The details are stored first and the list is then read back from the
                            // database, so the view shows what the database returns rather than
                            // the raw response.
                            dbHandler.addORDChatData( ordmodel.getChatDetails(), orderID);
                            List<ChatDetail> chatListItems = dbHandler.getChatList(orderID, 0);
                            if (null != chatListItems && chatListItems.size() > 0) {
                                Log.d(logTag, "onSuccess: called server " + chatListItems.size());
                                view.showChatHistory(chatListItems);
                            } else Log.d(logTag, "onSuccess: else pars no history");
                        } else {
                            // An empty or missing details list reaches the view as null, which
                            // showChatHistory must accept.
                            view.showChatHistory(null);
                        }
                    }
                }
                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    Log.d(logTag, "onError: server error " + e.getMessage());
                }
            }));
    }


    @Override
    public void sendChatToServer(String orderId, String message) {
        // The assignment changes the shared static tag for later log calls everywhere in this
        // class.
        logTag = "SendChatToServer";
        List<ChatDetail> list = new ArrayList<ChatDetail>();
        // Both branches store the argument, because the else branch only runs when it already
        // equals "0"; a null orderId throws NullPointerException here.
        if (!orderId.equals("0")) {
            this.orderId = orderId;
        } else {
            this.orderId = "0";
        }

        Log.d(logTag, " ::=> " + this.orderId + "\tmessage " + message);
        // A null or empty message posts nothing and gives no feedback.
        if (null != message && !message.isEmpty()) {
            messageBody = RequestBody.create(MultipartBody.FORM, message);
            // The request takes the activity's static orderId first and the value just stored
            // second.
            disposables.add(apiService.postChatOnOrderNoDoc(ChatRoomActivity.orderId, this.orderId, messageBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PostChatRespoModel>() {
                    @Override
                    public void onSuccess(PostChatRespoModel psotchatrespo) {
                        // On a true status, each reply item is copied field by field into a
                        // ChatDetail and the batch is stored in one call.
                        if (psotchatrespo.getStatus()) {
                            List<PostChatDetails> postChatDetails = psotchatrespo.getChatDetails();
                            Log.d(logTag, "psotchatrespo::=>nodoc " + psotchatrespo.getChatDetails().size());
                            for (int i = 0; i < postChatDetails.size(); i++) {
                                ChatDetail detail = new ChatDetail();
                                detail.setMessage(postChatDetails.get(i).getMessage());
                                detail.setMessageId(postChatDetails.get(i).getMessageId());
                                detail.setUserName(postChatDetails.get(i).getUserName());
                                detail.setUserPicture(postChatDetails.get(i).getUserPicture());
                                detail.setAdminName(postChatDetails.get(i).getAdminName());
                                detail.setAdminPicture(postChatDetails.get(i).getAdminPicture());
                                detail.setDate(postChatDetails.get(i).getDate());
                                detail.setDocumentName(postChatDetails.get(i).getDocumentName());
                                detail.setFileName(postChatDetails.get(i).getFileName());
                                detail.setPostedBy(Integer.valueOf(postChatDetails.get(i).getPostedBy()));
                                list.add(detail);
                            }
                            // Stored under the activity's static orderId; the view is not
                            // refreshed, so it keeps the entries it already shows.
                            dbHandler.addORDChatData(list, ChatRoomActivity.orderId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows only a toast; nothing already on screen is removed.
                        Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
                    }
                }));
        }
    }

    @Override
    public void sendImageToServer(String orderId, Uri imagepath) {
        PrefrenceManager prefManager = new PrefrenceManager(context);
        List<ChatDetail> list = new ArrayList<ChatDetail>();
        if (!orderId.equals("0")) {
            this.orderId = orderId;
        } else {
            this.orderId = "0";
        }
        Log.d(logTag, " ::=> " + this.orderId + " filepath::=> " + imagepath);
        ChatDetail detail = new ChatDetail();
        detail.setMessageId("");
        detail.setUserName(prefManager.getUserName());
        detail.setUserPicture(prefManager.getUserImage());
        detail.setFileName("null");
        detail.setDocumentName(String.valueOf(imagepath));
        Date currentTime = Calendar.getInstance().getTime();
        String dateTime = new SimpleDateFormat("dd MMM yyyy | hh:mm a").format(currentTime);
        detail.setDate(dateTime);
        detail.setPostedBy(0);
        // The local entry is shown before compression starts, so the image appears even if the
        // upload later fails.
        view.updateChat(detail);
        view.fetchNewChat();
        // Reads the file at the Uri's path part and compresses it on an IO thread. This
        // subscription goes into no container, so dispose does not stop it.
        new Compressor(context)
            .compressToFileAsFlowable(new File(imagepath.getPath()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) {
                    Log.d(logTag, "filesize " + file.length() / 1024 + " KB" + "\t" + new File(imagepath.getPath()).length() / 1024 +
                        "KB" + "\n" + file.getAbsolutePath());
                    // A zero-length compressed file uploads nothing and shows nothing.
                    if (file.length() > 0) {
                        imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                        // The file is sent under the form field "chat_document" with the
                        // compressed file's name.
                        documentPart = MultipartBody.Part.createFormData("chat_document", file.getName(), imageBody);
                        // The order id is read here, after compression ends, not when
                        // sendImageToServer was called.
                        disposables.add(apiService.postChatOnOrderWithDoc(ChatRoomActivity.orderId, ChatRoomPresenter.this.orderId, documentPart)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableSingleObserver<PostChatRespoModel>() {
                                @Override
                                public void onSuccess(PostChatRespoModel psotchatrespo) {
                                    if (psotchatrespo.getStatus()) {
                                        List<PostChatDetails> postChatDetails = psotchatrespo.getChatDetails();
                                        Log.d(logTag, "psotchatrespo::=> " + psotchatrespo.getChatDetails().size());
                                        for (int i = 0; i < postChatDetails.size(); i++) {
                                            ChatDetail detail = new ChatDetail();
                                            detail.setMessage(postChatDetails.get(i).getMessage());
                                            detail.setMessageId(postChatDetails.get(i).getMessageId());
                                            detail.setUserName(postChatDetails.get(i).getUserName());
                                            detail.setUserPicture(postChatDetails.get(i).getUserPicture());
                                            detail.setAdminName(postChatDetails.get(i).getAdminName());
                                            detail.setAdminPicture(postChatDetails.get(i).getAdminPicture());
                                            detail.setDate(postChatDetails.get(i).getDate());
                                            detail.setDocumentName(postChatDetails.get(i).getDocumentName());
                                            detail.setFileName(postChatDetails.get(i).getFileName());
                                            detail.setPostedBy(Integer.valueOf(postChatDetails.get(i).getPostedBy()));
                                            list.add(detail);
                                        }
                                        // As with text posts, the reply goes only to the database
                                        // under the activity's static orderId.
                                        dbHandler.addORDChatData(list, ChatRoomActivity.orderId);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
                                }
                            }));

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                    Log.d(logTag, String.valueOf(throwable.getMessage()));

                }
            });

    }

    @Override
    public void dispose() {
        // clear, unlike dispose, leaves the container usable, so a later loadChatHistory on this
        // presenter can still add its request.
        historyDisposables.clear();
    }
}
