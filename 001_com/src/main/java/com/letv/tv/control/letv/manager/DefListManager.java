/*
 * Holds the player's episode list and a separate highlight list, tracks which video id is playing,
 * and relays list events to registered IPlayerVideoListListener objects. updateVideoList replaces
 * the lists and notifies listeners, and updatePlayingVideoId records the current id. Id lookups
 * then search the main list first, and several of them fall back to the highlight list. Clicks,
 * focus changes and similar UI events come in through the on... methods and go out unchanged to
 * every listener in registration order. All notify helpers share one listener list, and onRelease
 * empties it.
 */
package com.letv.tv.control.letv.manager;

import android.text.TextUtils;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.model.VideoAuthInfo;

import java.util.ArrayList;
import java.util.List;

public class DefListManager implements IPlayerVideoListManager {
    protected String logTag = this.getClass().getSimpleName();
    private List<VideoPlayListItemModel> mVideoList;
    private List<VideoPlayListItemModel> mHighLightList;
    /**
     * Starts at -1 before any list arrives. Each updateVideoList resets it to 0, and nothing else
     * in this class changes it.
     */
    private int curVideoListPackIndex = -1;
    /**
     * Id of the current video, compared with equals against getVideoId of items in either list.
     * Null or empty means nothing is playing.
     */
    private String mPlayingVideoId;
    private final List<IPlayerVideoListListener> mPlayerVideoListListenerList = new ArrayList<>();
    private ILePlayerHelper playerViewHelper;
    /**
     * Public with no setter here, so callers assign it directly. getDetailModel returns whatever
     * was last assigned, or null.
     */
    public DetailModel mDetailModel;

    @Override
    public ILePlayerHelper getPlayerViewHelper() {
        return playerViewHelper;
    }

    @Override
    public void setPlayerViewHelper(ILePlayerHelper playerViewHelper) {
        this.playerViewHelper = playerViewHelper;
    }

    @Override
    public void onRelease() {
        // Only the listeners are dropped. The lists, playing id and helper stay, so lookups still
        // work after release but no events are delivered.
        mPlayerVideoListListenerList.clear();
    }

    @Override
    public void updateVideoList(List<VideoPlayListItemModel> videoList, boolean isRefresh) {
        // Leaves mHighLightList as set by any earlier call, so a previous highlight list still
        // takes part in lookups.
        mVideoList = videoList;
        curVideoListPackIndex = 0;
        notifyVideoListUpdate(isRefresh);
    }

    @Override
    public void updateVideoList(List<VideoPlayListItemModel> videoList, List<VideoPlayListItemModel> highLightList, boolean isRefresh) {
        mVideoList = videoList;
        mHighLightList = highLightList;
        curVideoListPackIndex = 0;
        notifyVideoListUpdate(isRefresh);
    }

    @Override
    public void updateVideoRecord(int pos, int VideoRecord) {
        // VideoRecord is used as the index into mVideoList and pos as the value passed to
        // setRecord. For example, (120, 2) sets record 120 on the third item. A negative pos, or
        // an index at or past the list size, does nothing.
        if (pos > -1 && VideoRecord < mVideoList.size()) {
            mVideoList.get(VideoRecord).setRecord(pos);
        }
    }

    @Override
    public void onVideoListError() {
        // Listeners receive empty strings for both the error description and the source.
        notifyVideoListErrorUpdate("", "");
    }

    @Override
    public void updatePlayingVideoId(String videoId) {
        // Empty ids and repeats of the current id are ignored, so listeners hear about each change
        // once. The id is stored before notifying, so a listener that queries this manager sees
        // the new value.
        if (!TextUtils.isEmpty(videoId) && !videoId.equals(mPlayingVideoId)) {
            mPlayingVideoId = videoId;
            notifyPlayingVideoUpdate(mPlayingVideoId);
        }
    }

    @Override
    public boolean isVideoPlaying(String videoId) {
        return TextUtils.isEmpty(videoId) ? false : videoId.equals(mPlayingVideoId);
    }

    @Override
    public boolean isLastVideo(String videoId) {
        // Compares the index from getPlayingVideoIndex with the last position. With 5 items, this
        // is true only when the playing id sits at index 4.
        return getPlayingVideoIndex() == getItemCount() - 1;
    }


    @Override
    public int getItemCount() {
        return mVideoList != null ? mVideoList.size() : 0;
    }

    @Override
    public int getVideoListPackIndex() {
        return curVideoListPackIndex;
    }


    @Override
    public int getPlayingVideoIndex() {
        // Searches only the main list, so an id found only in the highlight list gives -1.
        // isHuaXuIndex covers that list.
        if (!TextUtils.isEmpty(mPlayingVideoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                if (mPlayingVideoId.equals(cur.getVideoId())) {
                    return i;
                }
            }
        } else {
            return -1;
        }

        return -1;
    }


    @Override
    public VideoPlayListItemModel getPlayingItem() {
        if (!TextUtils.isEmpty(mPlayingVideoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                if (mPlayingVideoId.equals(cur.getVideoId())) {
                    return cur;
                }
            }

            // Reached only when the main list has no match, so a playing highlight item is found
            // here.
            if (mHighLightList != null && mHighLightList.size() > 0) {
                for (int i = 0; i < mHighLightList.size(); i++) {
                    VideoPlayListItemModel cur = mHighLightList.get(i);
                    if (mPlayingVideoId.equals(cur.getVideoId())) {
                        return cur;
                    }
                }
            }

        } else {
            return null;
        }

        return null;
    }

