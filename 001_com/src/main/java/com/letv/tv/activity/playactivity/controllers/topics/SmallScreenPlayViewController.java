/*
 * Shows a buffering indicator sized to a small player window, and hands buffering back to the
 * default view when the window goes fullscreen. onInit reads the window rectangle from the
 * play-window placeholder, passes it to the view manager and subscribes to bounds changes. The
 * buffering callbacks record whether buffering is in progress and the latest progress, and they
 * show the small indicator only when the window is not fullscreen. The bounds listener uses that
 * shared state to move an ongoing buffering display between the small and fullscreen views in
 * either direction. onInit must run before any buffering callback, because the small view is sized
 * from the rectangle it stores.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Rect;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.LoadingView;
import com.letv.tv.activity.playactivity.controllers.PlayViewController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;

public class SmallScreenPlayViewController extends PlayViewController {

    private ISmallScreenBufferingView mBufferingView;
    private Rect mPlayWindowRect;

    private boolean mIsBuffering = false;
    private int mLastBufferingProgress = 0;

    public SmallScreenPlayViewController(BaseControllerViewLayer viewLayer,
            BasicViewController viewController) {
        super(viewLayer, viewController);
        showReducedStreamTip = false;
        allowDurationOverride = true;
    }

    @Override
    protected String getLogTag() {
        return "SmallScreenPlayView";
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // This rectangle is captured once here and later applied to the lazily created buffering
        // view.
        mPlayWindowRect = getViewManager().getView(this, IPlayWindowPlaceHolder.class).getPlayerWindowBounds();
        getViewManager().setPlayerWindowBounds(mPlayWindowRect);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onLoadingViewVisibility(boolean visible) {
        super.onLoadingViewVisibility(visible);
        Logger.print("SmallScreenPlayViewController", "onLoadingViewVisibility, visible: " + visible
                + ", loadingVisible: " + getViewManager().isViewShown(this, LoadingView.class)
                + "getViewManager().isPlayerWindowFullscreen(): "
                + getViewManager().isPlayerWindowFullscreen());
    }

    @Override
    public void onNeedBuffer(int progress) {
        // The flag is set even in fullscreen, so a later switch to small screen can still bring up
        // the small indicator.
        mIsBuffering = true;
        if (!getViewManager().isPlayerWindowFullscreen()) {
            getBufferingView().setBufferingProgress(progress);
            getViewManager().showView(this, ISmallScreenBufferingView.class,
                    getBufferingView());
        }
        // The progress is kept so the bounds listener can restore it, for example 40, when the
        // window shrinks mid-buffer.
        mLastBufferingProgress = progress;
    }

    @Override
    public void onBufferUpdating(int progress) {
        // In fullscreen the small view is not shown, so the progress is only recorded here.
        if (getViewManager().isViewShown(this, ISmallScreenBufferingView.class)) {
            getBufferingView().setBufferingProgress(progress);
        }
        mLastBufferingProgress = progress;
    }

    @Override
    public void onBufferOver() {
        mIsBuffering = false;
        getViewManager().dismissView(this, ISmallScreenBufferingView.class);
        // The stored progress is reset so the next small-screen display does not start from a
        // stale value.
        mLastBufferingProgress = 0;
    }

    /**
     * The view is fetched lazily, and its bounds are set only at creation from the rectangle taken
     * in onInit.
     */
    private ISmallScreenBufferingView getBufferingView() {
        if (mBufferingView == null) {
            mBufferingView = getViewManager().getView(this, ISmallScreenBufferingView.class);
            mBufferingView.setBounds(mPlayWindowRect);
        }
        return mBufferingView;
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect bounds) {
            Logger.print("SmallScreenPlayViewController", "player window bounds changed to " + bounds);
            if (bounds == null) {
                Logger.print("SmallScreenPlayViewController", "dismissing loading and buffering for small screen");
                // we are in full screen now.
                viewLayer.setSmallScreen(false);
                getViewManager().dismissView(SmallScreenPlayViewController.this,
                        ISmallScreenBufferingView.class);
                // Returning to the default buffer view lets the base controller show buffering in
                // fullscreen; if buffering is still running, it is shown right away so the
                // indicator does not vanish.
                viewController.useDefaultBufferView(true);
                if (mIsBuffering) {
                    Logger.print("SmallScreenPlayViewController", "is buffering, now display the buffer view of fullscreen");
                    viewController.showBufferView(true);
                }
            } else {
                // A non-null rectangle means the small window is back.
                viewLayer.setSmallScreen(true);
                if (getViewManager().isViewShown(SmallScreenPlayViewController.this,
                        LoadingView.class)) {
                    Logger.print("SmallScreenPlayViewController", "showing loading view of small screen");
                }
                Logger.print("SmallScreenPlayViewController", "dismissing the buffer view of fullscreen");
                // The default view is turned off first so the two indicators never appear
                // together.
                viewController.useDefaultBufferView(false);
                if (mIsBuffering) {
                    Logger.print("SmallScreenPlayViewController", "is buffering, display the buffer view for small screen");
                    // The small indicator resumes at the last recorded progress, not at zero.
                    getBufferingView().setBufferingProgress(mLastBufferingProgress);
                    getViewManager().showView(SmallScreenPlayViewController.this,
                            ISmallScreenBufferingView.class, getBufferingView());
                }
            }
        }
    };
}
