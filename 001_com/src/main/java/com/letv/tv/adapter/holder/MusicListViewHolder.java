package com.letv.tv.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.model.MusicStationSongModel;

/**
 * One row of the music station's song list: the song's number, "song - singer", and on the
 * playing row (the row the list activates) a mark of whether it plays or is paused.
 */
public class MusicListViewHolder {
    private final View mItemView;
    private final TextView mIndex;
    private final TextView mName;
    private final ImageView mState;

    public MusicListViewHolder(View itemView) {
        mItemView = itemView;
        mIndex = (TextView) itemView.findViewById(R.id.music_item_index);
        mName = (TextView) itemView.findViewById(R.id.music_item_name);
        mState = (ImageView) itemView.findViewById(R.id.music_item_state);
    }

    public void setMusicInformation(MusicStationSongModel song, int position, boolean isSelected, boolean isPlaying) {
        mIndex.setText(String.valueOf(position + 1));
        String singer = song == null ? null : song.getSinger();
        String name = song == null ? "" : song.getName();
        mName.setText(singer == null || singer.length() == 0 ? name : name + " - " + singer);
        setMusicPauseState(isPlaying);
    }

    /**
     * Shows the play or pause mark on the row that is activated as the playing song; other rows
     * show none.
     */
    public void setMusicPauseState(boolean isPlaying) {
        mState.setVisibility(mItemView.isActivated() ? View.VISIBLE : View.INVISIBLE);
        mState.setImageResource(isPlaying ? R.drawable.play_play_pic : R.drawable.play_pause_pic);
    }
}
