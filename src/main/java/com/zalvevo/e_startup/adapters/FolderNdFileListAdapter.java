/*
 * Shows a mixed list of order folders and other documents as rows of one layout, and opens the
 * chosen one on tap. The adapter keeps two lists: items is what the RecyclerView shows, and
 * itemsCopy is the full set that filter() searches. refreshAdapter() replaces both lists together,
 * while filter() rebuilds only items. Binding writes each row's adapter position into the row
 * view's id, and the holder's click handler reads it back to find the object. A folder tap swaps
 * in a document-list fragment; a document tap opens an image dialog or starts a PDF download.
 */
package com.zalvevo.e_startup.adapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Detais;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.Folder;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.OtherDocument;
import com.zalvevo.e_startup.dialogs.docview.OtherDocViewDialog;
import com.zalvevo.e_startup.fragments.documents.documents.DocumentListFragment;
import com.zalvevo.e_startup.fragments.documents.orders.OrderDocFolderListFragment;
import com.zalvevo.e_startup.helper.DBHandler;
import com.zalvevo.e_startup.listeners.docRename;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FolderNdFileListAdapter extends RecyclerView.Adapter {
    private static final String logTag = FolderNdFileListAdapter.class.getSimpleName();
    /**
     * These are the shown rows. The list passed to the constructor is cleared and refilled in
     * place, so the caller's list changes along with it.
     */
    List<Object> items;
    List<OtherDocument> otherDocuments;
    private AppCompatActivity activity;
    private OrderDocFolderListFragment.docListRefresh refreshListener;
    private ArrayList<Object> itemsCopy;

    public FolderNdFileListAdapter(AppCompatActivity activity, List<Object> items, OrderDocFolderListFragment.docListRefresh refreshListener) {
        this.activity = activity;
        this.items = items;
        // refreshAdapter() renews this copy, so filter() works from the list as it is now.
        this.itemsCopy = new ArrayList<>();
        itemsCopy.addAll(this.items);
        this.refreshListener = refreshListener;
        otherDocuments = new ArrayList<>();
    }

    /**
     * Matches substrings without regard to case, lowering both sides with the default locale; e.g.
     * "INV" becomes "inv" and keeps a document named "Invoice_3.pdf". Empty text restores every
     * row of itemsCopy. While filtering, null entries, entries with null or empty names, and
     * objects whose class is not exactly Folder or OtherDocument are dropped. A null filtertext
     * throws.
     */
    public void filter(String filtertext) {
        Log.d(logTag, " filtertext::=> " + filtertext + itemsCopy.size());
        String charText = filtertext.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(itemsCopy);
        } else {

            for (Object obj : itemsCopy) {
                if (obj != null) {
                    if (obj.getClass().equals(Folder.class)) {
                        Folder folder = (Folder) obj;

                        if (folder.getFolderName() != null && !folder.getFolderName().isEmpty()) {
                            if (folder.getFolderName().toLowerCase(Locale.getDefault()).contains(charText)) {

                                items.add(folder);
                            }
                        }
                    }

                    if (obj.getClass().equals(OtherDocument.class)) {
                        OtherDocument docs = (OtherDocument) obj;

                        if (docs.getFileName() != null && !docs.getFileName().isEmpty()) {
                            if (docs.getFileName().toLowerCase(Locale.getDefault()).contains(charText)) {

                                items.add(docs);
                            }
                        }
                    }


                }

            }
        }
        // The whole list is redrawn because any row may have moved or gone.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MYViewHolder) {
            Object object = items.get(position);
            // the view id carries the adapter position for the click handler
            ((MYViewHolder) holder).linearLayout.setId(position);
            // A Folder row hides the spinner and drops any Glide load still pending on this
            // ImageView from a recycled holder, then shows the folder icon.
            if (object.getClass().equals(Folder.class)) {
                ((MYViewHolder) holder).imgLoading.setVisibility(View.GONE);
                Folder folder = (Folder) object;
                Glide.with(activity).clear(((MYViewHolder) holder).imgIcon);
                ((MYViewHolder) holder).imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_folder));
                ((MYViewHolder) holder).fileName.setText(folder.getFolderName());
            } else if (object.getClass().equals(OtherDocument.class)) {
                // The document is also set as the row's tag, but the click handler below finds the
                // object by the row's id, not by this tag.
                OtherDocument document = (OtherDocument) object;
                ((MYViewHolder) holder).linearLayout.setTag(document);
                ((MYViewHolder) holder).fileName.setText(document.getFileName());
                // The spinner is hidden only when a file name exists; otherwise it keeps whatever
                // visibility the recycled row last had.
                if (document.getFileName() != null) {
                    ((MYViewHolder) holder).imgLoading.setVisibility(View.GONE);
                }

                // Matches by substring in this order, not by suffix: "a.pdf.png" gets the PDF
                // icon. A null document name throws. Other extensions show no icon.
                Glide.with(activity).clear(((MYViewHolder) holder).imgIcon);
                if (document.getDocumentName().contains(".pdf")) {

                    ((MYViewHolder) holder).imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pdf));

                } else if (document.getDocumentName().contains(".doc") || document.getDocumentName().contains(".odt") || document.getDocumentName().contains(".txt")) {
                    ((MYViewHolder) holder).imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.docs));


                } else if (document.getDocumentName().contains(".png") || document.getDocumentName().contains(".jpg")) {
                    // Image documents load remotely: the base URL comes from the
                    // estartup.documents.url system property, falling back to a default, and the
                    // document name is appended to it. The animation shows until the load
                    // finishes.
                    Glide.with(activity)
                            .load(System.getProperty("estartup.documents.url", "https://documents.example/") + document.getDocumentName())
                            .placeholder(R.drawable.progress_animation).into(((MYViewHolder) holder).imgIcon);

                } else {
                    ((MYViewHolder) holder).imgIcon.setImageDrawable(null);
                }


            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses item_folder; attaching the row is left to the RecyclerView, hence false.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        return new MYViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so holders are reused across folders and documents alike.
        return super.getItemViewType(position);
    }


    /**
     * Replaces the shown rows and itemsCopy, so clearing a later filter brings back this list.
     */
    public void refreshAdapter(List<Object> objlist) {
        // items and itemsCopy are separate lists, so both are refilled; the elements of objlist
        // are copied in and the list itself is not kept.
        this.items.clear();
        this.items.addAll(objlist);
        itemsCopy.clear();
        itemsCopy.addAll(objlist);
        Log.d(logTag, " objlistsize::=> " + this.items.size());
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so that its click handler can reach the adapter's items, activity
     * and refreshListener.
     */
    class MYViewHolder extends RecyclerView.ViewHolder {
        DBHandler dbHandler;
        @BindView(R.id.folder_view_parent)
        RelativeLayout linearLayout;

        @BindView(R.id.folder_view)
        LinearLayout llvFileView;

        @BindView(R.id.delete_doc)
        ImageView btnDeleteDoc;

        @BindView(R.id.icon)
        ImageView imgIcon;

        @BindView(R.id.progress_bar)
        ProgressBar imgLoading;

        @BindView(R.id.txt_name)
        OpenSansTextView fileName;


        public MYViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder opens its own DBHandler, used only to load documents for the image
            // dialog.
            dbHandler = new DBHandler(itemView.getContext());
            linearLayout.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            // The index is the id written during onBindViewHolder, i.e. the position this row had
            // at its last bind.
            Object objocdfolders = items.get(view.getId());
            Log.d(logTag, " otherdoc::" + view.getId() + "\t" + objocdfolders.getClass().getSimpleName());

            // Dispatches on the simple class name, so only these two classes react to a tap; any
            // other object is ignored.
            switch (objocdfolders.getClass().getSimpleName()) {

                case "Folder":
                    Folder folder = (Folder) objocdfolders;
                    Fragment fragment = new DocumentListFragment();
                    Bundle bundle = new Bundle();
                    // The folder name must be a whole number: it is parsed as the order id passed
                    // to DocumentListFragment, and other names throw NumberFormatException.
                    bundle.putInt("ordid", Integer.parseInt(folder.getFolderName()));
                    fragment.setArguments(bundle);
                    // The clicked position is passed as text to DocumentActivity along with the
                    // fragment.
                    DocumentActivity.ChangFragment("" + view.getId(), fragment);
                    break;

                case "OtherDocument":
                    OtherDocument document = (OtherDocument) objocdfolders;

                    // Images open in a dialog, PDFs are downloaded, and other extensions do
                    // nothing. Images are tested first here but PDFs first when binding, so
                    // "a.pdf.png" shows the PDF icon yet opens as an image.
                    if (document.getDocumentName().contains(".jpg") || document.getDocumentName().contains(".png")) {
                        OtherDocViewDialog dialog = new OtherDocViewDialog(activity, new docRename() {
                            @Override
                            public void isSuccess(boolean flag) {
                                if (flag) {
                                    // A successful rename asks the owning screen to reload its
                                    // list.
                                    refreshListener.isRenameDocument(flag);
                                }
                            }
                        });
                        Bundle bundle1 = new Bundle();
                        Detais details = new Detais();
                        // The dialog receives the documents loaded from the database with argument
                        // 0, plus the tapped document's id as text.
                        details.setOtherDocuments(dbHandler.loadDoc(0));
                        bundle1.putParcelable("lstbundle", details);
                        bundle1.putString("doc_id", String.valueOf(document.getDocumentId()));
                        dialog.setArguments(bundle1);
                        dialog.show(activity.getSupportFragmentManager(), logTag);


                    } else if (document.getDocumentName().contains(".pdf")) {

                        Log.d(logTag, " docfilename::=> " + "name " + document.getFileName());
                        // Uses the same base URL rule as the thumbnail load, and passes the
                        // document's file name as the second argument.
                        DocumentActivity.downloadfiles(System.getProperty("estartup.documents.url", "https://documents.example/") + document.getDocumentName(), document.getFileName());

                    }

            }


        }


    }
}
