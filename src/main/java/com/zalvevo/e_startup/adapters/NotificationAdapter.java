/*
 * Shows a list of Notification records in a RecyclerView, using three row layouts: blog posts,
 * due-date reminders and general notifications. getItemViewType picks the layout,
 * onCreateViewHolder inflates it into the matching inner holder, and onBindViewHolder fills the
 * views and stores the row's adapter position as the card's view id. The holders' touch and click
 * listeners read that id back to find the Notification in the shared list. They mark it read in
 * memory and through DBHandler, and they open web, payment, chat or order screens on the host
 * activity. A general row can also delete a pending order on the server through APIService, then
 * drop it locally and from the list via removeAt.
 */
package com.zalvevo.e_startup.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.orders.DeleteOrderRespoModel;
import com.zalvevo.e_startup.data.notification.Notification;
import com.zalvevo.e_startup.data.userchat.OrderChatModel;
import com.zalvevo.e_startup.dialogs.FeedBackDialog;
import com.zalvevo.e_startup.dialogs.InputPackageValueDialog;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.WebViewActivity;
import com.zalvevo.e_startup.module.clientchatroom.ChatRoomActivity;
import com.zalvevo.e_startup.module.orderdetail.OrderDetailActivity;
import com.zalvevo.e_startup.module.payment.RazorPayActivity;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.zalvevo.e_startup.utilities.NetworkUtil;
import com.zalvevo.e_startup.utilities.Utils;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Each inner holder declares its own TAG, which shadows this one inside that holder.
     */
    private static final String TAG = NotificationAdapter.class.getSimpleName();
    /**
     * Holds the very list passed to the constructor. It is package-private so the holders'
     * listeners can look up a row's Notification by the position stored in its card's id, and
     * removeAt changes it in place.
     */
    List<Notification> notifications;
    private AppCompatActivity activity;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * methods must agree on all three values.
     */
    private int VIEW_TYPE_NOTIFICATION = 0;
    private int VIEW_TYPE_DUE_DATE = 1;
    private int VIEW_TYPE_BLOG = 2;

    /**
     * The activity supplies resources, starts screens with slide animations, hosts dialogs and
     * receives the lifecycle observers the general holders register.
     */
    public NotificationAdapter(AppCompatActivity activity, List<Notification> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    /**
     * Chooses the layout by precedence: a nonzero blog id wins, then a non-null due date, else the
     * general layout. For example, an item with blog id 5 that also has a due date still gets
     * VIEW_TYPE_BLOG.
     */
    @Override
    public int getItemViewType(int position) {
        if (notifications.get(position).getBlogID() != 0)
            return VIEW_TYPE_BLOG;

        else if (notifications.get(position).getDueDTRMNDRdate() != null)
            return VIEW_TYPE_DUE_DATE;

        else
            return VIEW_TYPE_NOTIFICATION;
    }

    /**
     * Fills a reused holder for the given position; the branch is chosen by the holder's class,
     * which follows the view type of that row. When a blog row lacks title or text, or a due-date
     * row lacks its date, the views keep what their previous binding left.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        Log.d(TAG, "onBindViewHolder: " + new Gson().toJson(notification));
        Log.d(TAG, "::=> " + notification.getBlogID() + " \n" +
                notification.getNotiTitle() + " \n" +
                notification.getNotiText());
        // In a general row, txtBtn's final text decides which action onClick takes, and the card
        // id lets the listeners find this Notification.
        if (holder instanceof MyViewHolder) {
            Log.d("pencilcheck", "my view holder check my title " + notification.getNotiTitle() + " noti text " + notification.getNotiText());
            Log.d(TAG, " notification::=> " + notification.getNotiMessageText() + "\t" + notification.getNotiTitle() + "\t" + notification.getNotiCurrStatus() +
                    " \n" + notification.getReadStatus());
            ((MyViewHolder) holder).cardParent.setId(position);
            // A recycled card starts without the buttons; the branches below show those of this row.
            ((MyViewHolder) holder).txtBtn.setVisibility(View.GONE);
            ((MyViewHolder) holder).tvRateUs.setVisibility(View.GONE);
            // Read status 1 tints the check green and 0 grey; any other value keeps the tint from
            // this holder's previous binding.
            if (notification.getReadStatus() == 1)
                ((MyViewHolder) holder).imgChecked.setColorFilter(activity.getResources().getColor(R.color.md_green_600));
            else if (notification.getReadStatus() == 0)
                ((MyViewHolder) holder).imgChecked.setColorFilter(activity.getResources().getColor(R.color.md_grey_600));

            // A pending order id that is set and not "0" makes the row an order reminder with the
            // "order now" button and the delete icon, which onClick uses to pay for or delete that
            // order. All other rows are dispatched on the notification's message text below.
            if (notification.getPndngOrdId() != null && !notification.getPndngOrdId().isEmpty() && !notification.getPndngOrdId().equals("0")) {
                ((MyViewHolder) holder).txtTitle.setText(notification.getPndngOrdTitle() + "-" + notification.getPndngOrdCategory());
                ((MyViewHolder) holder).txtDateTime.setText(notification.getPndngOrdDate());
                ((MyViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).txtMessage.setText(activity.getResources().getString(R.string.pndord_noti_message));
                ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.order_now));
                ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
            } else {
                // Message text, status or title may be null. The resulting NullPointerException
                // falls back to a plain row without any buttons.
                try {
                    // Each branch sets title, time and message for one message kind and hides
                    // delete and chat. A kind that matches no branch gets only the button reset
                    // above, so its texts stay from the previous binding.
                    if (notification.getNotiMessageText().equals("payment")) {
                        // Replaces every "INR" in the title with the app's currency string
                        // resource.
                        String title = notification.getNotiTitle().replace("INR", activity.getResources().getString(R.string.inr));
                        ((MyViewHolder) holder).txtTitle.setText(title);
                        ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                        ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                        ((MyViewHolder) holder).txtMessage.setVisibility(View.GONE);
                        ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                        // The pay button appears only with a non-empty pay link. When tapped,
                        // onClick pays the amount from getNotiORDAMOUNT, not the link.
                        if (notification.getNotipaylink() != null && !notification.getNotipaylink().isEmpty()) {
                            ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                            ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.pay_now));
                        }
                    } else if (notification.getNotiMessageText().equals("form")) {
                        ((MyViewHolder) holder).txtTitle.setText(notification.getNotiText());
                        ((MyViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).txtMessage.setText(notification.getNotiTitle());
                        ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                        ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                        ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                        // Form rows swap the fields: the notification text becomes the title and
                        // the notification title becomes the message line. Fill-now opens the pay
                        // link in WebViewActivity.
                        if (notification.getNotipaylink() != null && !notification.getNotipaylink().isEmpty()) {
                            ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.fill_now));
                        }
                    } else if (notification.getNotiMessageText().equals("status")) {
                        // Exact, case-sensitive match on the order status; every other status uses
                        // the generic details layout in the else branch.
                        if (notification.getNotiCurrStatus().equals("Waiting For Input")) {
                            ((MyViewHolder) holder).txtTitle.setText(notification.getNotiTitle());
                            ((MyViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                            // Concatenating the Spanned from Html.fromHtml turns it into plain
                            // text, so markup styling is lost here. The else branch keeps it by
                            // passing the Spanned to setText.
                            String message = "Following information pending:- \n" + Html.fromHtml(notification.getNotiText());
                            ((MyViewHolder) holder).txtMessage.setText(message);
                            ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                            ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                            ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                            ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.view_details));
                        } else {
                            ((MyViewHolder) holder).txtTitle.setText(notification.getNotiTitle());
                            ((MyViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).txtMessage.setText(Html.fromHtml(notification.getNotiText()));
                            ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                            ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                            ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                            ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.view_details));
                            if (notification.getNotiMessageText().equalsIgnoreCase("task_completed") || notification.getNotiMessageText().equalsIgnoreCase("complete"))
                                ((MyViewHolder) holder).tvRateUs.setVisibility(View.VISIBLE);
                        }
                    } else if (notification.getNotiMessageText().equals("chat")) {
                            ((MyViewHolder) holder).txtTitle.setText(notification.getNotiTitle());
                            ((MyViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).txtMessage.setText(notification.getNotiText());
                            ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                            ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                            ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                            ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.chat_now));
                    } else if (notification.getNotiMessageText().equals("task_completed") || notification.getNotiMessageText().equals("task_asign")) {
                        ((MyViewHolder) holder).txtTitle.setText(notification.getNotiTitle());
                        ((MyViewHolder) holder).txtMessage.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).txtMessage.setText(notification.getNotiText());
                        ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                        ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                        ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                        ((MyViewHolder) holder).txtBtn.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).txtBtn.setText(activity.getResources().getString(R.string.view_details));
                        // Only "task_completed" rows get the rate-us button here; "task_asign"
                        // rows keep it hidden from the reset above.
                        if (notification.getNotiMessageText().equalsIgnoreCase("task_completed") || notification.getNotiMessageText().equalsIgnoreCase("complete"))
                            ((MyViewHolder) holder).tvRateUs.setVisibility(View.VISIBLE);
                    }
                } catch (NullPointerException e) {
                    // Fallback for a NullPointerException from any branch above: only title and
                    // time are shown and every button is hidden. A branch may have set some views
                    // before failing, so this overwrites whatever visibilities it left.
                    Log.w(TAG, "onBindViewHolder: incomplete notification", e);
                    ((MyViewHolder) holder).txtTitle.setText(notification.getNotiTitle());
                    ((MyViewHolder) holder).txtDateTime.setText(notification.getNotircvtime());
                    ((MyViewHolder) holder).txtMessage.setVisibility(View.GONE);
                    ((MyViewHolder) holder).imgBtnDelete.setVisibility(View.GONE);
                    ((MyViewHolder) holder).imgBtnChat.setVisibility(View.GONE);
                    ((MyViewHolder) holder).txtBtn.setVisibility(View.GONE);
                    ((MyViewHolder) holder).tvRateUs.setVisibility(View.GONE);
                }
            }
            ((MyViewHolder) holder).cardParent.setId(position);
        } else if (holder instanceof DueDateReminderHolder) {
            Log.d("pencilcheck","DueDateReminderHolder check my title "+notification.getNotiTitle()+" noti text "+notification.getNotiText());
            // Both null checks repeat the condition getItemViewType used to pick this holder type.
            if (notification.getDueDTRMNDRdate() != null) {
                ((DueDateReminderHolder) holder).cardViewDueParent.setId(position);

                ((DueDateReminderHolder) holder).title.setText(notification.getNotiTitle());
                ((DueDateReminderHolder) holder).message.setText(notification.getNotiText());
                if (notification.getDueDTRMNDRdate() != null) {
                    Log.d(TAG, " duedate::=> " + notification.getDueDTRMNDRdate());
                    // Splits the due date on dashes: the third part is shown as the day, and the
                    // second is parsed as the month number. For example, parts "03" and "15" in
                    // second and third place show month "Mar" and day "15". Fewer than three parts
                    // leave day and month unchanged, and a non-numeric month part makes parseInt
                    // throw NumberFormatException.
                    String date[] = notification.getDueDTRMNDRdate().split("-");
                    if (date.length > 2) {
                        ((DueDateReminderHolder) holder).day.setText(date[2]);
                        ((DueDateReminderHolder) holder).month.setText(getMonthName(Integer.parseInt(date[1])));
                    }
                }
                // The browse icon carries the pay link in its tag, which onClick reads back when
                // the icon is tapped.
                if (notification.getNotipaylink() != null && !notification.getNotipaylink().isEmpty()) {
                    ((DueDateReminderHolder) holder).btnBrowse.setVisibility(View.VISIBLE);
                    ((DueDateReminderHolder) holder).btnBrowse.setTag(notification.getNotipaylink());
                } else {
                    ((DueDateReminderHolder) holder).btnBrowse.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof BlogViewHolder) {
            Log.d("pencilcheck","BlogViewHolder check my title "+notification.getNotiTitle()+" noti text "+notification.getNotiText());
            // Blog rows are filled only when both title and text are present.
            if (notification.getNotiTitle() != null && notification.getNotiText() != null) {
                ((BlogViewHolder) holder).cardViewBlogParent.setId(position);
                ((BlogViewHolder) holder).title.setText(notification.getNotiTitle());
                ((BlogViewHolder) holder).message.setText(Html.fromHtml(notification.getNotiText()) + "...");

                // Both the browse icon and the read-more text store the URL as their tag. Clearing
                // both tags when there is no link keeps a reused row from holding an earlier
                // post's URL.
                if (notification.getNotipaylink() != null && !notification.getNotipaylink().isEmpty()) {
                    ((BlogViewHolder) holder).btnBrowse.setVisibility(View.VISIBLE);
                    ((BlogViewHolder) holder).btnBrowse.setTag(notification.getNotipaylink());
                    ((BlogViewHolder) holder).txtReadMore.setTag(notification.getNotipaylink());
                    ((BlogViewHolder) holder).txtReadMore.setVisibility(View.VISIBLE);
                } else {
                    ((BlogViewHolder) holder).btnBrowse.setVisibility(View.GONE);
                    ((BlogViewHolder) holder).btnBrowse.setTag(null);
                    ((BlogViewHolder) holder).txtReadMore.setTag(null);
                    ((BlogViewHolder) holder).txtReadMore.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Inflates the layout for the view type without attaching it, because RecyclerView adds the
     * view itself. Only the three codes from getItemViewType are handled.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Log.d(TAG, "viewtype ::=> " + viewType);
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_NOTIFICATION) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item_row, viewGroup, false);
            holder = new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_DUE_DATE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_due_date_notification, viewGroup, false);
            holder = new DueDateReminderHolder(view);
        } else if (viewType == VIEW_TYPE_BLOG) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_blog_notification, viewGroup, false);
            holder = new BlogViewHolder(view);
        }
        return holder;
    }

    /**
     * Removes the item and notifies RecyclerView. The range-changed call rebinds the rows from
     * position onward, so their cards get their new positions as ids, which the touch and click
     * handlers depend on. For example, removing position 2 of 5 leaves 4 items, and the former
     * rows 3 and 4 rebind as 2 and 3.
     */
    public void removeAt(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, notifications.size());
    }

    /**
     * Maps month numbers 1 to 12 to three-letter English abbreviations, for example 3 gives "Mar".
     * Any other number, such as 0 or 13, gives an empty string.
     */
    String getMonthName(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
                default: return "";
        }
    }

    /**
     * The count comes straight from the shared list, so changes made to the list outside removeAt
     * appear only after the owner notifies the adapter.
     */
    @Override
    public int getItemCount() {
        return notifications.size();
    }


    /**
     * Holder for due-date reminder rows: the browse icon opens the link stored in its tag, and the
     * call icon dials a fixed number.
     */
    class DueDateReminderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_browse)
        ImageView btnBrowse;
        @BindView(R.id.img_call)
        ImageView btnCall;
        @BindView(R.id.parent)
        CardView cardViewDueParent;
        @BindView(R.id.day)
        OpenSansTextView day;
        @BindView(R.id.month)
        OpenSansTextView month;
        @BindView(R.id.title)
        OpenSansTextView title;
        @BindView(R.id.message)
        OpenSansTextView message;
        /**
         * Shadows the adapter's TAG, so this holder's logs carry its own class name.
         */
        private final String TAG = DueDateReminderHolder.class.getSimpleName();
        /**
         * Local store used to save the read flag when the card is touched.
         */
        DBHandler dbHandler;

        public DueDateReminderHolder(@NonNull View view) {
            super(view);
            // Binding must come first, because the listener calls below use the fields that
            // ButterKnife.bind fills from the row view.
            ButterKnife.bind(this, view);
            btnBrowse.setOnClickListener(this);
            btnCall.setOnClickListener(this);
            dbHandler = new DBHandler(view.getContext());
            // Runs once for every motion event on the card, so a scroll that starts on it also
            // counts. Each event marks the notification at the card's stored position as read, in
            // memory and in the database. Returning false leaves the event unconsumed, so clicks
            // and scrolling still work.
            cardViewDueParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Notification notification = getOuterAdapter().notifications.get(cardViewDueParent.getId());
                    notification.setReadStatus(1);
                    dbHandler.updateNotifi(notification.getNotiId());
                    return false;
                }
            });
        }

        /**
         * Dispatches on the clicked view's id. The browse branch reads the URL that
         * onBindViewHolder stored in btnBrowse's tag.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.img_browse) {
                // String.valueOf turns a null tag into the text "null" instead of throwing.
                String browseUrl = String.valueOf(btnBrowse.getTag());
                Log.d(TAG, "browse ::=> " + browseUrl);
                Intent intent = new Intent(itemView.getContext(), WebViewActivity.class);
                intent.putExtra("url", browseUrl);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);

            } else if (id == R.id.img_call) {
                // ACTION_CALL places the call directly without showing the dialer, so it needs the
                // CALL_PHONE permission to be granted.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:5550100000"));
                activity.startActivity(callIntent);
            }

        }

        /**
         * Gives the anonymous touch listener an explicit handle on the enclosing adapter.
         */
        final NotificationAdapter getOuterAdapter() {
            return NotificationAdapter.this;
        }

    }


    /**
     * Holder for general notification rows. Its action button changes meaning per row:
     * onBindViewHolder sets the button's text, and onClick compares that text with string
     * resources to choose between ordering, paying, filling a form, chatting and viewing order
     * details.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final String TAG = MyViewHolder.class.getSimpleName();
        @BindView(R.id.title)
        OpenSansTextView txtTitle;
        @BindView(R.id.date_time)
        OpenSansTextView txtDateTime;
        @BindView(R.id.img_chatnow)
        ImageView imgBtnChat;
        @BindView(R.id.img_delete)
        ImageView imgBtnDelete;
        @BindView(R.id.txt_btn)
        OpenSansTextView txtBtn;
        @BindView(R.id.notification_parentview)
        CardView cardParent;
        @BindView(R.id.txt_content)
        OpenSansTextView txtMessage;
        @BindView(R.id.img_check)
        ImageView imgChecked;
        @BindView(R.id.btn_rate_us)
        OpenSansTextView tvRateUs;
        /**
         * Preferences supply the user name, email and phone for the payment bundles.
         */
        PrefrenceManager prefManager;
        /**
         * Updates the local notification and pending-order tables on read, delete and chat fetch.
         */
        DBHandler dbHandler;
        /**
         * Pending order id of the row last clicked, read again later by the delete confirmation.
         */
        String pendingOrderId;
        APIService apiService;
        /**
         * Collects this holder's network subscriptions so they can all be cleared when the
         * activity is destroyed.
         */
        private CompositeDisposable disposables = new CompositeDisposable();
        /**
         * One dialog per holder, shown while a delete call runs and dismissed by both its success
         * and error callbacks.
         */
        private ProgressDialog progressDialog;


        public MyViewHolder(@NonNull View view) {
            super(view);
            // Views must be bound before the listener setup below touches them.
            ButterKnife.bind(this, view);
            txtBtn.setOnClickListener(this);
            imgBtnDelete.setOnClickListener(this);
            imgBtnChat.setOnClickListener(this);
            prefManager = new PrefrenceManager(view.getContext());
            dbHandler = new DBHandler(view.getContext());
            apiService = APIClient.getClient(view.getContext()).create(APIService.class);
            progressDialog = new ProgressDialog(view.getContext(), 3);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setMessage("Loading...");
            // Each holder created adds its own observer to the activity's lifecycle. On destroy,
            // each observer clears that holder's pending calls so their callbacks do not reach a
            // finished screen.
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    disposables.clear();
                }
            });
            // Every motion event marks the row read in memory and in the database and turns the
            // check green at once, without waiting for a rebind. Returning false lets the event
            // continue to normal click and scroll handling.
            cardParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Notification notification = getOuterAdapter().notifications.get(cardParent.getId());
                    notification.setReadStatus(1);
                    dbHandler.updateNotifi(notification.getNotiId());
                    imgChecked.setColorFilter(getOuterAdapter().activity.getResources().getColor(R.color.md_green_600));
                    return false;
                }
            });
            tvRateUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A connectivity status above 0 counts as online: the feedback dialog is shown
                    // then, and otherwise a snackbar asks the user to check the connection.
                    if (NetworkUtil.getConnectivityStatus(getOuterAdapter().activity) > 0)
                        FeedBackDialog.newInstance().show(getOuterAdapter().activity.getSupportFragmentManager(), "feedback");
                    else
                        Utils.showSnakBar(cardParent, getOuterAdapter().activity.getResources().getString(R.string.check_internet));
                }
            });
        }

        /**
         * Asks the server to delete a pending order. The call subscribes on the IO scheduler and
         * delivers its result on the main thread, so the callbacks can touch views and show
         * toasts. The caller shows progressDialog before calling this.
         */
        void deletePendingOrder(Context context, int orderID) {
            disposables.add(apiService.delPendingOrder(orderID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<DeleteOrderRespoModel>() {
                        @Override
                        public void onSuccess(DeleteOrderRespoModel deleteOrderRespoModel) {
                            progressDialog.dismiss();
                            // A response with status false only dismisses the dialog and leaves
                            // local data unchanged.
                            if (deleteOrderRespoModel.getStatus()) {
                                Toast.makeText(context, deleteOrderRespoModel.getMessage(), Toast.LENGTH_LONG).show();
                                // Removes the pending order and this row's notification from the
                                // local database, then the item from the list via removeAt, which
                                // shifts the ids of later cards.
                                boolean done = dbHandler.removePNDNGORDER(String.valueOf(orderID));
                                dbHandler.deleteNotification(getOuterAdapter().notifications.get(cardParent.getId()).getNotiId(), 0);
                                Log.d(TAG, " orddle ::=> " + done + " :: " + orderID + " notideletid " + done);
                                removeAt(getPosition());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network or parsing failure nothing local is removed, and the
                            // user sees a fixed message.
                            progressDialog.dismiss();
                            Toast.makeText(context, "Unable to delete the order", Toast.LENGTH_LONG).show();
                        }
                    }));

        }


        /**
         * Fetches the chat for an order and stores it in the local database. onClick starts
         * ChatRoomActivity right after calling this, without waiting, so the stored chat may
         * arrive after that screen opens.
         */
        void loadOrderChat(String ordId) {
            disposables.add(apiService.getOrdChat(ordId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<OrderChatModel>() {
                        @Override
                        public void onSuccess(OrderChatModel chatModel) {
                            // Caches chat details only when the response reports success and
                            // contains at least one entry. Errors are logged.
                            if (chatModel.isStatus() && chatModel.getChatDetails() != null && chatModel.getChatDetails().size() > 0) {
                                dbHandler.addORDChatData(chatModel.getChatDetails(), ordId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged; the user is not told.
                            Log.e(TAG, "Order chat fetch failed for " + ordId, e);
                        }
                    }));
        }


        /**
         * Any tap on the action button first marks the row read, then picks the action by
         * comparing the button's current text with string resources. Changing a label resource, or
         * the text onBindViewHolder sets, therefore changes which branch runs.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.txt_btn) {
                Notification notification = notifications.get(cardParent.getId());
                notification.setReadStatus(1);
                dbHandler.updateNotifi(notification.getNotiId());
                // Order-now rows use the pending-order fields. An amount of "0" opens
                // InputPackageValueDialog so the user can enter one, and any other amount goes
                // straight to RazorPayActivity.
                if (txtBtn.getText().toString().equals(activity.getResources().getString(R.string.order_now))) {
                    pendingOrderId = notifications.get(cardParent.getId()).getPndngOrdId();
                    String amount = notifications.get(cardParent.getId()).getPndngOrdAmount();
                    Log.d(TAG, " amount::=> " + amount);
                    if (amount.equals("0")) {
                        InputPackageValueDialog dialog = new InputPackageValueDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("user_name", prefManager.getUserName());
                        bundle.putString("user_email", prefManager.getUserEmail());
                        bundle.putString("mobile_number", prefManager.getUserPhone());
                        bundle.putString("amount", amount);
                        // The package and order parcelables are passed as null; only the user
                        // fields, amount and order id carry data.
                        bundle.putParcelable("packdtls", null);
                        bundle.putParcelable("orddtls", null);
                        bundle.putString("order_id", String.valueOf(pendingOrderId));
                        dialog.setArguments(bundle);
                        dialog.show(activity.getSupportFragmentManager(), TAG);
                    } else {
                        // The payment screen receives every value inside one Bundle stored under
                        // the "bundle" extra.
                        Intent subIntent = new Intent(itemView.getContext(), RazorPayActivity.class);
                        Bundle subBundle = new Bundle();
                        subBundle.putString("user_name", prefManager.getUserName());
                        subBundle.putString("user_email", prefManager.getUserEmail());
                        subBundle.putString("mobile_number", prefManager.getUserPhone());
                        subBundle.putString("amount", amount);
                        subBundle.putParcelable("packdtls", null);
                        subBundle.putParcelable("orddtls", null);
                        subBundle.putString("order_id", String.valueOf(pendingOrderId));
                        subIntent.putExtra("bundle", subBundle);
                        activity.startActivity(subIntent);
                        activity.overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                    }
                } else if (txtBtn.getText().toString().equals(activity.getResources().getString(R.string.pay_now))) {
                    Log.d(TAG, " payordvalue " + notification.getNotiORDAMOUNT());
                    // The amount may arrive as the text "null" as well as "0", and both open the
                    // amount dialog with amount "0". A real null fails both tests and goes to
                    // RazorPayActivity.
                    if ("null".equals(notification.getNotiORDAMOUNT()) || "0".equals(notification.getNotiORDAMOUNT())) {
                        InputPackageValueDialog dialog = new InputPackageValueDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("user_name", prefManager.getUserName());
                        bundle.putString("user_email", prefManager.getUserEmail());
                        bundle.putString("mobile_number", prefManager.getUserPhone());
                        bundle.putString("amount", "0");
                        bundle.putParcelable("packdtls", null);
                        bundle.putParcelable("orddtls", null);
                        bundle.putString("order_id", String.valueOf(notification.getNotiORDId()));
                        dialog.setArguments(bundle);
                        dialog.show(activity.getSupportFragmentManager(), TAG);
                    } else {
                        Intent subIntent = new Intent(itemView.getContext(), RazorPayActivity.class);
                        Bundle subBundle = new Bundle();
                        subBundle.putString("user_name", prefManager.getUserName());
                        subBundle.putString("user_email", prefManager.getUserEmail());
                        subBundle.putString("mobile_number", prefManager.getUserPhone());
                        subBundle.putString("amount", notification.getNotiORDAMOUNT());
                        subBundle.putParcelable("packdtls", null);
                        subBundle.putParcelable("orddtls", null);
                        subBundle.putString("order_id", String.valueOf(notification.getNotiORDId()));
                        subIntent.putExtra("bundle", subBundle);
                        activity.startActivity(subIntent);
                        activity.overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                    }
                } else if (txtBtn.getText().toString().equals(activity.getResources().getString(R.string.fill_now))) {
                    // The fill-now target is the notification's pay link, opened in the in-app
                    // WebViewActivity.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", notification.getNotipaylink());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                } else if (txtBtn.getText().toString().equals(activity.getResources().getString(R.string.chat_now))) {
                    // The chat screen gets the order id as a string extra, while view-details
                    // below passes it as an int.
                    Intent intent = new Intent(activity, ChatRoomActivity.class);
                    intent.putExtra("ordid", notification.getNotiORDId());
                    loadOrderChat(notification.getNotiORDId());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_righ);
                } else if (txtBtn.getText().toString().equals(activity.getResources().getString(R.string.view_details))) {
                    Log.d(TAG, " notiordid::=> " + notification.getPndngOrdId());
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    // parseInt throws NumberFormatException if the order id is null or not
                    // numeric.
                    intent.putExtra("ordid", Integer.parseInt(notification.getNotiORDId()));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
            } else if (id == R.id.img_delete) {
                // The pending order id is captured now because the confirmation runs later. The
                // dialog is built with null button listeners, which are replaced in onShow.
                pendingOrderId = notifications.get(cardParent.getId()).getPndngOrdId();
                AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext());
                builder.setPositiveButton("Yes", null);
                builder.setNegativeButton("No", null);
                final AlertDialog alertDialog = builder.create();
                alertDialog.setMessage("Do you want to delete this order ?");
                // The dialog's buttons can be fetched only after it is shown, so their listeners
                // are set in onShow. Listeners set on the buttons this way take over the dialog's
                // automatic dismissal, so each one dismisses the dialog itself.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                progressDialog.show();
                                // The local rows are removed only after the server confirms the
                                // delete.
                                deletePendingOrder(itemView.getContext(), Integer.parseInt(pendingOrderId));
                                // After this, progressDialog is the only sign of the running call
                                // until the result arrives.
                                alertDialog.dismiss();
                            }
                        });

                        negativeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
                alertDialog.show();
            }
        }

        final NotificationAdapter getOuterAdapter() {
            return NotificationAdapter.this;
        }
    }

    /**
     * Holder for blog rows: the browse icon and the read-more text open the post URL in
     * WebViewActivity, and the call icon dials a fixed number.
     */
    class BlogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final String TAG = BlogViewHolder.class.getSimpleName();
        @BindView(R.id.parent)
        CardView cardViewBlogParent;
        @BindView(R.id.title)
        OpenSansTextView title;
        @BindView(R.id.message)
        OpenSansTextView message;
        @BindView(R.id.img_browse)
        ImageView btnBrowse;
        @BindView(R.id.img_call)
        ImageView btnCall;
        @BindView(R.id.txt_readmore)
        OpenSansTextView txtReadMore;
        DBHandler dbHandler;

        public BlogViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            btnBrowse.setOnClickListener(this);
            btnCall.setOnClickListener(this);
            txtReadMore.setOnClickListener(this);
            dbHandler = new DBHandler(view.getContext());
            // Marks the row read on each touch, as the other holders do. Only the in-memory flag
            // and the database change here, because no check icon is tinted.
            cardViewBlogParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Notification notification = getOuterAdapter().notifications.get(cardViewBlogParent.getId());
                    notification.setReadStatus(1);
                    dbHandler.updateNotifi(notification.getNotiId());
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Both clickables read txtReadMore's tag, which onBindViewHolder sets to the same link
            // as btnBrowse's tag.
            if (id == R.id.img_browse || id == R.id.txt_readmore) {
                String redinmoreUrl = String.valueOf(txtReadMore.getTag());
                Log.d(TAG, "browse ::=> " + redinmoreUrl);
                Intent intent = new Intent(itemView.getContext(), WebViewActivity.class);
                intent.putExtra("url", redinmoreUrl);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            } else if (id == R.id.img_call) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:5550100000"));
                // Unlike the due-date holder, this starts the call from the item view's context
                // rather than the activity.
                itemView.getContext().startActivity(callIntent);
            }
        }

        /**
         * Explicit handle on the enclosing adapter, used by the card's touch listener.
         */
        final NotificationAdapter getOuterAdapter() {
            return NotificationAdapter.this;
        }

    }


}
