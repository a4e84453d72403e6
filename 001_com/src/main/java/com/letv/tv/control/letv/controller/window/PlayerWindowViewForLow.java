/*
 * A lighter variant of the player window: a black full-size frame with no inflated layout that
 * hosts the video surface and resizes the player root view. Callers pass window geometry straight
 * to updateWindow instead of storing small or floating arrays. updateToFullWindow also shows the
 * root view again when it is GONE. The root view must sit in a ConstraintLayout, because both
 * resize paths cast its params to ConstraintLayout.LayoutParams.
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
public class PlayerWindowViewForLow extends FrameLayout {

    private View mSurfaceView;
    private PlayerRootOrderedView mPlayerRootView;
    private PlayerEnum.PlayerScreenType curFullWindowType = null;

    private int[] curFullSurfaceViewSize = null;


    /**
     * Returns the current surface, which is null after onExitPlayer or removeSurfaceView.
     */
    public View getSurfaceView() {
        return mSurfaceView;
    }

    public View getPlayerRootView() {
        return mPlayerRootView;
    }


    public PlayerWindowViewForLow(Context context) {
        super(context);
        setBackgroundColor(context.getResources().getColor(R.color.black));
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(false);
        setFocusableInTouchMode(false);

    }

    public void onExitPlayer() {
        // Drops the reference even when no surface was attached, and unlike removeSurfaceView it
        // skips the background refresh.
        if (null != mSurfaceView) {
            removeView(mSurfaceView);
        }
        mSurfaceView = null;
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
        if (null != mSurfaceView.getParent()) {
            ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
        // Index 0 places the surface behind every other child of this frame.
        addView(mSurfaceView, 0);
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
        Logger.i("PlayerwindowViewForLow","updateToFullWindow");
        // 8 equals View.GONE, so a root view that was removed from layout is made visible before
        // it is stretched to full screen.
        if (8 == mPlayerRootView.getVisibility()) {
            updatePlayerViewVisibility(View.VISIBLE);
        }
        mPlayerRootView.updateAngleState(false);

        // Full screen means match-parent size with every margin zeroed, which undoes any offset a
        // previous updateWindow set.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mPlayerRootView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.setMargins(0, 0, 0, 0);
        mPlayerRootView.setLayoutParams(params);

        Logger.i("PlayerwindowViewForLow","mSurfaceView == null is:" +(mSurfaceView == null));
        if (mSurfaceView != null) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSurfaceView.setLayoutParams(layoutParams);
        }

        updatePlayerViewFocusable(false);
    }

    /**
     * Uses the same {left, top, width, height} form as PlayerWindowView: {0, 0, 1280, 720} puts a
     * 1280x720 root view at the top-left corner, with the surface sized to match. A null array or
     * a missing root view is ignored.
     */
    public void updateWindow(int[] windowPosition) {
        if (null != windowPosition) {
            if (null != mPlayerRootView) {
                mPlayerRootView.updateAngleState(true);

                ConstraintLayout.LayoutParams parentParams = (ConstraintLayout.LayoutParams) mPlayerRootView.getLayoutParams();
                parentParams.width = windowPosition[2];
                parentParams.height = windowPosition[3];
                parentParams.setMargins(windowPosition[0], windowPosition[1], 0, 0);
                mPlayerRootView.setLayoutParams(parentParams);
                Logger.d("PlayerWindowView", "rootViewLayoutParams---width:" + parentParams.width + "---height:" + parentParams.height + "--smallRootViewLayoutParams[0]：" + windowPosition[0] + "--smallRootViewLayoutParams[1]：" + windowPosition[1]);

                if (mSurfaceView != null) {
                    LayoutParams layoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
                    layoutParams.width = windowPosition[2];
                    layoutParams.height = windowPosition[3];
                    mSurfaceView.setLayoutParams(layoutParams);
                    Logger.d("PlayerWindowView", "surfaceParams---width:" + layoutParams.width + "---height:" + layoutParams.height);
                }
            }
        }
    }


    /**
     * Does nothing until setPlayerRootView has run; the same guard covers the focus and click
     * updates below.
     */
    public void updatePlayerViewVisibility(int visible) {
        if (null != mPlayerRootView) {
            mPlayerRootView.setVisibility(visible);
        }
    }


    public void updatePlayerViewFocusable(boolean focusable) {
        if (null != mPlayerRootView) {
            mPlayerRootView.setFocusable(focusable);
        }
    }

    public void setPlayerViewClickListener(OnClickListener smallWindowClickListener) {
        if (null != mPlayerRootView) {
            mPlayerRootView.setOnClickListener(smallWindowClickListener);
        }
    }


}
