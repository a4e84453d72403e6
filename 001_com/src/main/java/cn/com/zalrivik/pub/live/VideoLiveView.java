/*
 * Hosts the live overlay. When the base view asks for a controller, it returns a
 * VideoLiveController bound to itself, and it hands the presenter its container layers through the
 * INorvarexLivePubView getters. Every constructor runs initVideoLive after super, and that method
 * adds the layers in a fixed order, so later layers draw above earlier ones. Volume and
 * playing-state queries go to the controller held by the base class.
 */
package cn.com.zalrivik.pub.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.norvarex.common.interf.INorvarexLivePubView;
import cn.com.zalrivik.pub.VideoPlusController;
import cn.com.zalrivik.pub.VideoPlusView;

/**
 * Host view for the live overlay. It stacks four full-size child layers that the presenter fills
 * through INorvarexLivePubView.
 */
public class VideoLiveView extends VideoPlusView implements INorvarexLivePubView {

    protected FrameLayout mLandscapeLayout;
    protected FrameLayout mVerticalLayout;
    protected FrameLayout mDotLayout;
    protected FrameLayout mWindowLayout;

    /**
     * Kept so the getters can build fallback layouts.
     */
    protected Context mContext;

    public VideoLiveView(Context context) {
        super(context);
        initVideoLive(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoLive(context);
    }

    public VideoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoLive(context);
    }

    @Override
    public VideoPlusController initVideoPlusController() {
        return new VideoLiveController(this);
    }

    protected void initVideoLive(Context context) {
        this.mContext = context;

        mLandscapeLayout = new FrameLayout(mContext);
        mVerticalLayout = new FrameLayout(mContext);
        mDotLayout = new FrameLayout(mContext);
        mWindowLayout = new FrameLayout(mContext);

        // One params object is shared by three layers; mDotLayout gets none, so addView gives it
        // FrameLayout's default params without bottom gravity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        mLandscapeLayout.setLayoutParams(params);
        mVerticalLayout.setLayoutParams(params);
        mWindowLayout.setLayoutParams(params);

        // Add order sets the z-order: landscape at the bottom, then vertical, dot, and window on
        // top.
        addView(mLandscapeLayout);
        addView(mVerticalLayout);
        addView(mDotLayout);
        addView(mWindowLayout);
    }

    @Override
    public ViewGroup getLandscapeLayout() {
        // The fallback matters only before initVideoLive has run; it returns a new layout on each
        // call, and that layout is not attached to this view, so content put there is never shown.
        return mLandscapeLayout != null ? mLandscapeLayout : new FrameLayout(mContext);
    }

    @Override
    public ViewGroup getVerticalLayout() {
        return mVerticalLayout != null ? mVerticalLayout : new FrameLayout(mContext);
    }

    @Override
    public ViewGroup getDotLayout() {
        return mDotLayout != null ? mDotLayout : new FrameLayout(mContext);
    }

    @Override
    public ViewGroup getRootLayout() {
        return this;
    }

    @Override
    public ViewGroup getWindowLayout() {
        // Has no fallback, so it returns null if called before initVideoLive.
        return mWindowLayout;
    }


    public void setWedgeVolume(float volume) {
        // mVideoPlusController comes from the base class; without it, the volume change is
        // dropped.
        if (mVideoPlusController != null) {
            mVideoPlusController.setWedgeVolume(volume);
        }
    }

    public boolean isPlaying() {
        return mVideoPlusController != null ? mVideoPlusController.isPlaying() : false;
    }
}
