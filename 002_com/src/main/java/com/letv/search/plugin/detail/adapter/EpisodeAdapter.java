/*
 * Base list adapter for episode rows. It owns the video list that callers fill through getVideos,
 * the shared inflater and context, and the key and click listeners that subclasses attach in
 * getView. It also holds an integer display mode that decides which episode field formatEpisode
 * and the holders read. Every item id is 0.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class EpisodeAdapter extends BaseAdapter {
    protected final List<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();
    protected final LayoutInflater inflater;
    protected final Context context;
    protected View.OnKeyListener keyListener;
    protected View.OnClickListener clickListener;
    private int displayMode;

    public EpisodeAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public final DetailVideoInfo getVideo(final int position) {
        return this.videos.get(position);
    }

    /**
     * Reads the episodes field when the display mode is 11 and the aorder field otherwise. An
     * 8-character value is split 4-2-2 with dashes, so "12345678" becomes "1234-56-78"; any other
     * length, or null, comes back unchanged.
     */
    protected final String formatEpisode(final DetailVideoInfo video) {
        String episode;
        if (11 == displayMode) {
            episode = video.getEpisodes();
        } else {
            episode = video.getAorder();
        }
        if (episode != null && episode.length() == 8) {
            return episode.substring(0, 4 ) + "-" + 
                    episode.substring(4, 6) + "-" + episode.substring(6);
        }
        return episode;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are what getCount and
     * getView see.
     */
    public final List<DetailVideoInfo> getVideos() {
        return this.videos;
    }

    public final void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setKeyListener(final View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final void setDisplayMode(final int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return this.videos.size();
    }

    @Override
    public Object getItem(final int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0L;
    }
}
