/*
 * Runs one two-user chat screen. Each method starts one call through APIService on the io
 * scheduler and handles the reply on the Android main thread, where it pushes results into the
 * View2 it was built with, shows Toasts and dismisses the shared ProgressDialog. loadChatList
 * fills the screen with the whole conversation and stores it through DBHandler, fetchNewChat
 * appends only the latest message, and postChat shows a new message locally before the server
 * answers. Block, unblock and accept report success through isBlocked and displayView, while
 * read-status updates are only logged. The screen's owner calls dispose when the screen goes away.
 */
package com.zalvevo.e_startup.module.p2pchat.p2pchatroom;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.e_startup.data.model.MessageResponse;
import com.zalvevo.e_startup.data.model.p2p.P2PChatItem;
import com.zalvevo.e_startup.data.model.p2p.P2PChatModel;
import com.zalvevo.e_startup.data.model.p2p.P2PChatPostResponse;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.CustomException;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Presenter for one chat room. The user's actions (post, block, unblock, accept, read status) run
 * to their end in one CompositeDisposable, so one taken just before the screen goes still reaches
 * the server; the chat loads are in another, which dispose clears when the screen goes.
 */
public class P2PChatRoomPresenter implements P2PChatRoomContract.Presenter {
    private static final String TAG = "P2PChatRoomPresenter";
    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable loadDisposables = new CompositeDisposable();
    private P2PChatRoomContract.View2 view;
    private Context context;
    private ProgressDialog progressDialog;
    private APIService apiService;
    DBHandler dbHandler;
    PrefrenceManager preferenceManager;

    /**
     * Each helper is built once from the given context and reused by every call below, including
     * the one dialog that all replies dismiss.
     */
    P2PChatRoomPresenter(Context context, P2PChatRoomContract.View2 view) {
        this.context = context;
        this.view = view;
        this.apiService = APIClient.getClient(context).create(APIService.class);
        this.progressDialog = Helper.initProgressDialog(this.context);
        dbHandler = new DBHandler(context);
        preferenceManager = new PrefrenceManager(context);

    }

