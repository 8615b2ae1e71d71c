/*
 * Shows a list of local files as rows, each with the file name and an icon or preview chosen from
 * the path's ending. The caller's list is read by position. A null entry still counts as a row but
 * leaves its holder unbound. onCreateViewHolder always builds a ClickedImageHolder, so the type
 * check in onBindViewHolder passes for every holder this adapter creates.
 */
package com.zalvevo.e_startup.adapters;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;

import java.io.File;
import java.util.List;

public class DocumentListItemAdapter extends RecyclerView.Adapter{

    private final static String logTag = DocumentListItemAdapter.class.getSimpleName();
    private List<File> files;
    private AppCompatActivity activity;


    public DocumentListItemAdapter(AppCompatActivity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClickedImageHolder) {
            // Null entries skip all binding, so a recycled holder keeps whatever it showed before.
            if(files.get(position)!=null){
                ClickedImageHolder vHolder = (ClickedImageHolder) holder;
                // The progress bar is hidden on every bind, and nothing here shows it again.
                vHolder.imgLoading.setVisibility(View.GONE);
                String filePath = files.get(position).getPath();
                Log.d(logTag, " filename::=> "+files.get(position).getPath());
                vHolder.txtFileName.setText(files.get(position).getName());

                // Matching is on the literal, case-sensitive ending: ".pdf" and ".doc" get fixed
                // icons. Any other path, for example one ending in ".PDF" or ".docx", is loaded as
                // an image from its file Uri.
                if (filePath.endsWith(".pdf")) {
                    vHolder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pdf));
                }else if (filePath.endsWith(".doc")) {
                    vHolder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.docs));

                }else{
                    vHolder.imageView.setImageURI(Uri.fromFile(new File(files.get(position).getPath())));
                    // Only in the image branch is the File stored as the view's tag and the view
                    // id replaced by the row position.
                    vHolder.imageView.setTag(files.get(position));
                    vHolder.imageView.setId(position);
                }

            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_imageview, parent, false);

        return new ClickedImageHolder(v);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class ClickedImageHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.image)
        ImageView imageView;

        @BindView(R.id.pdf_view)
        ImageView pdfView;

        @BindView(R.id.progress_bar)
        ProgressBar imgLoading;

        @BindView(R.id.txt_filename)
        OpenSansTextView txtFileName;

        String className = ClickedImageHolder.class.getSimpleName();

        public ClickedImageHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
