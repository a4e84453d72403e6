/*
 * Keeps the episode list for the current playback and decides what plays when a video ends or when
 * the user asks for the next or previous one. It registers itself as the local IPlayList service
 * while it is initialised. onStartingNewPlayback resets the list to FETCHING and setListDataSource
 * fills it as READY or ERROR. getCurrentIndex finds the playing video's id in that list, and
 * completion handling, media keys and changeVideo use that index to pick a neighbour, notify
 * OnVideoChangedListeners and then hand the resource to the playing context. Whenever the list
 * view is shown it gets the latest data, and it hides itself 10 seconds after the last key press.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.tv.activity.playactivity.controllers.view.IPlayListView;
import com.letv.tv.common.player.LePlaySettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto play next video after one video is finished.
 */
public class PlayListController extends BaseController implements IPlayList {

    // 自动隐藏剧集选择的时间 MS
    private static final int DELAY_AUTO_HIDE_PLAY_LIST = 10 * 1000;

    /**
     * Null until setListDataSource receives a non-null list, and cleared again for each new
     * playback; a null list makes every index lookup return -1.
     */
    protected List<IPlayingContext.IPlayingResource> playingResources = null;
    private List<OnVideoChangedListener> mListener = null;
    /**
     * Passed to the list view along with the adapter so it can show loading, content or an error.
     */
    private PlayListState mState = PlayListState.FETCHING;
    private ControllerPlayListAdapter mAdapter = null;
    private String mListTitle = null;
    /**
     * Cleared when new play info arrives and set once the player reports prepared; changeVideo
     * refuses to switch while it is false.
     */
    private boolean mIsPrepared = false;
    private final boolean autoPlayNext;
    /**
     * SINGLE replays the current video on completion, LIST wraps from the last entry to the first,
     * and DISABLED does neither.
     */
    protected LoopingType loopingType = LoopingType.DISABLED;

    @Override
    protected String getTag() {
        return "PlayListController";
    }

    /**
     * When true, the list is shown automatically each time the player window reports null bounds.
     */
    private final boolean mShowPlayListWhenFullscreen;

    public PlayListController(boolean showPlayListWhenFullscreen, boolean autoPlayNext) {
        mShowPlayListWhenFullscreen = showPlayListWhenFullscreen;
        this.autoPlayNext = autoPlayNext;
    }

    public PlayListController() {
        this(false, false);
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);

        // Other controllers reach this instance through the registry as IPlayList, so it must be
        // unregistered in onRelease.
        getServiceRegistry().registerLocalService(IPlayList.class, this);

