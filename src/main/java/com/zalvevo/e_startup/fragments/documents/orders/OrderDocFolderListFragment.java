/*
 * Shows the user's folders and documents in a three-column grid, or an empty-state panel when
 * there are none, and offers search and a way to add documents. onCreate builds a
 * DocumentListPresenter, and once the view exists the stored list is requested and arrives in
 * viewDocuments. The floating button opens a popup that starts DocScanActivity for a result. A
 * successful result shows the progress dialog and asks the presenter for a server reload, which
 * arrives in refreshView. Search text is passed to the adapter's filter, and a rename reported by
 * the adapter triggers a new database load.
 */
package com.zalvevo.e_startup.fragments.documents.orders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.FolderNdFileListAdapter;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.module.documents.docscan.DocScanActivity;
import com.zalvevo.e_startup.utilities.customwidgets.MovableFloatingButton;

import java.util.LinkedList;
import java.util.List;

public class OrderDocFolderListFragment extends Fragment implements DocumentListContract.View {

    private static final String TAG = OrderDocFolderListFragment.class.getSimpleName();
    public static final int progress_bar_type = 0;
    @BindView(R.id.no_doc)
    LinearLayout llvNoDoc;
    @BindView(R.id.recycler_view)
    RecyclerView rclrList;
    /**
     * Created in onCreate and disposed in onDestroy; both kinds of load report back to this
     * fragment through the View interface.
     */
    DocumentListContract.Presenter presenter;
    Context context;
    /**
     * Starts empty in onCreate and is replaced by whatever list each viewDocuments call receives.
     */
    private List<Object> documents;
    private DBHandler dbHandler;
    MovableFloatingButton floatingButton;
    FolderNdFileListAdapter adapter;
    MenuItem searchMenuItem;
    static Menu optionsMenu;
    private ProgressDialog progressDialog;

    public interface docListRefresh {
        void isRenameDocument(boolean isRename);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers a server reload, whatever request code started the activity;
        // refreshView dismisses the dialog when the reload answers.
        if (resultCode == Activity.RESULT_OK) {
            progressDialog.show();
            presenter.reLoadDocuments(getContext());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);

        context = getContext();
        dbHandler = new DBHandler(getContext());
        documents = new LinkedList<>();
        // The presenter is created before any view exists; its first load is requested in
        // onViewCreated, once the list and dialog are ready.
        presenter = new DocumentListPresenter(getContext(), this);
    }

    @Override
    public void onDestroy() {
        // Clearing the static menu keeps it from outliving the fragment, and dispose stops a
        // pending reload from calling back into a destroyed view.
        optionsMenu = null;
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Static reference is shared by all instances; it is cleared when this fragment is destroyed.
        optionsMenu = menu;
        // The menu is inflated with the activity's inflater, not the one passed in;
        // R.menu.menu_document must hold R.id.search with a SearchView action view, or the lookup
        // and cast below fail.
        getActivity().getMenuInflater().inflate(R.menu.menu_document, menu);

        searchMenuItem = menu.findItem(R.id.search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView, since filtering
                // already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, " search ::=> " + newText);
                // With no documents loaded there is no adapter, and nothing to filter.
                if (adapter != null)
                    adapter.filter(newText);
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doc_list, container, false);
        ButterKnife.bind(this, view);

        // The button is looked up in the host activity's layout, not this fragment's, so the
        // activity must contain R.id.btn_camera or setting its listener in onViewCreated fails.
        floatingButton = getActivity().findViewById(R.id.btn_camera);

        //init Progress Dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("loading, Please wait...");
        progressDialog.setCancelable(true);
        // Shown before the first load is requested; viewDocuments or refreshView dismiss it, and
        // because it is cancelable the user can also close it.
        progressDialog.show();

        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // measuring itself again on updates.
        rclrList.setHasFixedSize(true);
        rclrList.setItemAnimator(new DefaultItemAnimator());

        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rclrList.setLayoutManager(gridLayoutManager);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The database load is synchronous, so viewDocuments has already run and set up the grid
        // or the empty panel before the button listener is attached.
        presenter.loadDocuments(getContext());

        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), floatingButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu_popup_document, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        int id = menuItem.getItemId();

                        // One intent serves all three choices; only the "click" extra differs, and
                        // every choice uses request code 1001.
                        Intent intent = new Intent(getActivity(), DocScanActivity.class);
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
                        // Returns true for every item, including ids not listed, so each click
                        // counts as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public void refreshView(List<Object> documents) {
        progressDialog.dismiss();
        // Copies into the list the adapter already holds, and refreshAdapter shows the new items
        // and renews its search copy. With no adapter yet (the first load was empty) the list is
        // built as on a load.
        if (this.documents != null) {
            this.documents.clear();
            this.documents.addAll(documents);
        }
        if (adapter != null) {
            adapter.refreshAdapter(documents);
        } else {
            // Passing this.documents makes the cleared and refilled list the shown one, and an
            // adapter is created only if that list is not empty.
            viewDocuments(this.documents);
        }
    }

    @Override
    public void viewDocuments(List<Object> documents) {
        Log.d(TAG, " docload::=> " + documents.size());
        progressDialog.dismiss();
        // The list is kept by reference, not copied, so a later refreshView clears and refills
        // this same object.
        this.documents = documents;

        // Each non-empty load builds a new adapter and sets it on the grid, replacing any earlier
        // one, including after a rename reload.
        if (this.documents.size() > 0) {
            // The adapter reports true after a rename, which reloads from the database only, not
            // from the server.
            adapter = new FolderNdFileListAdapter((AppCompatActivity) getActivity(), this.documents, isDocumentRename -> {
                if (isDocumentRename) {
                    presenter.loadDocuments(getContext());
                }
            });

            rclrList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            llvNoDoc.setVisibility(View.GONE);
            rclrList.setVisibility(View.VISIBLE);
            // searchMenuItem is null until the options menu has been created, which can happen
            // after the first load; the item then keeps the visibility set in the menu file.
            if (searchMenuItem != null)
                searchMenuItem.setVisible(true);
        } else {
            // An empty list shows the placeholder and hides search but leaves any earlier adapter
            // in place.
            llvNoDoc.setVisibility(View.VISIBLE);
            rclrList.setVisibility(View.GONE);
            if (searchMenuItem != null)
                searchMenuItem.setVisible(false);
        }
    }

}
