/*
 * Shows the music station playlist as an overlay attached to the activity's content frame. Opening
 * it hides the station controller and the focus highlight, and closing it restores both. Song
 * data, the current song and the play state come from the listener. While the list is open, the
 * view controller's switch callback moves the active mark between visible rows. Selecting a row
 * asks the view controller to load more songs. Clicking a row plays it and closes the list, as
 * does releasing Back or Escape.
 */
package com.letv.tv.utils;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.MusicStationControllerActivity;
import com.letv.tv.activity.playactivity.controllers.music.MusicStationPlayController;
import com.letv.tv.activity.playactivity.controllers.music.MusicStationPlayController.OnMusicSwitchListener;
import com.letv.tv.adapter.MusicListAdapter;
import com.letv.tv.adapter.holder.MusicListViewHolder;
import com.letv.tv.model.MusicStationSongModel;
import com.letv.tv.utils.MusicStationController.IMusicStationControllerHost;
import com.letv.tv.utils.MusicStationController.MusicStationContollerListener;

import java.util.List;

public class MusicDisplayListHelper {

    private ViewGroup mParentView;
    private ViewGroup mContainerView;
    private ListView mListView;
    private MusicListAdapter mAdapter;
    private MusicStationPlayController mViewController;
    private MusicStationControllerActivity mActivity;
    private boolean mIsPlaying;
    private TextView mSingleInfo;
    private AbsFocusView mFocusView;
    private MusicStationController mController;
    private MusicStationContollerListener mListener;
    /**
     * Plays the clicked position through the listener and closes the overlay; with no listener a
     * click does nothing.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mListener != null) {
                mListener.playSong(position);
                closeMusicplayList();
            }
        }

    };

    private OnMusicSwitchListener mSwitchListener = new OnMusicSwitchListener() {

        @Override
        public void onSwitchMusic(int previousIndex, int currentIndex, MusicStationSongModel songModel) {
            Logger.print("MusicDisplayListHelper", "setOnMusicSwitchListener,previousIndex:"
                    + previousIndex + ",currentIndex" + currentIndex + ",songModel:" + songModel);

            // With no rows laid out there is no visible range to update.
            if (mListView.getChildCount() == 0) {
                return;
            }
            // Each row carries its adapter position under this tag id, so the first and last
            // children give the visible range; e.g. rows tagged 10 to 17 with previousIndex 12
            // make child 2 the row to deactivate.
            int firstIndex = (int) mListView.getChildAt(0).getTag(R.id.music_list_item_id);
            int lastIndex = (int) mListView.getChildAt(mListView.getChildCount() - 1).getTag(R.id.music_list_item_id);

            if (previousIndex >= firstIndex && previousIndex <= lastIndex) {
                View listView = mListView.getChildAt(previousIndex - firstIndex);
                listView.setActivated(false);
                final MusicListViewHolder holder = (MusicListViewHolder) listView.getTag();
                // The row's plain tag holds its view holder, which gets the play state cached in
                // mIsPlaying.
                holder.setMusicPauseState(isMusicPlaying());
            }

            if (currentIndex >= firstIndex && currentIndex <= lastIndex) {
                View listView = mListView.getChildAt(currentIndex - firstIndex);
                listView.setActivated(true);
                final MusicListViewHolder holder = (MusicListViewHolder) listView.getTag();
                holder.setMusicPauseState(isMusicPlaying());
            }
        }

        @Override
        public void requestRefreshPlayList() {
            // Rebuilds only while the overlay is shown; a null list from a missing listener is
            // still handed to the adapter.
            if (isMusicListShowing()) {
                List<MusicStationSongModel> songModels = null;
                if (mListener != null) {
                    songModels = mListener.getSongList();
                }
                mAdapter.setData(songModels);
                mAdapter.notifyDataSetChanged();
                mListView.requestFocus();
            }
        }
    };

    private OnItemSelectedListener mOnItemSelectListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Every selection change reports its position so the view controller can decide
            // whether to fetch more songs.
            mViewController.loadMoreSong(position);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public MusicDisplayListHelper(MusicStationControllerActivity activity,
            IMusicStationControllerHost iMusicStationControllerHost, MusicStationController controller,
            MusicStationContollerListener listener) {
        mActivity = activity;
        if (iMusicStationControllerHost != null) {
            mViewController = iMusicStationControllerHost.getViewController();
        }
        // The overlay is inflated against, and later added to, the activity's content frame.
        mParentView = (ViewGroup) activity.findViewById(android.R.id.content);
        mController = controller;
        mListener = listener;
        init();
    }

    private void init() {

        // Inflated without attaching so open and close can add and remove it themselves.
        mContainerView = (ViewGroup) LayoutInflater.from(mActivity).inflate(R.layout.layout_music_list, mParentView, false);
        mSingleInfo = (TextView) mContainerView.findViewById(R.id.title_singer_info);
        mListView = (ListView) mContainerView.findViewById(R.id.music_listView);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemSelectedListener(mOnItemSelectListener);
        mAdapter = new MusicListAdapter(mActivity, this);
        mListView.setAdapter(mAdapter);
    }

    public void openMusicPlayList() {
        mController.hide();
        setFocusViewVisibility(false);
        // Close removes the container, so reopening adds it again; the guard prevents adding a
        // view that already has a parent, which ViewGroup rejects with an exception.
        if (mContainerView.getParent() == null) {
            mParentView.addView(mContainerView);
        }
        mContainerView.setVisibility(View.VISIBLE);
        // The play state is sampled once per open; after that only the media next and previous
        // keys change it.
        mIsPlaying = mListener != null ? mListener.isPlaying() : false;
        refreshPlayList();
        // Switch callbacks are wanted only while the list is open; close clears this registration.
        mViewController.setOnMusicSwitchListener(mSwitchListener);
    }

    private void refreshPlayList() {
        List<MusicStationSongModel> songModels = null;
        if (mListener != null) {
            songModels = mListener.getSongList();
        }
        MusicStationSongModel currentSong = mListener != null ? mListener.getCurrentSong() : null;
        // With no current song or no list the index is 0; a current song missing from the list
        // gives -1 from indexOf.
        int currentIndex = currentSong != null && songModels != null ? songModels.indexOf(currentSong) : 0;
        if (mController.getCurrentLabel() != null) {
            String labelName = mController.getCurrentLabel().getName();
            int songCount = mController.getTotalSongCount();
            String message;
            // A count of 0 shows only the label name; otherwise the name and the count, as text,
            // fill the format string.
            if (songCount != 0) {
                message = String.format(mActivity.getString(R.string.music_playlist_label_info), labelName, String.valueOf(songCount));
            } else {
                message = labelName;
            }
            mSingleInfo.setText(message);
        }

        Logger.print("MusicDisplayListHelper", "currentLabel index:" + currentIndex + ",currentLabel:" + mController.getCurrentLabel());
        mAdapter.setData(songModels);
        mAdapter.notifyDataSetChanged();
        // Selects the current song's row so the focus requested next lands on it.
        mListView.setSelection(currentIndex);
        mListView.requestFocus();
    }

    public boolean isMusicPlaying() {
        return mIsPlaying;
    }

    public void closeMusicplayList() {
        // Both detaching and hiding make isMusicListShowing false.
        mParentView.removeView(mContainerView);
        mContainerView.setVisibility(View.GONE);
        setFocusViewVisibility(true);
        mViewController.setOnMusicSwitchListener(null);
    }

    public boolean isMusicListShowing() {
        // True only when the overlay is both attached and visible.
        return mContainerView.getParent() != null && mContainerView.getVisibility() == View.VISIBLE;
    }

    public int getPlayingIndex() {
        // Yields -1 when the current song is not in the returned list.
        return mListener == null ? 0 : mListener.getSongList().indexOf(mListener.getCurrentSong());
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (isMusicListShowing()) {
            // Key downs are passed on unhandled so each press acts once, on release.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                // Skipping tracks marks the state as playing, but false is returned so the caller
                // still performs the skip.
                mIsPlaying = true;
                return false;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                closeMusicplayList();
                return true;
            default:
                return false;
            }
        }
        return false;
    }

    public void setFocusViewVisibility(boolean visible) {
        if (mFocusView == null) {
            // The focus view is looked up once and cached; if none is found, visibility changes
            // are skipped.
            mFocusView = FocusViewUtil.findFocusViewOfContainer(mActivity.findViewById(android.R.id.content));
        }
        if (mFocusView != null) {
            // INVISIBLE hides the highlight while keeping its layout space.
            mFocusView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
