/*
 * Pages through ad banners in a ViewPager, falling back to four bundled images when no ads are
 * loaded. The static mAdlist is shared by every instance and decides both the page count and what
 * each page shows, so the pages change over once the list has entries. Each page is a vp_image
 * view added to the pager and returned as its own key. Tapping a page opens the ad's link with an
 * ACTION_VIEW intent.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.model.AdData;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends PagerAdapter {
    public static List<AdData> mAdlist = new ArrayList<>();
    private Integer[] imageResources = {R.drawable.ic_trademojo, R.drawable.laptop, R.drawable.business_news, R.drawable.paper};
    private LayoutInflater inflater;
    private Context context;

    public GalleryPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, which instantiateItem returns.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        /**
         * Remove the View at position from the ViewPager.
         */
        ((ViewPager) parent).removeView((View) object);
    }

    @Override
    public int getCount() {
        // E.g. with no ads the count is 4, one per fallback image; with 7 ads it is 7.
        int count = imageResources.length;
        if (mAdlist.size() > 0) count = mAdlist.size();
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is added to the pager further down.
        view = inflater.inflate(R.layout.vp_image, null);

        ImageView imageView = view.findViewById(R.id.image_display);
        if (mAdlist.size() > 0) {
            Glide.with(context).load(mAdlist.get(position).getImage()).placeholder(R.drawable.laptop).into(imageView);
        } else
            imageView.setImageResource(imageResources[position]);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // On a fallback page there is no ad at that index, so the lookup throws and
                    // the catch prints the error and ignores the tap. An ad with an empty link
                    // also does nothing.
                    if (!TextUtils.isEmpty(mAdlist.get(position).getAd_link())) {
                        Intent my_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAdlist.get(position).getAd_link()));
                        context.startActivity(my_intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        /**
         * Add the newly created View to the ViewPager.
         */
        ViewPager vp = (ViewPager) container;
        vp.addView(view, 0);

        /**
         * Return the newly created View to the ViewPager.
         */
        return view;
    }
}
