/*
 * Pages through document images in a ViewPager, one zoomable image per document. Each page is
 * inflated on demand, loaded by Glide from a remote address, and removed when the pager discards
 * it. The page view itself is the key object the pager tracks.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.docfolders.ord_doc.OrdDocRespoDetails;
import com.zalvevo.e_startup.utilities.customwidgets.TouchImageView;

import java.util.List;

public class DocumentViewGalleryAdapter extends PagerAdapter {

    List<OrdDocRespoDetails> documents;
    private Context context;
    private String imageBaseUrl;
    private int pageIndex=0;

    public DocumentViewGalleryAdapter(Context context, String imageBaseUrl, List<OrdDocRespoDetails> documents) {
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        this.documents = documents;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view as its key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.vp_touch_imgview, container, false);
        TouchImageView imageDispaly = view.findViewById(R.id.image_display);
        // The address joins a base from the estartup.storage.url system property, or its built-in
        // default, directly with the document name, adding no separator.
        String url = System.getProperty("estartup.storage.url", "https://storage.example/") + documents.get(position).getDocumentName();
        Glide.with(context).load(url).placeholder(R.drawable.progress_animation).into(imageDispaly);

        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state, and restoreState correspondingly
        // ignores what it receives.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    /**
     * Returns the document at a pager index; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public OrdDocRespoDetails getCurrentObj(int index){

        return documents.get(index);

    }

}
