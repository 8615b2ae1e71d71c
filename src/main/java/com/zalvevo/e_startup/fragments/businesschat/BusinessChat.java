/*
 * Shows the user's peer-to-peer chat contacts in a three-column grid, newest conversation first,
 * or another panel when there are none. Data comes from BusinessChatPresenter: each fetch ends in
 * getAllP2PConnUser, which sorts the list, refills connUsers and switches which scroll view is
 * visible. A fetch runs when the view is set up, on every resume, and whenever a local broadcast
 * with action p2pchatnotification arrives between resume and stop. The get-started button instead
 * calls the presenter's loadP2PConnUser, which opens either the connected-user list or the
 * find-user screen.
 */
package com.zalvevo.e_startup.fragments.businesschat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.AdapterHistoryChat;
import com.zalvevo.e_startup.data.model.p2p.P2PConnUserList;
import com.zalvevo.e_startup.helper.CommonMethods;
import com.zalvevo.e_startup.helper.Helper;
import com.zalvevo.e_startup.helper.PrefrenceManager;
import com.zalvevo.e_startup.module.p2pchat.p2p_conn_users.P2PConnectedUserActivity;
import com.zalvevo.e_startup.module.p2pchat.p2p_search_user.P2PFindUserActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BusinessChat extends Fragment implements View.OnClickListener, BusinessChatContract.View {
  PrefrenceManager prefManager;
  /**
   * Backing list shared with the adapter; it is cleared and refilled in place, never replaced, so
   * the adapter always sees the current list.
   */
  private ArrayList<P2PConnUserList> connUsers = new ArrayList<>();
  private AdapterHistoryChat adapter;
  BusinessChatContract.Presenter presenter;

  /**
   * Only the arrival of the broadcast matters: any matching broadcast triggers a full refetch for
   * the stored user id, whatever the extra holds.
   */
  private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      RemoteMessage remoteMessage = intent.getParcelableExtra("DATA");
      presenter.getAllP2PConnUser(prefManager.getUserID());
    }
  };
  @BindView(R.id.id_chat_user)
  CardView chatwith;
  @BindView(R.id.btn_get_started)
  OpenSansTextView btnGetStarted;
  @BindView(R.id.chat_recycle)
  RecyclerView recyclerView;
  @BindView(R.id.scrollview)
  NestedScrollView nestedScrollView;
  @BindView(R.id.scroll2)
  NestedScrollView chatScrollBar;
  @BindView(R.id.last_row)
  LinearLayout llvLastRow;

  public static BusinessChat getInstance() {
    return new BusinessChat();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefManager = new PrefrenceManager(getContext());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_business_chat, container, false);
    ButterKnife.bind(this, view);
    // The presenter is created after binding because setupChatList calls it at once and its
    // callbacks touch the bound views.
    presenter = new BusinessChatPresenter(getContext(), this);
    setupChatList();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.dispose();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The receiver is live from onResume until onStop, so a fragment that is paused but not yet
    // stopped still refetches when a notification arrives.
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(messageReceiver,
            new IntentFilter("p2pchatnotification"));
    presenter.getAllP2PConnUser(prefManager.getUserID());
  }

  @Override
  public void onStop() {
    super.onStop();
    LocalBroadcastManager.getInstance(getActivity())
        .unregisterReceiver(messageReceiver);
  }

  private void setupChatList() {
    presenter.getAllP2PConnUser(prefManager.getUserID());
    // The presenter delivers its result later on the main thread, so the adapter is attached here
    // to the still-empty connUsers and is filled when getAllP2PConnUser runs.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
    adapter = new AdapterHistoryChat(getContext(), connUsers);
    recyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    chatwith.setOnClickListener(this);
    btnGetStarted.setOnClickListener(this);
  }

  @Override
  public void getAllP2PConnUser(List<P2PConnUserList> userList) {
    // A null list changes nothing. An empty list also leaves connUsers as it was, so the panel
    // choice below reflects whatever connUsers already held.
    if (userList == null) {
      return;
    }
    if (userList.size() > 0) {
      Collections.sort(userList,
          new Comparator<P2PConnUserList>() {
            public int compare(P2PConnUserList obj1, P2PConnUserList obj2) {
              // Newest last message first
              SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
              String dateStr1 = Helper.getFinalDate1(obj1.getLastMsgdate());
              String dateStr2 = Helper.getFinalDate1(obj2.getLastMsgdate());
              Date firstDate = new Date();
              Date secondDate = new Date();
              try {
                firstDate = sdf.parse(dateStr1);
                secondDate = sdf.parse(dateStr2);
              } catch (ParseException e) {
                e.printStackTrace();
              }
              return Long.compare(secondDate.getTime(), firstDate.getTime());
            }
          });
      connUsers.clear();
      connUsers.addAll(userList);
      adapter.notifyDataSetChanged();
    }

    // With no contacts the scrollview panel replaces the scroll2 panel that holds the grid; with
    // contacts the reverse.
    if (connUsers.size() == 0) {
      nestedScrollView.setVisibility(View.VISIBLE);
      chatScrollBar.setVisibility(View.GONE);
    } else {
      chatScrollBar.setVisibility(View.VISIBLE);
      nestedScrollView.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btn_get_started) {
      // The connectivity check guards only this explicit request; fetches started on resume or by
      // a broadcast run without it.
      if (CommonMethods.isNetworkConnected(getContext())) {
        presenter.loadP2PConnUser(prefManager.getUserID());
      } else {
        Toast.makeText(getContext(), "Please check your internet connection.", Toast.LENGTH_LONG).show();
      }
    }
  }

  @OnClick({R.id.fab_find_new_user, R.id.tv_view_more})
  void onClicked(View view) {
    switch (view.getId()) {
      case R.id.fab_find_new_user:
        startActivity(new Intent(getContext(), P2PFindUserActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_righ);
        break;
      case R.id.tv_view_more:
        Intent intent = new Intent(getContext(), P2PConnectedUserActivity.class);
        // Sends the contacts as currently loaded; if none are loaded, the next screen gets an
        // empty list.
        ArrayList<P2PConnUserList> arrayList = new ArrayList<>();
        arrayList.addAll(connUsers);
        intent.putParcelableArrayListExtra("lstbundle", arrayList);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        break;
    }
  }

  @Override
  public void chatP2PConnUserNull(String msg) {
    startActivity(new Intent(getContext(), P2PFindUserActivity.class));
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /**
   * Called when the get-started fetch returns a non-null list. A non-empty list marks chat history
   * as present and opens the connected-user list with those users; an empty list opens the
   * find-user screen instead.
   */
  @Override
  public void loadP2PConnUser(List<P2PConnUserList> userList) {
    //Load chat data
    connUsers.clear();
    connUsers.addAll(userList);
    adapter.notifyDataSetChanged();
    //chat connected user
    Intent intent;
    if (userList.size() > 0) {
      prefManager.setChatHistory(true);
      intent = new Intent(getContext(), P2PConnectedUserActivity.class);
      ArrayList<P2PConnUserList> arrayList = new ArrayList<>();
      arrayList.addAll(userList);
      intent.putParcelableArrayListExtra("lstbundle", arrayList);
    } else {
      intent = new Intent(getContext(), P2PFindUserActivity.class);
    }
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