    /**
     * Shows the progress dialog, then asks for the whole conversation between the two IDs. On
     * status true with at least one item, the list goes to the view, is stored through DBHandler,
     * and the header is filled from the first item. Status false only dismisses the dialog and
     * leaves the view unchanged.
     */
    @Override
    public void loadChatList(String senderId, String receiverId) {
        Log.d(TAG, "loadChatList: p2pchat " + progressDialog.isShowing());
        progressDialog.show();
        Log.d(TAG, "loadChatList: p2pchat " + progressDialog.isShowing());
        // The request runs on the io scheduler and the callback on the main thread, which the
        // view, dialog and Toast calls need; being in loadDisposables, a pending load is cancelled
        // by dispose.
        loadDisposables.add(
                apiService.getP2PChat(senderId, receiverId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<P2PChatModel>() {
                            @Override
                            public void onSuccess(P2PChatModel p2pChatModel) {
                                progressDialog.dismiss();
                                if (p2pChatModel.getStatus()) {
                                    // A null or empty list counts as no messages.
                                    if (p2pChatModel.getChatDetails() != null && !p2pChatModel.getChatDetails().isEmpty()) {
                                        view.showChat(p2pChatModel.getChatDetails());
                                        // Only the first item's pair of IDs is passed along with
                                        // the full list, which relies on every item being between
                                        // the same two users the request named.
                                        dbHandler.insertChatInUserTable(p2pChatModel.getChatDetails().get(0).getSendTo(),p2pChatModel.getChatDetails().get(0).getSendBy(),p2pChatModel.getChatDetails());
                                        // Picks the header fields by whether the logged-in user
                                        // sent the first message: with getUserID() 12 and sendBy
                                        // 12, getUserImage and getUserRname are used; with sendBy
                                        // 34, getUserSpicture and getUserSname. getUserID() is the
                                        // receiver of equals, so it must not be null here.
                                        if (preferenceManager.getUserID().equals(p2pChatModel.getChatDetails().get(0).getSendBy())) {
                                            view.setUserImage(p2pChatModel.getChatDetails().get(0).getUserImage());
                                            view.setUserName(p2pChatModel.getChatDetails().get(0).getUserRname());
                                        } else {
                                            view.setUserImage(p2pChatModel.getChatDetails().get(0).getUserSpicture());
                                            view.setUserName(p2pChatModel.getChatDetails().get(0).getUserSname());
                                        }
                                    } else {
                                        view.chatP2PMessageNull(null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The Throwable becomes the cause of a new Exception before going
                                // to CustomException, and the dialog is dismissed so a failed load
                                // does not leave it up.
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);
                                progressDialog.dismiss();
                            }
                        }));
    }


    /**
     * Shows the new message at once through updateChat, then sends it. The server call carries
     * only the four arguments, not the local date, and its reply never replaces or removes the
     * item already shown. No progress dialog is used.
     */
    @Override
    public void postChat(String sendBy, String sendTo, String message, String readStatus) {
        Log.d(TAG, "::=> " + sendBy + " " + sendTo + " " + message + " " + readStatus);
        P2PChatItem p2PChatItem = new P2PChatItem();
        p2PChatItem.setSendBy(sendBy);
        p2PChatItem.setSendTo(sendTo);
        p2PChatItem.setMessage(message);
        p2PChatItem.setReadStatus(readStatus);

        // Calendar.getInstance uses the default time zone, so the stamp is the device's local
        // time.
        Date currentDate = Calendar.getInstance().getTime();
        // Example format: 05 Mar 2024 | 15:07:09. HH is a 24-hour clock, and
        // month names follow the device locale.
        String newDate = new SimpleDateFormat("dd MMM yyyy | HH:mm:ss", Locale.getDefault()).format(currentDate);

        Log.d(TAG, "Currenttime::=> " + currentDate + "\t" + newDate);
        Log.d(TAG, "Currenttime::=> " + currentDate + "\t" + newDate);

        p2PChatItem.setSendDate(newDate);
        // Only sender, receiver, text, read status and date are set, so the item shown has no
        // server-side ID.
        view.updateChat(p2PChatItem);
        // The JSON form is built only for the log line below and is not sent.
        Gson gson = new Gson();
        String temp;

        temp = gson.toJson(p2PChatItem);
        Log.d(TAG, "postChat: time all data "+temp);

        disposables.add(
                apiService.postP2PChat(sendBy, sendTo, message, readStatus)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<P2PChatPostResponse>() {
                            @Override
                            public void onSuccess(P2PChatPostResponse p2PChatPostResponse) {
                                // A refused message stays on screen; the server's reason is shown.
                                if (!p2PChatPostResponse.getStatus()) {
                                    Toast.makeText(context, p2PChatPostResponse.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            // On failure the item also stays on screen; the user gets a generic
                            // Toast after the handler runs.
                            @Override
                            public void onError(Throwable e) {
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();
                            }
                        }));

    }

    /**
     * Asks for the latest message between the two IDs and appends it through updateChat. Unlike
     * loadChatList it neither shows the dialog nor writes to DBHandler, yet it still dismisses the
     * dialog on reply, which also closes one left open by a load still running.
     */
    @Override
    public void fetchNewChat(String sendBy, String sendTo) {
        loadDisposables.add(
                apiService.getP2PLastChat(sendBy, sendTo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<P2PChatModel>() {
                            @Override
                            public void onSuccess(P2PChatModel p2pChatModel) {
                                progressDialog.dismiss();
                                if (p2pChatModel.getStatus()) {
                                    // Only the first item is used even if the reply holds more; a
                                    // null or empty list calls chatP2PMessageNull(null) just as
                                    // loadChatList does.
                                    if (p2pChatModel.getChatDetails() != null && !p2pChatModel.getChatDetails().isEmpty()) {
                                        view.updateChat(p2pChatModel.getChatDetails().get(0));
                                    } else {
                                        view.chatP2PMessageNull(null);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);
                                progressDialog.dismiss();
                            }
                        }));
    }

    /**
     * Sends a block for the pair, with senderId passed again as the fourth argument. On status
     * true it shows the server's message, marks the view blocked, then calls displayView. Status
     * false only dismisses the dialog, and errors get the handler plus a generic Toast; the view
     * hears of neither through isBlocked or displayView.
     */
    @Override
    public void blockChatRequest(String senderId, String receiverId, String accept) {
        Log.d(TAG, " ::=> " + senderId + "\t" + receiverId + " \t" + accept);
        disposables.add(
                apiService.blockChatRequest(senderId, receiverId, accept, senderId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {
                                progressDialog.dismiss();
                                if (messageResponse.getStatus()) {
                                    Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_LONG).show();
                                    view.isBlocked(true);
                                    view.displayView(messageResponse.getStatus(),messageResponse.getMessage());

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);
                                progressDialog.dismiss();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();

                            }
                        }));
    }

    /**
     * Same flow as blockChatRequest without the repeated senderId; success calls isBlocked(false)
     * instead.
     */
    @Override
    public void unblockChatRequest(String senderId, String receiverId, String accept) {
        Log.d(TAG, " ::=> " + senderId + "\t" + receiverId + " \t" + accept);
        disposables.add(
                apiService.unblockChatRequest(senderId, receiverId, accept)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {
                                progressDialog.dismiss();
                                if (messageResponse.getStatus()) {
                                    Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_LONG).show();
                                    view.isBlocked(false);
                                    view.displayView(messageResponse.getStatus(),messageResponse.getMessage());

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);
                                progressDialog.dismiss();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();

                            }
                        }));
    }

    /**
     * Same flow as unblockChatRequest, but on success displayView runs before isBlocked(false),
     * the reverse of the order in block and unblock.
     */
    @Override
    public void acceptChatRequest(String senderId, String receiverId, String accept) {
        Log.d(TAG, " ::=> " + senderId + "\t" + receiverId + " \t" + accept);
        disposables.add(
                apiService.acceptChatRequest(senderId, receiverId, accept)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {
                                progressDialog.dismiss();
                                if (messageResponse.getStatus()) {
                                    Toast.makeText(context, messageResponse.getMessage(), Toast.LENGTH_LONG).show();
                                    view.displayView(messageResponse.getStatus(),messageResponse.getMessage());
                                    view.isBlocked(false);

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);
                                progressDialog.dismiss();
                                Toast.makeText(context, "Try after some times.", Toast.LENGTH_LONG).show();

                            }
                        }));
    }

    /**
     * Marks one chat as read on the server. The reply is only logged, and a failure goes to
     * CustomException with no Toast, so the screen never learns whether the update took.
     */
    @Override
    public void updateChatReadStatus(String chatId) {
        disposables.add(
                apiService.updateChatReadStatus(chatId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<MessageResponse>() {
                            @Override
                            public void onSuccess(MessageResponse messageResponse) {

                                Log.d(TAG, "::=>staus " + messageResponse.getStatus() + " message " + messageResponse.getMessage());
                            }

                            @Override
                            public void onError(Throwable e) {
                                Exception exception = new Exception(e);
                                CustomException.getInstance().handleExcepion(exception, context);

                            }
                        }));
    }

    /**
     * clear, unlike dispose on a CompositeDisposable, cancels every pending load and fetch yet
     * leaves the container usable, so a later loadChatList still runs. Posts, block changes and
     * read updates are in the other container and keep going.
     */
    @Override
    public void dispose() {
        loadDisposables.clear();
    }
}
