/*
 * Shows one order's documents in a three-column grid and lets the user add more. onCreate reads
 * the order id from the arguments, starts OrdDocloadSrvc for it and builds the presenter.
 * onCreateView asks the presenter to load and shows a blocking progress dialog, which
 * viewOrdDocuments or refreshVOrdDoc closes when results come back. A camera button in the host
 * activity opens a popup whose choices all launch DocScanActivity for a result, and an OK result
 * makes the presenter reload. The search box filters through the adapter, which exists only after
 * a non-empty list has arrived.
 */
package com.zalvevo.e_startup.fragments.documents.documents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.OrderDocFileListAdapter;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.module.documents.docscan.DocScanActivity;
import com.zalvevo.e_startup.services.OrdDocloadSrvc;
import com.zalvevo.e_startup.utilities.customwidgets.MovableFloatingButton;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DocumentListFragment extends Fragment implements OrdDocListContract.View {

    private static final String TAG = DocumentListFragment.class.getSimpleName();
    /**
     * Read once in onCreate; sent as an int to DocScanActivity but as a String to the service and
     * the presenter.
     */
    int orderId;
    /**
     * The fragment's own list, filled by copying from the presenter's list in viewOrdDocuments;
     * created in onCreate, so it is non-null from then on.
     */
    List<OrdDocRespoDetails> docs;
    OrderDocFileListAdapter adapter;
    MenuItem searchMenuItem;
    MovableFloatingButton cameraButton;
    OrdDocListContract.Presenter presenter;
    ProgressDialog progressDialog;
    /**
     * Static, so every instance shares it; onCreateOptionsMenu sets it and onDestroy clears it.
     */
    static Menu menu;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_doc)
    LinearLayout llvNoDoc;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "resultcode " + resultCode);
        // Any OK result reloads, whatever the request code; the popup launches with 1001 for all
        // three of its choices.
        if (resultCode == Activity.RESULT_OK) {

            presenter.reloadOrdDoc(String.valueOf(orderId));

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; Bundle.getInt gives 0 if "ordid" is absent.
        orderId = getArguments().getInt("ordid");
        // Keeps this order's documents on the device as well.
        Intent service = new Intent(getActivity(), OrdDocloadSrvc.class);
        service.putExtra("ordid", String.valueOf(orderId));
        getActivity().startService(service);
        // Created here, before onCreateView shows it; since it can't be cancelled, it stays until
        // a view callback dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        presenter = new OrdDocListPresenter(getContext(), this);
        docs = new LinkedList<>();
        Log.d(TAG, " DoclistbyOrder::=> " + orderId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        getActivity().getMenuInflater().inflate(R.menu.menu_document, menu);
        searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, " search ::=> " + newText);
                // adapter is only created once viewOrdDocuments gets a non-empty list.
                if (adapter != null) {
                    adapter.filter(newText);
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doc_list, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        recyclerView.setHasFixedSize(true);
        // Three columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        presenter.loadOrdDocument(String.valueOf(orderId));
        // Looked up in the host activity's layout, not this fragment's view, so the activity must
        // contain btn_camera before onViewCreated sets its listener.
        cameraButton = getActivity().findViewById(R.id.btn_camera);
        // Shown after the load request is started; dismissed by viewOrdDocuments (also called on
        // a failed or refused load) or refreshVOrdDoc.
        progressDialog.show();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), cameraButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_popup_document, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each of the three items sends the same intent with a different "click"
                        // value; an unmatched id launches nothing but still reports the click as
                        // handled.
                        int id = item.getItemId();
                        Intent intent = new Intent(getActivity(), DocScanActivity.class);
                        intent.putExtra("ordid", orderId);
                        switch (id) {
                            case R.id.menu_add_from_gallery:
                                intent.putExtra("click", "gallery");
                                startActivityForResult(intent, 1001);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            case R.id.menu_take_photo:
                                intent.putExtra("click", "camera");
                                startActivityForResult(intent, 1001);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            case R.id.menu_upload_document:
                                intent.putExtra("click", "documents");
                                startActivityForResult(intent, 1001);
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public void refreshVOrdDoc(List<OrdDocRespoDetails> docs) {
        // Receives the presenter's list, already reversed by reloadOrdDoc.
        Log.d(TAG, "orddoclist::=> " + docs.size());
        // Example: a load order of A, B, C arrives here as C, B, A; the copy is turned back to A,
        // B, C, and viewOrdDocuments then shows C, B, A, the same order the adapter path gets.
        if (adapter == null) {
            // viewOrdDocuments reverses again, so hand it the list in load order.
            List<OrdDocRespoDetails> loadOrder = new LinkedList<>(docs);
            Collections.reverse(loadOrder);
            viewOrdDocuments(loadOrder);
            return;
        }
        progressDialog.dismiss();
        // The adapter holds this.docs: refreshAdapter refills it and the adapter's search copy.
        adapter.refreshAdapter(docs);
    }

    @Override
    public void viewOrdDocuments(List<OrdDocRespoDetails> docs) {
        // Copying, rather than keeping the argument, keeps this list separate from the
        // presenter's, which the presenter clears on its next response.
        if (this.docs != null)
            this.docs.clear();
        this.docs.addAll(docs);
        progressDialog.dismiss();
        if (this.docs.size() > 0) {
            // Reversed for display, so the grid shows the loaded list last item first.
            Collections.reverse(this.docs);
            // A new adapter is built on each non-empty load; a rename reported as true reloads
            // through loadOrdDocument, which comes back here and replaces it.
            adapter = new OrderDocFileListAdapter((AppCompatActivity) getActivity(), this.docs, new docListRefresh() {
                @Override
                public void isRenameDocument(boolean b) {
                    if (b) {
                        presenter.loadOrdDocument(String.valueOf(orderId));
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            llvNoDoc.setVisibility(View.GONE);
            // searchMenuItem is null if the response arrives before onCreateOptionsMenu has run.
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(true);
            }
        } else {
            // Empty list: hides the grid and the search item and shows the no-document layout; the
            // adapter field is left as it was.
            if (searchMenuItem != null) {
                searchMenuItem.setVisible(false);
            }
            recyclerView.setVisibility(View.GONE);
            llvNoDoc.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onDestroy() {
        menu = null;
        super.onDestroy();
    }

    /**
     * Given to each adapter; isRenameDocument(true) triggers a fresh load of this order's
     * documents.
     */
    public interface docListRefresh {
        void isRenameDocument(boolean b);
    }

}
