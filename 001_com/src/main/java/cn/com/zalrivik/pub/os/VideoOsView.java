/*
 * Hosts the OS-style overlay. It supplies a VideoOsController bound to itself and exposes five
 * full-size, bottom-gravity layers to the presenter through IVideoOslistener. initVideoOs runs
 * after super in every constructor and adds the layers in a fixed order that sets their stacking.
 * getDirection always returns 0, and isBothDirection always returns false.
 */
package cn.com.zalrivik.pub.os;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.zalrivik.pub.VideoPlusController;
import cn.com.zalrivik.pub.VideoPlusView;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;

public class VideoOsView extends VideoPlusView implements IVideoOslistener {

    private FrameLayout mLandscapeShowLayout;
    private FrameLayout mLandscapeHideLayout;
    private FrameLayout mVerticalLayout;
    private FrameLayout mWindowLayout;
    private FrameLayout mPushLayout;


    public VideoOsView(Context context) {
        super(context);
        initVideoOs(context);
    }

    public VideoOsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoOs(context);
    }

    public VideoOsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoOs(context);
    }

    @Override
    public VideoPlusController initVideoPlusController() {
        return new VideoOsController(this);
    }


    private void initVideoOs(Context context) {
        mLandscapeShowLayout = new FrameLayout(context);
        mLandscapeHideLayout = new FrameLayout(context);
        mVerticalLayout = new FrameLayout(context);
        mWindowLayout = new FrameLayout(context);
        mPushLayout = new FrameLayout(context);
        // One params object is passed to all five addView calls.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

        // Add order sets the z-order: landscape-show at the bottom, then push, window and
        // vertical, with landscape-hide drawn on top.
        addView(mLandscapeShowLayout, params);
        addView(mPushLayout, params);
        addView(mWindowLayout, params);
        addView(mVerticalLayout, params);
        addView(mLandscapeHideLayout, params);
    }

    @Override
    public ViewGroup getLandscapeShowLayout() {
        // The fallback applies only before initVideoOs; it returns a new layout on each call that
        // is not attached to this view.
        return mLandscapeShowLayout != null ? mLandscapeShowLayout : new FrameLayout(getContext());
    }

    @Override
    public ViewGroup getLandscapeHideLayout() {
        return mLandscapeHideLayout != null ? mLandscapeHideLayout : new FrameLayout(getContext());
    }

    @Override
    public ViewGroup getVerticalLayout() {
        // Unlike the other getters, this has no fallback and returns null before initVideoOs.
        return mVerticalLayout;
    }

    @Override
    public ViewGroup getRootLayout() {
        return this;
    }

    @Override
    public int getDirection() {
        // Fixed at 0 whatever the actual orientation.
        return 0;
    }

    @Override
    public boolean isBothDirection() {
        return false;
    }

    @Override
    public ViewGroup getWindowLayout() {
        return mWindowLayout != null ? mWindowLayout : new FrameLayout(getContext());
    }

    @Override
    public ViewGroup getPushLayout() {
        return mPushLayout != null ? mPushLayout : new FrameLayout(getContext());
    }


}
