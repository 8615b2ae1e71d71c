/*
 * Pages through other documents as zoomable images. Each page inflates vp_touch_imgview and loads
 * the document's image into its TouchImageView from the files base address plus the document name.
 * The ViewPager creates and removes pages through instantiateItem and destroyItem. The page view
 * returned by instantiateItem is the key that isViewFromObject compares.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.docfolders.ord_folder.OtherDocument;
import com.zalvevo.e_startup.utilities.customwidgets.TouchImageView;

import java.util.List;

public class OtherDocViewGalleryAdapter extends PagerAdapter {
    private Context context;
    private String baseUrl ;
    List<OtherDocument> documents;
    private int position = 0;
    public OtherDocViewGalleryAdapter(Context context, String baseUrl, List<OtherDocument> documents) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.documents = documents;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.vp_touch_imgview, container, false);
        TouchImageView imageView = (TouchImageView) layout.findViewById(R.id.image_display);
        // The address comes from the estartup.files.url system property or its default. The
        // placeholder shows while the image loads.
        Glide.with(context).load(System.getProperty("estartup.files.url", "https://files.example/") + documents.get(position).getDocumentName()).placeholder(R.drawable.progress_animation).into(imageView);
        container.addView(layout, 0);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same page view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page matches only its own view, since instantiateItem returns the layout itself.
        return view.equals( o);
    }
  /**
   * pos must lie between 0 and getCount() - 1, or documents.get throws IndexOutOfBoundsException.
   */
  public OtherDocument getCurrentObj(int pos){
        return documents.get(pos);
  }
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
