/*
 * Shows order documents as file rows with an icon chosen from the stored document name. The list
 * can be filtered by file name. A tap either opens an image viewer dialog or starts a download.
 * filter and refreshAdapter rewrite docs in place, so the list passed to the constructor changes
 * with them. Each bind stores the row's position as the row view's id, and the single click
 * listener set at holder creation reads it back to find the document. A successful rename in the
 * dialog is passed on to refreshListener.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrderDocumentsModel;
import com.zalvevo.e_startup.dialogs.docview.DocumentViewDialog;
import com.zalvevo.e_startup.fragments.documents.documents.DocumentListFragment;
import com.zalvevo.e_startup.listeners.docRename;
import com.zalvevo.e_startup.module.documents.DocumentActivity;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists order documents with a name filter; docs is the shown list, and allDocs is a copy taken at
 * construction and renewed by refreshAdapter that the filter searches.
 */
public class OrderDocFileListAdapter extends RecyclerView.Adapter {

    private static final String logTag = "OrderDocFileListAdapter";
    /**
     * The caller's own list, cleared and refilled by filter and refreshAdapter.
     */
    List<OrdDocRespoDetails> docs;
    private AppCompatActivity activity;
    private ArrayList<OrdDocRespoDetails> allDocs;
    /**
     * Called only when the viewer dialog reports a successful rename.
     */
    DocumentListFragment.docListRefresh refreshListener;

    /**
     * docs must be non-null, since its size is logged before anything else.
     */
    public OrderDocFileListAdapter(AppCompatActivity activity, List<OrdDocRespoDetails> docs, DocumentListFragment.docListRefresh refreshListener) {
        this.activity = activity;
        this.docs = docs;
        Log.d(logTag, " OrderDocFile::=> " + docs.size());
        allDocs = new ArrayList<>();
        this.refreshListener = refreshListener;
        allDocs.addAll(this.docs);
    }

    // Filters the shown documents by file name
    public void filter(String text) {
        Log.d(logTag, " filtertext::=> " + text + allDocs.size());
        // Both the filter text and each file name are lowercased with the default locale, so
        // matching ignores case. For example "rep" matches "Annual_Report.pdf".
        text = text.toLowerCase(Locale.getDefault());
        docs.clear();

        // Empty text restores the full list from allDocs.
        if (text.length() == 0) {
            docs.addAll(allDocs);
        } else {
            for (OrdDocRespoDetails doc : allDocs) {
                Log.d(logTag, " ::=> " + doc.getFileName());
                // Documents with a null or empty file name never match a non-empty filter.
                if (doc.getFileName() != null && !doc.getFileName().isEmpty() && doc.getFileName().toLowerCase(Locale.getDefault()).contains(text)) {
                    docs.add(doc);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyDocViewHolder) {
            OrdDocRespoDetails doc = docs.get(position);
            Log.d(logTag, " docname::=> " + doc.getDocumentName());
            MyDocViewHolder vh = (MyDocViewHolder) holder;
            // The click listener reads this id to find the document. It always looks in docs, so
            // ids stay correct after filtering as long as rows are rebound.
            vh.linearLayout.setId(position);
            vh.fileName.setText(doc.getFileName());
            // A pending image load from the row's last bind is cancelled first. With no document
            // name the row shows the progress bar and no icon.
            Glide.with(activity).clear(vh.imgIcon);
            if (doc.getDocumentName() == null || doc.getDocumentName().isEmpty()) {
                vh.imgIcon.setImageDrawable(null);
                vh.imgLoading.setVisibility(View.VISIBLE);
            } else {
                vh.imgLoading.setVisibility(View.GONE);
                // The type comes from substring tests, so a name such as "a.pdf.png" counts as a
                // pdf. Other extensions show no icon.
                if (doc.getDocumentName().contains(".pdf")) {
                    vh.imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pdf));
                    vh.imgIcon.setId(position);
                } else if (doc.getDocumentName().contains(".doc") || doc.getDocumentName().contains(".odt")) {
                    vh.imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.docs));
                    vh.imgIcon.setId(position);
                } else if (doc.getDocumentName().contains(".png") || doc.getDocumentName().contains(".jpg")) {
                    Log.d(logTag, "docimage::=> " + "https://files.example/" + doc.getDocumentName());
                    // The address is the estartup.files.url system property, or its default,
                    // followed by the document name. The placeholder animation shows until the
                    // image arrives.
                    Glide.with(activity).load(System.getProperty("estartup.files.url", "https://files.example/") + doc.getDocumentName()).placeholder(R.drawable.progress_animation).centerInside().into(vh.imgIcon);
                } else {
                    vh.imgIcon.setImageDrawable(null);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new MyDocViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return docs.size();
    }

    /**
     * The click listener is attached once per holder, not per bind, so it cannot capture a
     * position. It relies on the view id set in onBindViewHolder instead.
     */
    class MyDocViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.file_view_parent)
        RelativeLayout linearLayout;

        @BindView(R.id.file_view)
        LinearLayout llvFileView;

        @BindView(R.id.file_icon)
        ImageView imgIcon;

        @BindView(R.id.progress_bar)
        ProgressBar imgLoading;

        @BindView(R.id.txt_file_name)
        OpenSansTextView fileName;

        public MyDocViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the clicked view's id holds its adapter position
                    int matchPos = view.getId();
                    Object ob = docs.get(matchPos);
                    if (ob.getClass().getSimpleName().equals("OrdDocRespoDetails")) {
                        OrdDocRespoDetails doc = (OrdDocRespoDetails) ob;
                        String fileName = doc.getFileName();
                        // A null name becomes "", and a name without a dot gets ".jpg". So "scan"
                        // becomes "scan.jpg" and "" becomes ".jpg", and both are opened as images.
                        if (fileName == null)
                            fileName = "";
                        if (!fileName.contains("."))
                            fileName = fileName + ".jpg";

                        if (fileName.contains(".jpg") || fileName.contains(".png")) {
                            DocumentViewDialog documentDialog = new DocumentViewDialog(activity, new docRename() {
                                @Override
                                public void isSuccess(boolean isRenamed) {
                                    if(isRenamed){
                                        refreshListener.isRenameDocument(isRenamed);
                                }
                                }
                            });
                            Bundle args = new Bundle();
                            OrderDocumentsModel model = new OrderDocumentsModel();
                            // The dialog receives the currently shown list, which may be filtered,
                            // plus the tapped document's id.
                            model.setDetais(docs);
                            args.putParcelable("lstbundle", model);
                            args.putString("doc_id",String.valueOf(doc.getDocumentId()));
                            documentDialog.setArguments(args);
                            documentDialog.show(activity.getSupportFragmentManager(), logTag);

                        } else if (fileName.contains(".pdf") || fileName.contains(".doc") || fileName.contains(".odt")) {
                            DocumentActivity.downloadfiles(System.getProperty("estartup.files.url", "https://files.example/") + doc.getDocumentName(), fileName);
                        }
                    }
                }
            });

        }
    }
    /**
     * Replaces the shown list in place, and allDocs with it.
     */
    public void refreshAdapter(List<OrdDocRespoDetails> docs){
        // The argument must be a different list from docs. Passing docs itself clears it before
        // the copy, leaving both lists empty.
        this.docs.clear();
        this.docs.addAll(docs);
        allDocs.clear();
        allDocs.addAll(docs);
        notifyDataSetChanged();
    }
}