        if (mShowPlayListWhenFullscreen) {
            getViewManager().addPlayerWindowBoundsListener(mBoundsChangedListener);
        }
    }

    @Override
    public void onRelease() {
        // Removes any pending auto-hide so the runnable cannot touch the view manager after
        // release.
        cancelAutoDismiss();

        getServiceRegistry().unregisterLocalService(IPlayList.class, this);

        if (mShowPlayListWhenFullscreen) {
            getViewManager().removePlayerWindowBoundsListener(mBoundsChangedListener);
        }
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Drops the previous video's list so lookups return -1 and list actions are blocked until
        // new data arrives.
        playingResources = null;
        mAdapter = null;
        mListTitle = null;
        mState = PlayListState.FETCHING;
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfo, PlayingContextListener.InfoUpdateReason reason) {
        mIsPrepared = false;
        return true;
    }

    @Override
    public void onPrePared(boolean isFirstInit) {
        mIsPrepared = true;
    }

    @Override
    public void handlePlayListReFetching() {
        mState = PlayListState.FETCHING;
        // Refreshes an open list view so it shows the loading state; a closed view gets its data
        // later in showPlayList.
        if (getViewManager().isViewShown(this, IPlayListView.class)) {
            getViewManager().getView(this, IPlayListView.class).setDataSource(mAdapter, getCurrentIndex(), mState, mListTitle);
        }
    }

    @Override
    public void setListDataSource(List<IPlayingContext.IPlayingResource> playingResources, ControllerPlayListAdapter adapter, String title) {
        // The adapter is stored even when the list is null, so the down key can still open the
        // view in its ERROR state.
        mAdapter = adapter;

        // On failure the previous list is kept, but onStartingNewPlayback has normally cleared it
        // to null already.
        if (playingResources != null) {
            this.playingResources = playingResources;
            mListTitle = title;
            mState = PlayListState.READY;
            Logger.print("PlayListController", "list data source ready!");
        } else {
            mState = PlayListState.ERROR;
            Logger.print("PlayListController", "list data source failed!");
        }

        if (getViewManager().isViewShown(this, IPlayListView.class)) {
            getViewManager().getView(this, IPlayListView.class).setDataSource(mAdapter, getCurrentIndex(), mState, mListTitle);
        }
    }

    protected boolean shouldAutoPlayNext() {
        // Container type 2 or the constructor flag forces auto-play; otherwise the user setting
        // from LePlaySettingManager decides.
        return playerContainerType == 2 ? true : autoPlayNext ? true : LePlaySettingManager.isAutoPlayNext();
    }

    @Override
    public boolean onCompleted() {
        boolean completionHandled = false;
        Logger.print("PlayListController", "Playing of current video completed, now check if play next video");

        // Single looping takes priority over auto-play: the same resource is set again with
        // continue off, and the method returns true.
        if (loopingType == LoopingType.SINGLE) {
            IPlayingContext.IPlayingResource targetResource = getCurrentPlayingResource();
            if (targetResource != null) {
                Logger.print("PlayListController", "video looping");
                getPlayingContext().setContinue(false);
                getPlayingContext().setPlayingResource(targetResource);
                return true;
            }
        }
        // If auto-play is off, or there is no next entry, control falls through and playback is
        // marked not to continue.
        if (shouldAutoPlayNext()) {
            IPlayingContext.IPlayingResource nextResource = getNextPlayingResource();
            if (nextResource != null) {
                Logger.print("PlayListController", "Play next video");

                if (mListener != null) {
                    int oldPos = getCurrentIndex();
                    int newPos = indexOfResource(nextResource);
                    // Listeners are told only when the next resource is found in the list by
                    // identity, for example old 2 and new 0 after a LIST wrap.
                    if (newPos != -1) {
                        int listenerCount = mListener.size();
                        for (int i = 0; i < listenerCount; i++) {
                            mListener.get(i).onVideoChanged(oldPos, newPos);
                        }
                    }
                }

                // Listeners are notified before the resource is switched, so they still see the
                // old index as current.
                getPlayingContext().setContinue(true);
                getPlayingContext().setPlayingResource(nextResource);
                completionHandled = true;
            }
        }
        if (!completionHandled) {
            Logger.print("PlayListController", "Won't play next video");
            getPlayingContext().setContinue(false);
        }

        return completionHandled;
    }

    /**
     * Matches by video id, unlike indexOfResource, which matches by object identity; it returns -1
     * when there is no list or no match.
     */
    protected int getCurrentIndex() {
        String playingVideoId = getPlayingContext().getPlayInfo().getVrsVideoInfoId();
        if (null == playingResources) {
            return -1;
        }

        for (int i = 0; i < playingResources.size(); i++) {
            if (playingVideoId.equals(playingResources.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    protected IPlayingContext.IPlayingResource getCurrentPlayingResource() {
        int index = getCurrentIndex();
        return index == -1 ? null : playingResources.get(index);
    }

    @Override
    public IPlayingContext.IPlayingResource getNextPlayingResource() {
        IPlayingContext.IPlayingResource nextResource = null;
        int currentIndex = getCurrentIndex();
        if (currentIndex != -1) {
            // With three entries and current index 2, LIST looping returns entry 0 and any other
            // looping type returns null; index 0 or 1 returns the following entry.
            if (currentIndex == playingResources.size() - 1) {
                if (loopingType == LoopingType.LIST) {
                    nextResource = playingResources.get(0);
                }
            } else {
                nextResource = playingResources.get(currentIndex + 1);
            }
        }
        return nextResource;
    }

    @Override
    public IPlayingContext.IPlayingResource getPreviousPlayingResource() {
        IPlayingContext.IPlayingResource previousResource = null;
        int currentIndex = getCurrentIndex();
        if (currentIndex != -1) {
            // There is no wrap backwards, so the first entry has no previous resource even under
            // LIST looping.
            if (currentIndex != 0) {
                previousResource = playingResources.get(currentIndex - 1);
            }
        }
        return previousResource;
    }

    @Override
    public boolean isAvailable() {
        return playingResources != null && playingResources.size() != 0;
    }

    @Override
    public void playNext() {
        changeVideo(true);
    }

    @Override
    public void playPrevious() {
        changeVideo(false);
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Any key press while the list is visible restarts the 10-second auto-hide countdown.
        if (getViewManager().isViewShown(this, IPlayListView.class) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            rescheduleAutoDismiss();
        }

        return super.onDispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        boolean result = false;

        // Only non-down actions, such as a key release, trigger list and media actions here; key
        // presses only reset the timer above.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Down toggles the list: it closes an open list, otherwise it tries to open it,
                // but only once an adapter has been supplied.
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (mAdapter != null) {
                        if (getViewManager().isViewShown(this, IPlayListView.class)) {
                            getViewManager().dismissView(this, IPlayListView.class);
                            cancelAutoDismiss();
                            result = true;
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            result = showPlayList();
                        }
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: // fall through
                case KeyEvent.KEYCODE_BACK: // fall through
                // Up, back and escape close the list only when it is open, so otherwise the event
                // stays unconsumed and goes on to other handlers.
                case KeyEvent.KEYCODE_ESCAPE: {
                    if (mAdapter != null) {
                        if (getViewManager().isViewShown(this, IPlayListView.class)) {
                            getViewManager().dismissView(this, IPlayListView.class);
                            cancelAutoDismiss();
                            result = true;
                        }
                    }
                    break;
                }
                // Media next and previous keys are always consumed, even when changeVideo only
                // shows a toast or does nothing.
                case KeyEvent.KEYCODE_MEDIA_NEXT: {
                    changeVideo(true);
                    result = true;
                    break;
                }
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                    changeVideo(false);
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public void onViewDismissed(Class viewClass, IControllerView view) {
        super.onViewDismissed(viewClass, view);

        // The list view is released on every dismissal, whether by key, by auto-hide or by another
        // path.
        if (view instanceof IPlayListView) {
            ((IPlayListView) view).release();
        }
    }

    // 切换播放内容的动作提取到方法里
    private void changeVideo(boolean isNext) {
        // A null list shows a data-error toast; otherwise switching waits until playback is ready
        // and the player is prepared, and only logs when it is not.
        if (playingResources == null) {
            getViewManager().showToast(getContext().getString(R.string.play_list_data_error), 1);
        } else if (getPlayingContext().isPlaybackReady() && mIsPrepared) {
            if (isNext) {
                IPlayingContext.IPlayingResource next = getNextPlayingResource();
                // At the end of the list, with no LIST looping, the user gets a toast instead of a
                // switch.
                if (next == null) {
                    getViewManager().showToast(getContext().getString(R.string.play_bluetooth_next), 1);
                } else {
                    if (mListener != null) {
                        int oldPos = getCurrentIndex();
                        int newPos = indexOfResource(next);
                        if (newPos != -1) {
                            int size = mListener.size();
                            for (int index = 0; index < size; index++) {
                                mListener.get(index).onVideoChanged(oldPos, newPos);
                            }
                        }
                    }

                    // Unlike onCompleted, this path leaves the playing context's continue flag
                    // unchanged.
                    getPlayingContext().setPlayingResource(next);
                }
            } else {
                IPlayingContext.IPlayingResource pre = getPreviousPlayingResource();
                if (pre == null) {
                    getViewManager().showToast(getContext().getString(R.string.play_bluetooth_pre), 1);
                } else {
                    if (mListener != null) {
                        int oldPos = getCurrentIndex();
                        int newPos = indexOfResource(pre);
                        if (newPos != -1) {
                            int size = mListener.size();
                            for (int index = 0; index < size; index++) {
                                mListener.get(index).onVideoChanged(oldPos, newPos);
                            }
                        }
                    }

                    getPlayingContext().setPlayingResource(pre);
                }
            }
        } else {
            Logger.print("PlayListController", "Not ready to switch video");
        }
    }

    /**
     * Uses reference equality, so only the exact objects held in the list are found.
     */
    protected int indexOfResource(IPlayingContext.IPlayingResource resource) {
        if (playingResources == null || resource == null) {
            return -1;
        }
        for (int result = 0; result < playingResources.size(); result++) {
            if (resource == playingResources.get(result)) {
                return result;
            }
        }
        return -1;
    }

    @Override
    public void setLooping(LoopingType looping) {
        loopingType = looping;
    }

    @Override
    public LoopingType getLoopingType() {
        return loopingType;
    }

    @Override
    public void addVideoChangedListener(OnVideoChangedListener listener) {
        // Null listeners are ignored; the same listener added twice is notified twice, and this
        // class never removes listeners.
        if (listener != null) {
            if (mListener == null) {
                mListener = new ArrayList<OnVideoChangedListener>();
            }
            mListener.add(listener);
        }
    }

    /**
     * Always pushes fresh data into the view before showing it, and starts the auto-hide timer
     * only if the view manager actually showed it.
     */
    protected boolean showPlayList() {
        IPlayListView playListView = getViewManager().getView(this, IPlayListView.class);
        playListView.setDataSource(mAdapter, getCurrentIndex(), mState, mListTitle);
        boolean r = getViewManager().showView(this, IPlayListView.class, playListView);
        if (r) {
            rescheduleAutoDismiss();
        }
        return r;
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mBoundsChangedListener = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect bounds) {
            // Showing is posted to the UI thread handler because the view manager may report
            // bounds changes from another thread.
            if (bounds == null && mShowPlayListWhenFullscreen) {
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.print("PlayListController", "Trying to show play list due to change to full screen: shown? " + showPlayList());
                    }
                });
            }
        }
    };

    /**
     * Checks again whether the view is shown, because the list may already have been closed by a
     * key before the delay ran out.
     */
    private final Runnable mAutoDismissPlayList = new Runnable() {
        @Override
        public void run() {
            if (getViewManager().isViewShown(PlayListController.this, IPlayListView.class)) {
                getViewManager().dismissView(PlayListController.this, IPlayListView.class);
            }
        }
    };

    private void cancelAutoDismiss() {
        Logger.print("PlayListController", "Play list auto hide is cancelled");
        HandlerUtils.getUiThreadHandler().removeCallbacks(mAutoDismissPlayList);
    }

    private void rescheduleAutoDismiss() {
        Logger.print("PlayListController", "Play list auto hide is re-scheduled to " + DELAY_AUTO_HIDE_PLAY_LIST / 1000 + " seconds later");
        // Removing first keeps at most one pending auto-hide, so each call pushes the deadline to
        // 10 seconds from now.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mAutoDismissPlayList);
        HandlerUtils.getUiThreadHandler().postDelayed(mAutoDismissPlayList, DELAY_AUTO_HIDE_PLAY_LIST);
    }

    // Container type of the player, taken from the activity intent
    private int playerContainerType = 1;

    @Override
    public void onActivityNewIntent(Intent intent) {
        // Replaced on every new intent, and a missing extra gives -1, which neither forces nor
        // blocks auto-play.
        playerContainerType = intent.getIntExtra("_player_container_type", -1);
        super.onActivityNewIntent(intent);
    }
}
