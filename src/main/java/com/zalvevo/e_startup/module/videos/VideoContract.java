/*
 * Pairs the video screen with its presenter; the view receives the filtered list of videos.
 */
package com.zalvevo.e_startup.module.videos;

import com.zalvevo.e_startup.data.youtube.Item;

import java.util.List;

public interface VideoContract {


    public interface View {
        void showYoutubeVideoList(List<Item> itemList);

    }

    public interface Presenter {
        void getYoutubeVideoList();

    }
}
