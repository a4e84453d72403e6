/*
 * Hosts the player's video surface inside a full-size frame inflated from view_player_window, and
 * resizes the player root view between full, small and floating layouts. The controller hands in
 * the surface, the root view and the small-window geometry, then calls updateToFullWindow,
 * updateToSmallWindow or updateToFloatWindow; the small and floating paths share updateWindow,
 * which reads a four-int position array. Each layout switch also sets whether the root view can
 * take focus, and only the small window makes it focusable. The show and remove methods funnel
 * into updateVideoBgState.
 */
package com.letv.tv.control.letv.controller.window;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.letv.core.log.Logger;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;

/**
 * 播放窗口
 *
 */
public class PlayerWindowView extends FrameLayout {

    private View mSurfaceView;
    private PlayerRootOrderedView mPlayerRootView;
    /**
     * Small-window geometry as {left margin, top margin, width, height}; while it is null,
     * updateToSmallWindow leaves all sizes unchanged.
     */
    private int[] smallRootViewLayoutParams = null;
    /**
     * Floating-window geometry in the same four-int form; while it is null, updateToFloatWindow
     * changes only focusability.
     */
    private int[] suspendRootViewLayoutParams = null;
    private PlayerEnum.PlayerScreenType curFullWindowType = null;

    public PlayerWindowView(Context context) {
        super(context);
        initView(context);
        // The frame itself takes no focus; focus is toggled on the root view through
        // updatePlayerViewFocusable.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_player_window, this);
        // RelativeLayout params match what updateToFullWindowForScreen casts them back to.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        updateVideoBgState();
    }

    public void onExitPlayer() {
        // Unlike removeSurfaceView, this keeps the reference, so later resizes still update the
        // detached surface's params.
        if (null != mSurfaceView) {
            removeView(mSurfaceView);
            updateVideoBgState();
        }
    }

    public void removeSurfaceView() {
        if (null != mSurfaceView) {
            removeView(mSurfaceView);

            updateVideoBgState();

            mSurfaceView = null;
        }
    }

    public void addSurfaceView(View surfaceView) {
        mSurfaceView = surfaceView;
        mSurfaceView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A view still attached elsewhere is detached first, because Android throws when a child
        // that already has a parent is added.
        if (null != mSurfaceView.getParent()) {
            ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
        // Index 1 puts the surface after the first existing child in drawing order, so that child
        // stays beneath the video.
        addView(mSurfaceView, 1);
    }

    public void setLogoViewVisibility() {
    }

    public void setBufferViewVisibility() {
    }

    public void doRelease() {
    }

    public void setPlayerRootView(PlayerRootOrderedView playerRootView) {
        mPlayerRootView = playerRootView;
    }

    public void setSmallRootViewLayoutParams(int[] smallRootViewLayoutParams) {
        this.smallRootViewLayoutParams = smallRootViewLayoutParams;
    }

    public void setSuspendRootViewLayoutParams(int[] suspendRootViewLayoutParams) {
        this.suspendRootViewLayoutParams = suspendRootViewLayoutParams;
    }

    public void setAlbumBgUrl() {
    }

    public void showSurfaceView() {
        updateVideoBgState();
    }

    public void showVideoAlbumBg() {
        updateVideoBgState();
    }

    public void showVideoLaunchBg() {
        updateVideoBgState();
    }

    private void updateVideoBgState() {
    }

    public PlayerEnum.PlayerScreenType getCurFullWindowType() {
        return curFullWindowType;
    }

    public void updateToFullWindow() {

        // Clears the root view's angle state for full screen; updateWindow sets it again for small
        // and floating. The root view must already be set here.
        mPlayerRootView.updateAngleState(false);

        ViewGroup.LayoutParams rootViewLayoutParams = mPlayerRootView.getLayoutParams();
        // Both parent layout types get match-parent size and zero margins; any other params type
        // leaves the root view's size unchanged.
        if (rootViewLayoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mPlayerRootView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
            mPlayerRootView.setLayoutParams(params);
        } else if (rootViewLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPlayerRootView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
            mPlayerRootView.setLayoutParams(params);
        }

        if (mSurfaceView != null) {
            LayoutParams layoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mSurfaceView.setLayoutParams(layoutParams);
        }

        updatePlayerViewFocusable(false);
    }

    public void updateToFloatWindow() {
        updateWindow(suspendRootViewLayoutParams);
        updatePlayerViewFocusable(false);
    }

    public void updateToSmallWindow() {
        updateWindow(smallRootViewLayoutParams);
        updatePlayerViewFocusable(true);
    }

    /**
     * windowPosition is {left, top, width, height}: {100, 50, 640, 360} gives a 640x360 root view
     * 100 px from the left and 50 px from the top, and a 640x360 surface. A null array or an unset
     * root view changes nothing.
     */
    public void updateWindow(int[] windowPosition) {
        if (null != windowPosition) {
            if (null != mPlayerRootView) {
                mPlayerRootView.updateAngleState(true);

                ViewGroup.LayoutParams rootViewLayoutParams = mPlayerRootView.getLayoutParams();
                if (rootViewLayoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rootViewLayoutParams;
                    params.width = windowPosition[2];
                    params.height = windowPosition[3];
                    params.setMargins(windowPosition[0], windowPosition[1], 0, 0);
                    mPlayerRootView.setLayoutParams(params);
                    Logger.d("PlayerWindowView", "rootViewLayoutParams---width:" + params.width + "---height:" + params.height + "--smallRootViewLayoutParams[0]：" + windowPosition[0] + "--smallRootViewLayoutParams[1]：" + windowPosition[1]);
                } else if (rootViewLayoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootViewLayoutParams;
                    params.width = windowPosition[2];
                    params.height = windowPosition[3];
                    params.setMargins(windowPosition[0], windowPosition[1], 0, 0);
                    mPlayerRootView.setLayoutParams(params);
                }
                if (mSurfaceView != null) {
                    LayoutParams surfaceLayoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
                    surfaceLayoutParams.width = windowPosition[2];
                    surfaceLayoutParams.height = windowPosition[3];
                    mSurfaceView.setLayoutParams(surfaceLayoutParams);
                }
            }
        }
    }

    public void updatePlayerViewFocusable(boolean focusable) {
        // Needs setPlayerRootView to have run first; unlike updateWindow, there is no null check.
        mPlayerRootView.setFocusable(focusable);
    }

    public void setPlayerViewClickListener(OnClickListener smallWindowClickListener) {
        mPlayerRootView.setOnClickListener(smallWindowClickListener);
    }

    /**
     * Resizes this frame itself, not the root view, to fill its parent; this relies on its params
     * still being the RelativeLayout.LayoutParams set in initView.
     */
    public void updateToFullWindowForScreen(){
        RelativeLayout.LayoutParams smallViewLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        smallViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        smallViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        smallViewLayoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(smallViewLayoutParams);
        if (mSurfaceView != null) {
            LayoutParams layoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSurfaceView.setLayoutParams(layoutParams);
        }
        updatePlayerViewFocusable(false);
    }

}
