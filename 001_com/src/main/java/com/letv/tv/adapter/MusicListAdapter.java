/*
 * Feeds a list of songs into list rows, inflating the row layout only for new views and handing
 * each song to its holder along with two flags: whether that row is the index the helper reports
 * as playing, and whether playback is active. The helper is read again on every getView call, so
 * rows show its state only when they are rebound.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.tv.R;
import com.letv.tv.adapter.holder.MusicListViewHolder;
import com.letv.tv.model.MusicStationSongModel;
import com.letv.tv.utils.MusicDisplayListHelper;

import java.util.List;

/**
 * Adapter for song list
 */
public class MusicListAdapter extends BaseAdapter {
    /**
     * Key for a second tag that holds the row's position, kept apart from the plain tag that
     * stores the holder.
     */
    private final int KEY_TAG = R.id.music_list_item_id;

    private List<MusicStationSongModel> mSongs;
    private Context mContext;
    private MusicDisplayListHelper mHelper;

    public MusicListAdapter(Context context, MusicDisplayListHelper helper) {
        mContext = context;
        mHelper = helper;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the list shows the new
     * songs only once a refresh is requested.
     */
    public void setData(List<MusicStationSongModel> songs) {
        mSongs = songs;
    }

    @Override
    public int getCount() {
        return mSongs == null ? 0 : mSongs.size();
    }

    @Override
    public Object getItem(int position) {
        return mSongs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_music_list_item, parent, false);
            convertView.setTag(new MusicListViewHolder(convertView));
        }
        boolean isSelected = mHelper.getPlayingIndex() == position;
        boolean isPlaying = mHelper.isMusicPlaying();
        convertView.setActivated(isSelected);
        convertView.setTag(KEY_TAG, position);
        MusicListViewHolder holder = (MusicListViewHolder) convertView.getTag();
        holder.setMusicInformation(mSongs.get(position), position, isSelected, isPlaying);
        return convertView;
    }
}
