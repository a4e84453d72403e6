/*
 * Shows and hides a floating end-of-playback view and decides what happens when a video finishes.
 * The auth-start, ad-prepared and media-prepared notifications hide the view. Completion is posted
 * to the main thread and then starts auth for the next list item, replays the current item, or,
 * once the list is exhausted, reports the end, may switch to small-screen play and shows the view.
 * The floating view wraps a lazily built AlbumOverView and replays on center or enter. The
 * doStartPlayReplay flag links a small-window click to onViewDismissed, which then returns to
 * full-screen play.
 */
package com.letv.tv.control.letv.controller.over;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.controller.window.IVideoWindowControl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerOverController extends BasePlayerFloatingController {

    /**
     * Both services are looked up in onControllerGetService, so any path that uses them must run
     * after that callback.
     */
    private IVideoAuthControl mVideoAuthControl;
    private IVideoWindowControl mVideoWindowControl;

    private AlbumOverView mAlbumOverView;
    /**
     * When true, tryShowPlayerOverTip never shows the end view; the no-argument constructor leaves
     * it false.
     */
    private boolean isForFullScreen = false;
    /**
     * Image url of the item last queued by auto-next, or of the first list item when a subject
     * list has run out; it is the last fallback cover in onViewDisplayed.
     */
    private String overBg;
    /**
     * Set by the small-window click and cleared in onViewDismissed after switching to full-screen
     * play, so only a dismissal that follows such a click restores full screen.
     */
    public boolean doStartPlayReplay;

    public PlayerOverController(boolean isForFullScreen) {
        this.isForFullScreen = isForFullScreen;
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        mVideoAuthControl = getControllerManager().getLocalService(IVideoAuthControl.class);
        mVideoWindowControl = getControllerManager().getLocalService(IVideoWindowControl.class);
    }

    public PlayerOverController() {
        isForFullScreen = false;
    }
    // ---------------------------------------------------------------------------------------------
    //                                      播放器状态通知
    // ---------------------------------------------------------------------------------------------


    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        tryHidePlayerOverTip();
    }

    @Override
    public void onAdPrepared(long timeMills, PlayerEnum.AdType adType) {
        super.onAdPrepared(timeMills, adType);
        tryHidePlayerOverTip();
    }

    @Override
    public void onMediaPlayerPrepared(boolean afterSeek) {
        super.onMediaPlayerPrepared(afterSeek);
        tryHidePlayerOverTip();
    }

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();
        // Completion handling is posted to the main handler, so the list lookup, auth start and
        // view display run on the main thread whichever thread reports completion.
        HandlerUtils.getMainHandler().post(() -> {
            dealVideoPlayOver();
        });
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType updateScreenType) {
        super.onVideoScreenChanged(oldScreenType, updateScreenType);
        // Keeps the play icon size in step with the new screen mode, but only once the view has
        // been built.
        if (mAlbumOverView != null) {
            mAlbumOverView.updateLayoutParams(isSuspendWindow2());
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                          controller
    // ---------------------------------------------------------------------------------------------

    private void tryShowPlayerOverTip() {
        if (!isForFullScreen) {
            showFloatingView();
        }
    }

    private void tryHidePlayerOverTip() {
        doHidePlayerOverTipView();
    }

    /**
     * 真正隐藏
     */
    private void doHidePlayerOverTipView() {
        // From a worker thread the hide is posted to the main handler; on the main thread it
        // happens at once.
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(() -> {
                hideFloatingViewNow();
            });
        } else {
            hideFloatingViewNow();
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                      响应完成
    // ---------------------------------------------------------------------------------------------

    private void dealVideoPlayOver() {
        // Without auth info there is no current video id to look up the next or current list item,
        // so completion does nothing.
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            log("dealVideoPlayOver  authInfo is null");
            return;
        }

        if (LePlaySettingManager.isAutoPlayNext()) {
            //自动播放下一个
            VideoPlayListItemModel nextAlbumItem = getPlayerVideoListManager().getNextItem(authInfo.getVideoId());
            // For a subject video list with no next item and no cover yet, the first list item's
            // image becomes the fallback cover before the album-over path runs.
            if (nextAlbumItem == null && getPlayerSceneType() == PlayerEnum.PlayerSceneType.SUBJECT_VIDEO && TextUtils.isEmpty(overBg)) {//1 放的专题，2 专题里面设置了自动播放下一个 3 后面没有了，就会为空,设置默认图片
                overBg = getPlayerVideoListManager().getItem(0).getImg();
            }
            if (nextAlbumItem != null) {
                //不为空
                mVideoAuthControl.startVideoAuthByListItem(nextAlbumItem, PlayerEnum.VideoAuthType.AUTO_NEXT);
                // The queued item's image is remembered so the end view can use it if no jump-info
                // image exists.
                overBg = nextAlbumItem.getImg();
            } else {
                dealAlbumPlayOver();
            }

        } else {
            //重播当前视频
            VideoPlayListItemModel currentReplay = getPlayerVideoListManager().getItem(authInfo.getVideoId());
            if (currentReplay != null) {
                mVideoAuthControl.startVideoAuthByListItem(currentReplay, PlayerEnum.VideoAuthType.AUTO_REPLAY);
            }
        }
    }

    /**
     * 所有视频都播放完成了
     */
    private void dealAlbumPlayOver() {
        // Skipped while the player is exiting, so no report, window switch or view display happens
        // during teardown.
        if (isExitPlayer2()) {
            log("dealAlbumPlayOver  isExitPlayer");
            return;
        }

        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            log("dealAlbumPlayOver  authInfo is null");
            return;
        }
        // 小窗处理
        if (isContainSmallWindow2()) {
            getReportControl().reportAlbumListPlayEnd(true);
            mVideoWindowControl.doSmallScreenPlay();
            mVideoWindowControl.setSmallViewClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doStartPlayReplay = true;
                    doStartPlayReplay();
                }
            });
        }
        // Every run that is not exiting and has auth info notifies the process callback; the view
        // is then shown unless isForFullScreen.
        getProcessStateCallback().onAlbumVideoPlayOver();
        tryShowPlayerOverTip();
    }

    /**
     * Shared replay path for the small-window click and the center or enter key: it reports the
     * end with false, hides the view, then restarts auth on the current item as AUTO_REPLAY.
     */
    private void doStartPlayReplay() {
        getReportControl().reportAlbumListPlayEnd(false);
        tryHidePlayerOverTip();

        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            log("dealAlbumPlayOver small window click  authInfo is null");
            return;
        }
        VideoPlayListItemModel currentReplay = getPlayerVideoListManager().getItem(authInfo.getVideoId());
        if (currentReplay != null) {
            mVideoAuthControl.startVideoAuthByListItem(currentReplay, PlayerEnum.VideoAuthType.AUTO_REPLAY);
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                          Override
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onViewDisplayed(Class controllerViewType, PlayerControllerViewType viewType) {
        super.onViewDisplayed(controllerViewType, viewType);
        // The cover url is taken from jump info smallImg, then albumImg, then overBg; for example,
        // an empty smallImg with albumImg set gives albumImg. Nothing loads when jump info is null
        // or all three are empty, and any exception is caught and printed.
        String url = null;
        try {
            if (getPlayerInfoHelper().getPlayerJumpInfo() != null) {
                url = getPlayerInfoHelper().getPlayerJumpInfo().smallImg;
                if (TextUtils.isEmpty(url))
                    url = getPlayerInfoHelper().getPlayerJumpInfo().albumImg;
                if (TextUtils.isEmpty(url))
                    url = overBg;
            }

            if (!TextUtils.isEmpty(url))
                mAlbumOverView.showAlbumImg(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDismissed(boolean dismissedByUer, Class controllerViewType) {
        super.onViewDismissed(dismissedByUer, controllerViewType);
        // A set flag means the dismissal followed a small-window click, so playback returns to
        // full screen once and the flag is cleared.
        if (doStartPlayReplay) {
            mVideoWindowControl.doFullScreenPlay();
            doStartPlayReplay = false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                   实际场控View 单例
    // ---------------------------------------------------------------------------------------------

    //创建的真正悬浮窗口
    private final IPlayerOverFloatingControllerView mPlayerOverFloatingControllerView = new IPlayerOverFloatingControllerView() {
        @Override
        public View getView() {
            return getOverView();
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.ALBUM_OVER;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // In a small window it claims no keys. Otherwise center and enter are claimed as SELF
            // on both down and up, but replay starts only on ACTION_UP, so one press replays once.
            if (isSmallWindow2()) {
                return PlayerEnum.KeyEventHandlerType.NONE;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    doStartPlayReplay();
                }
                return PlayerEnum.KeyEventHandlerType.SELF;
            }
            return PlayerEnum.KeyEventHandlerType.NONE;
        }
    };

    /**
     * Lazy creation keeps one AlbumOverView per controller, the same instance that
     * onVideoScreenChanged and onViewDisplayed act on.
     */
    private AlbumOverView getOverView() {
        if (mAlbumOverView == null) {
            mAlbumOverView = new AlbumOverView(getContext());
        }
        return mAlbumOverView;
    }

    @Override
    public Class getControllerViewClass() {
        return IPlayerOverFloatingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mPlayerOverFloatingControllerView;
    }

    /**
     * Private marker type returned by getControllerViewClass, giving this controller's floating
     * view a type of its own.
     */
    private static interface IPlayerOverFloatingControllerView extends IPlayerControllerView {

    }
}