    @Override
    public VideoPlayListItemModel getMultiVideoFirstItem() {
        // Uses the main list whenever it has been set, even if it is empty, in which case
        // getItem(0) gives null. Only a null main list falls back to the first highlight item.
        return mVideoList != null ? getItem(0) : getItemForHuaXu(0);
    }

    @Override
    public VideoPlayListItemModel getItem(int position) {
        return position >= 0 && position < getItemCount() ? mVideoList.get(position) : null;
    }

    @Override
    public VideoPlayListItemModel getItemForHuaXu(int position) {
        return (position >= 0 && mHighLightList != null && position < mHighLightList.size()) ? mHighLightList.get(position) : null;
    }

    @Override
    public VideoPlayListItemModel getItem(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                if (videoId.equals(cur.getVideoId())) {
                    return cur;
                }
            }

            if (mHighLightList != null) {
                for (int i = 0; i < mHighLightList.size(); i++) {
                    if (videoId.equals(mHighLightList.get(i).getVideoId())) {
                        return mHighLightList.get(i);
                    }
                }

            } else {
                return null;
            }

        } else {
            return null;
        }

        return null;
    }

    @Override
    public VideoPlayListItemModel getExtendItem(String videoId) {

        if (!TextUtils.isEmpty(videoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                // Matches on getExternalVideoId rather than getVideoId, and searches only the main
                // list.
                if (videoId.equals(cur.getExternalVideoId())) {
                    return cur;
                }
            }
        } else {
            return null;
        }

        return null;
    }


    @Override
    public int getItemIndex(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                if (videoId.equals(cur.getVideoId())) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    @Override
    public int getItemIndexForHuaXu(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return -1;
        }

        if (mHighLightList != null && mHighLightList.size() > 0) {
            for (int i = 0; i < mHighLightList.size(); i++) {
                VideoPlayListItemModel cur = mHighLightList.get(i);
                if (videoId.equals(cur.getVideoId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public VideoPlayListItemModel getNextItem(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                if (videoId.equals(cur.getVideoId())) {
                    // Stays within the list where the id was found. With 3 items and the id at
                    // index 2, this asks for index 3 and gets null, not the first highlight item.
                    return getItem(i + 1);
                }
            }

            if (mHighLightList != null) {
                for (int i = 0; i < mHighLightList.size(); i++) {
                    if (videoId.equals(mHighLightList.get(i).getVideoId())) {
                        return this.getItemForHuaXu(i + 1);
                    }
                }
            } else {
                return null;
            }

        } else {
            return null;
        }

        return null;
    }

    @Override
    public VideoPlayListItemModel getPrevItem(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                VideoPlayListItemModel cur = mVideoList.get(i);
                if (videoId.equals(cur.getVideoId())) {
                    // At index 0 this asks for -1, which getItem rejects, so the first item has no
                    // previous item. Highlight items are not searched.
                    return getItem(i - 1);
                }
            }

        } else {
            return null;
        }

        return null;
    }

    @Override
    public void addVideoListListener(IPlayerVideoListListener listener) {
        // contains uses equals, so registering the same listener twice leaves one entry, and it is
        // notified once per event.
        if (!mPlayerVideoListListenerList.contains(listener)) {
            mPlayerVideoListListenerList.add(listener);
        }
    }

    @Override
    public void removeVideoListListener(IPlayerVideoListListener listener) {
        mPlayerVideoListListenerList.remove(listener);
    }

    @Override
    public void onVideoListItemClick(View view) {
        notifyVideoListItemClick(view);
    }

    @Override
    public void onVideoListItemOutClick(String videoId) {
        Logger.d(logTag, "onVideoListItemOutClick");
        // The video id is forwarded as the from argument of the listener callback.
        notifyVideoListItemOutClick(videoId);
    }

    @Override
    public void onVideoListItemFocusChange(View view, boolean hasFocus) {
        notifyVideoListItemFocusChange(view, hasFocus);
    }

    @Override
    public DetailModel getDetailModel() {
        return mDetailModel;
    }


    @Override
    public int isHuaXuIndex() {
        // Gives the position of the playing id within the highlight list. It returns -1 when
        // nothing plays, when the list is null or empty, or when the id is not in it.
        if (!TextUtils.isEmpty(mPlayingVideoId) && mHighLightList != null && mHighLightList.size() > 0) {
            for (int i = 0; i < mHighLightList.size(); i++) {
                if (mPlayingVideoId.equals(mHighLightList.get(i).getVideoId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo, boolean isSuccess) {
        // Authorization results are not stored here; they are only passed to each current
        // listener.
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onGetVideoAuthInfo(videoAuthInfo, isSuccess);
        }
    }

    /**
     * 通知播放当前视频更新
     */
    private void notifyPlayingVideoUpdate(String videoId) {
        // Each notify helper walks the shared listener list in registration order, synchronously
        // on the calling thread.
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onPlayingVideoUpdate(videoId);
        }
    }

    private void notifyVideoListUpdate(boolean playerNew) {
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onVideoListUpdate(playerNew);
        }
    }

    private void notifyVideoListItemClick(View itemView) {
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onVideoListItemClick(itemView);
        }
    }

    private void notifyVideoListItemFocusChange(View itemView, boolean hasFocus) {
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onVideoListItemFocusChange(itemView, hasFocus);
        }
    }

    private void notifyVideoListErrorUpdate(String errorDesc, String from) {
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onVideoListError(errorDesc, from);
        }
    }

    private void notifyVideoListItemOutClick(String from) {
        for (IPlayerVideoListListener listener : mPlayerVideoListListenerList) {
            listener.onVideoListItemOutClick(from);
        }
    }

}
