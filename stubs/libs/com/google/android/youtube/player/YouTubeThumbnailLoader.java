/*
 * Small stand-in for the YouTube Android Player API (com.google.android.youtube.player), written for this
 * project (stubs/): loads a video's thumbnail into its YouTubeThumbnailView. Thumbnails are
 * not fetched here: setVideo reports the video as loaded, and the view keeps what the app set on it.
 */
package com.google.android.youtube.player;

public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(String videoId) {
        if (listener != null) {
            listener.onThumbnailLoaded(view, videoId);
        }
    }

    /** Frees the loader: it reports nothing more. */
    public void release() {
        listener = null;
    }

    public enum ErrorReason {
        UNKNOWN
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }
}
