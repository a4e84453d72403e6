/*
 * Controls the view laid over the player window in a topic screen: its transparency, its hint and
 * an optional focus frame. The holder is opaque while it has focus or while the stop image is
 * visible, and transparent otherwise. onFocusChange, the auto-hide runnable and showView all set
 * that alpha. With the default focus view, gaining focus schedules an auto-hide after 5 s, which
 * makes the holder transparent again even if it keeps focus.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class PlayWindowPlaceHolder implements View.OnFocusChangeListener, IPlayWindowPlaceHolder {
    private static final int DELAY_AUTO_HIDE = 5000; // 5 seconds
    private final View mHolderView;
    private final Rect mPlayerRect;
    private final boolean mUseDefaultFocusView;
    /**
     * When true, the holder is made not focusable and onFullscreen always hides the hint.
     */
    private boolean needSmallHide  = false;
    private AbsFocusView mFocusView;
    /**
     * Whether the holder has focus; while it does, the holder is drawn fully
     * opaque
     */
    private static boolean mHolderViewHasFocus = false;

    /**
     * Only resets the flag and alpha; real focus, the hint and the focus frame stay as they are.
     */
    private final Runnable mAutoHide = new Runnable() {
        @Override
        public void run() {
            holderFocusChange(false);
        }
    };

    public PlayWindowPlaceHolder(View holderView, Rect windowBounds, boolean useDefaultFocusView) {
        this(holderView, windowBounds, useDefaultFocusView, false);
    }
    public PlayWindowPlaceHolder(View holderView, Rect windowBounds, boolean useDefaultFocusView, boolean needSmallHide) {
        mHolderView = holderView;
        this.needSmallHide = needSmallHide;
        mPlayerRect = windowBounds;
        mUseDefaultFocusView = useDefaultFocusView;
        mHolderView.setFocusable(!needSmallHide);
        mHolderView.setOnFocusChangeListener(this);
    }

    @Override
    public Rect getPlayerWindowBounds() {
        return mPlayerRect;
    }

    /**
     * Hides the hint when needSmallHide is set, in any mode, or when leaving fullscreen; entering
     * fullscreen leaves it unchanged, and only losing focus makes it visible again.
     */
    @Override
    public void onFullscreen(boolean fullScreen) {
        View focusView = mHolderView.findViewById(R.id.video_focus_holder_hint);
        if (focusView != null && needSmallHide) {
            focusView.setVisibility(View.INVISIBLE);
        }else if (null != focusView && !fullScreen) {
            focusView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mHolderView.setOnClickListener(onClickListener);
    }

    /**
     * 0 hides the stop image and makes the holder transparent unless focused, 1 shows it and
     * forces full opacity, and other values do nothing, as does a missing stop image.
     */
    @Override
    public void showView(int uiencrypt) {
        if (uiencrypt == 0) {
            View imageView = mHolderView.findViewById(R.id.superplay_stopview);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                if (!mHolderViewHasFocus) {
                    mHolderView.setAlpha(0f);
                }
            }
        } else if (uiencrypt == 1) {
            View imageView = mHolderView.findViewById(R.id.superplay_stopview);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                mHolderView.setAlpha(1f);
            }
        }
    }

    /**
     * Mirrors showView: 1 while the stop image is visible, otherwise 0, which includes a missing
     * stop image.
     */
    @Override
    public int getShowViewType() {
        View imageView = mHolderView.findViewById(R.id.superplay_stopview);
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            return 1;
        }
        return 0;
    }

    @Override
    public View getView() {
        return mHolderView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_TOPIC_VIDEO_FOCUS_HOLDER;
    }

    /**
     * The passed view is not used; its own focus frame is bound to the holder's parent, only when
     * the default focus view was requested and that parent is a ViewGroup, and shown at once.
     */
    @Override
    public void attachFocusView(AbsFocusView defaultFocusView) {
        if (mUseDefaultFocusView) {
            if (mHolderView.getParent() instanceof ViewGroup) {
                mFocusView = FocusViewUtil.bindFocusView(mHolderView.getContext(), (ViewGroup) mHolderView.getParent());
                mFocusView.show();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        holderFocusChange(hasFocus);
        if (hasFocus) {
            // Removing before posting means each new focus gain restarts the 5000 ms delay instead
            // of adding a second pending hide.
            HandlerUtils.getUiThreadHandler().removeCallbacks(mAutoHide);
            if (mUseDefaultFocusView)
                HandlerUtils.getUiThreadHandler().postDelayed(mAutoHide, DELAY_AUTO_HIDE);
            if (mUseDefaultFocusView && mFocusView != null) {
                mFocusView.show();
            }
        } else {
            // Losing focus cancels any pending auto-hide and makes the hint visible again.
            HandlerUtils.getUiThreadHandler().removeCallbacks(mAutoHide);
            View focusView = mHolderView.findViewById(R.id.video_focus_holder_hint);
            if (focusView != null)
                focusView.setVisibility(View.VISIBLE);
            if (mUseDefaultFocusView && mFocusView != null) {
                mFocusView.hide();
            }
        }

    }

    /**
     * With focus the alpha is 1; without it, the alpha is 1 only while the stop image is visible,
     * else 0.
     */
    private void holderFocusChange(boolean hasFocus) {
        mHolderViewHasFocus = hasFocus;
        if (hasFocus) {
            mHolderView.setAlpha(1.0f);
        } else {
            View imageView = mHolderView.findViewById(R.id.superplay_stopview);
            boolean stop = imageView != null && imageView.getVisibility() == View.VISIBLE;
            mHolderView.setAlpha(stop ? 1.0f : 0.0f);
        }
    }

    /**
     * Returns false without requesting focus, and hasFocus below reports the static flag rather
     * than the view's own focus.
     */
    @Override
    public boolean requestFocus() {
        return false;
    }

    @Override
    public boolean hasFocus() {
        return mHolderViewHasFocus;
    }

    @Override
    public void releaseFocus() {}

    @Override
    public boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction direction) {
        return true;
    }
}
