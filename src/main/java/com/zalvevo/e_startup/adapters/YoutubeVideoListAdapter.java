/*
 * Lists YouTube items in a RecyclerView with a title filter, thumbnails and a tap callback. The
 * constructor copies the given list into filteredItems as the full set, and filter rebuilds items,
 * the list actually shown, from that copy. Binding tags each row and its thumbnail view with the
 * video id and starts thumbnail initialization. ThumbnailInitListener reads that tag to load the
 * image and keeps one loader per view in thumbnailLoaders, and a tap hands the row's tagged id to
 * GetVideoItem.
 */
package com.zalvevo.e_startup.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.data.youtube.Item;
import com.zalvevo.e_startup.module.videos.VideoActivity;
import com.zalvevo.e_startup.utilities.CustomException;
import com.zalvevo.e_startup.utilities.customwidgets.OpenSansTextView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YoutubeVideoListAdapter extends RecyclerView.Adapter {
    private static final String TAG = YoutubeVideoListAdapter.class.getSimpleName();
    /**
     * This is the caller's own list, and filter clears and refills it in place, so the caller sees
     * the filtered contents too.
     */
    private List<Item> items;
    /**
     * Holds the full set copied in the constructor; filter only reads it, so entries added to
     * items later are dropped on the next filter.
     */
    private ArrayList<Item> filteredItems;

    private Map<YouTubeThumbnailView, YouTubeThumbnailLoader> thumbnailLoaders;
    private ThumbnailInitListener thumbnailListener;
    Context context;
    GetVideoItem listener;

    public void filter(String filtertext) {
        Log.d(TAG, " filtertext::=> " + filtertext + filteredItems.size());

        String charText = filtertext.toLowerCase(Locale.getDefault());
        items.clear();
        // An empty text restores every item. Otherwise a title matches when its lowercase form
        // contains the lowercase text; for example, "Tax" becomes "tax" and matches "GST Tax
        // Guide".
        if (charText.length() == 0) {
            items.addAll(filteredItems);
        } else {
            for (Item list : filteredItems) {
                Log.d(TAG, " ::=> " + list.getSnippet().getTitle());
                // A null or empty title never matches a non-empty filter.
                if (list.getSnippet().getTitle() != null && !list.getSnippet().getTitle().isEmpty() && list.getSnippet().getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(list);
                }
            }
        }
        notifyDataSetChanged();

    }

    public interface GetVideoItem {
        public void getVideo(String videoId);
    }

    public YoutubeVideoListAdapter(Context context, List<Item> items, GetVideoItem listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        filteredItems = new ArrayList<>();
        filteredItems.addAll(this.items);

        thumbnailLoaders = new HashMap<YouTubeThumbnailView, YouTubeThumbnailLoader>();
        // One listener instance serves every thumbnail view and tells them apart only by the view
        // passed to each callback.
        thumbnailListener = new ThumbnailInitListener();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item)
        LinearLayout listItem;
        @BindView(R.id.thumbnail)
        YouTubeThumbnailView thumbnailView;
        @BindView(R.id.title)
        OpenSansTextView title;
        @BindView(R.id.description)
        OpenSansTextView description;
        @BindView(R.id.publish_date)
        OpenSansTextView publishdate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            listItem.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            // The tag is the video id set during binding; it stays null if that binding failed
            // before setting it.
            listener.getVideo((String) listItem.getTag());
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The row is cleared first, so a failed bind shows an empty row with no tag instead of the
        // previous item's data.
        if (viewHolder instanceof MyViewHolder) {
            ((MyViewHolder) viewHolder).listItem.setTag(null);
            ((MyViewHolder) viewHolder).title.setText("");
            ((MyViewHolder) viewHolder).description.setText("");
            ((MyViewHolder) viewHolder).publishdate.setText("");
            // The thumbnail tag must be set before initialize, because the success callback reads
            // it to choose the video.
            try {
                ((MyViewHolder) viewHolder).listItem.setTag(items.get(i).getId().getVideoId());
                ((MyViewHolder) viewHolder).thumbnailView.setTag(items.get(i).getId().getVideoId());
                ((MyViewHolder) viewHolder).thumbnailView.initialize(VideoActivity.YOUTUBE_API_KEY, thumbnailListener);
                ((MyViewHolder) viewHolder).title.setText(items.get(i).getSnippet().getTitle());
                ((MyViewHolder) viewHolder).description.setText(items.get(i).getSnippet().getDescription());
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

                // parse reads only the leading year-month-day part and ignores any trailing time
                // text, so formatting the result with the same pattern gives just the date.
                Date inputDate = inputFormat.parse(items.get(i).getSnippet().getPublishedAt());
                String outputDate = inputFormat.format(inputDate);

                ((MyViewHolder) viewHolder).publishdate.setText(Html.fromHtml("<b>Publish Date:- </b>" + outputDate));
            } catch (Exception e) {
                e.printStackTrace();
                // Fields set before the failure stay in place; for example, a bad publish date
                // leaves the title and description shown but the date blank.
                CustomException.getInstance().handleExcepion(e, context);
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.video_list_item, viewGroup, false);
        return new YoutubeVideoListAdapter.MyViewHolder(v);

    }


    @Override
    public int getItemCount() {
        // Counts the items currently shown, so after a filter this is the number of matches.
        return items.size();
    }

    private final class ThumbnailInitListener implements YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener {
        @Override
        public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
            // Registered before setVideo, so the loader's load and error callbacks reach this
            // listener.
            loader.setOnThumbnailLoadedListener(this);
            // Loaders are kept per view; a loader replaced for the same view is released.
            YouTubeThumbnailLoader previous = thumbnailLoaders.put(view, loader);
            // The identity check stops a loader from being released when it is stored again for
            // the same view.
            if (previous != null && previous != loader) {
                previous.release();
            }
            // This placeholder stays until the loader delivers the image.
            view.setImageResource(R.drawable.loading_thumbnail);
            loader.setVideo((String) view.getTag());
        }

        @Override
        public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
            view.setImageResource(R.drawable.no_thumbnail);
        }

        @Override
        public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
        }

        @Override
        public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason reason) {
            view.setImageResource(R.drawable.no_thumbnail);
        }
    }
}
