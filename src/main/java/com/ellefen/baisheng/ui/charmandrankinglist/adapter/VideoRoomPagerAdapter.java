/*
 * Feeds a ViewPager with one new VideoRoomFragment per VideoSquare, built on demand from the list
 * held here. setVideos replaces the list and addVideos appends to it, and each then calls
 * notifyDataSetChanged. addVideos needs an earlier setVideos, because it appends to the list
 * setVideos stored.
 */
package com.ellefen.baisheng.ui.charmandrankinglist.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ellefen.baisheng.data.model.VideoSquare;
import com.ellefen.baisheng.ui.charmandrankinglist.VideoRoomFragment;

import java.util.List;

public class VideoRoomPagerAdapter extends FragmentStatePagerAdapter {
    private List<VideoSquare> videos;

    public VideoRoomPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end of the list yields null instead of a fragment.
        if (videos.size() > position) {
            VideoRoomFragment fragment = new VideoRoomFragment();
            fragment.setVideoSquare(videos.get(position));
            return fragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return videos == null || videos.size() == 0 ? 0 : videos.size();
    }

    public void setVideos(List<VideoSquare> videos) {
        // The old list is emptied in place, so a caller still holding it from getVideos sees it
        // empty.
        if (this.videos != null) {
            this.videos.clear();
        }
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void addVideos(List<VideoSquare> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public List<VideoSquare> getVideos() {
        return videos;
    }
}
