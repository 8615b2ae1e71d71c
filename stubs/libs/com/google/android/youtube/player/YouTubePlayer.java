/*
 * Small stand-in for the YouTube Android Player API (com.google.android.youtube.player), written for this
 * project (stubs/): a player. No video is rendered here; see YouTubePlayerFragment.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    /** What initialises players (YouTubePlayerFragment). */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
