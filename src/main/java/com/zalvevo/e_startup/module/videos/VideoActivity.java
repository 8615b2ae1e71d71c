/*
 * Shows a searchable list of a channel's YouTube videos above an embedded player that stays hidden
 * until needed. onCreate binds the views, starts initialising the player fragment and asks
 * VideoPresenter for the list; the presenter calls showYoutubeVideoList, which builds the adapter.
 * Tapping a row loads its video id into the player kept from onInitializationSuccess, and the
 * toolbar search filters the adapter as the text changes. Player visibility changes in three
 * places: hidden while typing, shown on submit and shown on picking a video.
 */
package com.zalvevo.e_startup.module.videos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvevo.e_startup.R;
import com.zalvevo.e_startup.adapters.YoutubeVideoListAdapter;
import com.zalvevo.e_startup.data.youtube.Item;
import com.zalvevo.e_startup.services.APIClient;
import com.zalvevo.e_startup.services.APIService;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class VideoActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener, VideoContract.View {


    @BindView(R.id.rclrList)
    RecyclerView rclrView;
    @BindView(R.id.player)
    RelativeLayout rlvPlayer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    YouTubePlayerFragment youtubePlayerFragment;
    SearchView searchView;
    YoutubeVideoListAdapter adapter;
    private VideoContract.Presenter presenter;
    /**
     * Assigned only when initialisation succeeds with a fresh player; it stays null otherwise.
     */
    private YouTubePlayer youTubePlayer;
    private CompositeDisposable disposables = new CompositeDisposable();
    private APIService apiService;
    private static final String TAG = VideoActivity.class.getSimpleName();
    /**
     * Read once, when onCreate passes it to the player fragment, so it must hold the key before
     * the activity starts.
     */
    public static String YOUTUBE_API_KEY;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_righ);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_channel);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        apiService = APIClient.getClient(this).create(APIService.class);
        // Looked up through the framework fragment manager because YouTubePlayerFragment is an
        // android.app.Fragment.
        youtubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
        // Initialisation completes asynchronously and reports back through onInitializationSuccess
        // or onInitializationFailure on this activity.
        youtubePlayerFragment.initialize(YOUTUBE_API_KEY, this);
        // The player area stays hidden until a video is picked or a search is submitted.
        rlvPlayer.setVisibility(View.GONE);
        rclrView.setHasFixedSize(true);
        rclrView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        presenter = new VideoPresenter(this, this);
        presenter.getYoutubeVideoList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_estartup_video, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search item's action view must be an androidx SearchView for this cast to succeed.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the search view to do its default submit handling after
                // the player is shown.
                rlvPlayer.setVisibility(View.VISIBLE);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, " search ::=> " + newText);
                rlvPlayer.setVisibility(View.GONE);
                // Filters the adapter built in showYoutubeVideoList on every keystroke, with the
                // player hidden so the list has the space.
                if (adapter != null) {
                    adapter.filter(newText);
                }

                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

        // The flag reports whether the player was restored; the reference is kept only when it was
        // not.
        if (!b) {
            this.youTubePlayer = youTubePlayer;
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            // The library's error dialog uses request code 1, and its result reaches
            // onActivityResult, which does nothing.
            result.getErrorDialog(this, 1).show();
        } else {
            // Formats the player_error string with the result's text for errors the user cannot
            // resolve.
            String error = String.format(getString(R.string.player_error), result.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showYoutubeVideoList(List<Item> itemList) {
        Log.d(TAG, " youtube::=> " + itemList.size());
        // A new adapter is built on each call; its GetVideoItem callback receives the video id of
        // the tapped row.
        adapter = new YoutubeVideoListAdapter(this, itemList, new YoutubeVideoListAdapter.GetVideoItem() {
            @Override
            public void getVideo(String videoId) {
                // Rows without a video id are ignored here, though the presenter already drops
                // such entries.
                if (videoId != null && youTubePlayer != null) {
                    rlvPlayer.setVisibility(View.VISIBLE);
                    Log.d(TAG, "searchview:: => " + searchView.isActivated());
                    youTubePlayer.loadVideo(videoId);
                }
            }

        });
        rclrView.setAdapter(adapter);
        // Runs right after setAdapter, so the new adapter draws its full list.
        adapter.notifyDataSetChanged();
    }


}
