/*
 * Builds the player's on-screen layer for the TV play page: the loading panel with its brand logo
 * and prompt text, the controller bar with head and tail markers on the seek bar, the duration and
 * buffer readouts, and the pause icon. Callers feed it state through setters, such as seek limits,
 * a duration override, marker ratios, the small-screen flag and the live message. The init
 * overrides then apply that state once the views are inflated. Seek requests are clamped to the
 * intersection of every registered range before they reach the base layer. Buffer figures are
 * pulled from an IPlayInfoCallback. Visibility changes of the loading and controller views are
 * reported to an OnViewVisibilityChangeListener only when the visibility really changes.
 */
package com.letv.tv.activity.playactivity.controllers.view;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ViewUtil;
import com.letv.playlib.control.base.BaseViewLayer;
import com.letv.playlib.util.PlayUtils;
import com.letv.playlib.view.AbsLoadingView;
import com.letv.tv.R;
import com.letv.tv.view.AnimationToView;

import java.util.ArrayList;

public class BaseControllerViewLayer extends BaseViewLayer {

    private static final String TAG = "BaseControllerViewLayer";
    public static final int FRAME_TIME = 100;

    private AnimationToView mAnimationToView;
    private IPlayInfoCallback mPlayInfoCallback;
    // 贴片加载时是否显示频道Logo
    private boolean isPreplayLoadingPicturesFlag = false;
    private String mLoadingPromptMessage = null;

    private String mRealTimeMessage = "";

    /**
     * Head and tail marker positions as fractions of the seek bar width. They are cached here so
     * initControllerView and the pre-draw listener can apply them again later.
     */
    private float mHeadRatio = 0;
    private float mTailRatio = 0;
    private OnViewVisibilityChangeListener mVisibilityListener = null;
    private View mHeadFlag = null, mTailFlag = null;

    /**
     * Duration override in seconds, because updateDurationViews multiplies it by 1000 before
     * formatting it as milliseconds. Values of zero or below, including the default -1, leave the
     * base duration untouched.
     */
    private int mOverrideDuration = -1;

    /**
     * Each Point holds an allowed seek window, with x as the lower bound and y as the upper bound.
     * Only their intersection is enforced.
     */
    private final ArrayList<Point> mSeekRangeLimitations = new ArrayList<>();

    /**
     * Toggles between two toast strings each time the controller is shown.
     */
    private int mCurrentToastStringRes = R.string.play_toast_down_more;

    /**
     * Whether is small screen playing.
     */
    private volatile boolean isSmallScreen = false;

    protected ImageView brandImageView = null;
    protected ImageView preplayBrandImageView = null;
    protected TextView loadingTextView = null;

    public void setOnViewVisibilityChangeListener(OnViewVisibilityChangeListener listener) {
        mVisibilityListener = listener;
    }

    @Override
    public void setLoadingView(boolean visiable) {
        setLoadingView(visiable, mLoadingPromptMessage);
    }

    /**
     * Samples the loading view's visibility before any change, so the listener fires only on a
     * real transition and not on repeated calls with the same value.
     */
    public void setLoadingView(boolean visiable, String message) {
        if (loadingTextView != null && !visiable) {
            loadingTextView.setVisibility(View.INVISIBLE);
        }
        boolean loadingVisible = ViewUtil.isVisibleView(loadingView);
        if (mAnimationToView != null) {
            mAnimationToView.stopAnimation();
        }

        // The logo, text and preplay views are hidden before the base class changes visibility, so
        // a hidden panel leaves none of them on screen.
        if (!visiable) {
            hideLoadingViews();
        }

        super.setLoadingView(visiable);

        // The message is stored on show, which lets the one-argument overload reuse the last
        // prompt text.
        if (visiable) {
            mLoadingPromptMessage = message;
            setLoadingMessage(mLoadingPromptMessage);
            handleLoadingAnimation(loadingView);
        }
        if (mVisibilityListener != null && loadingVisible != ViewUtil.isVisibleView(loadingView)) {
            mVisibilityListener.onLoadingViewVisibility(visiable);
        }
    }

    ;

    protected void hideLoadingViews() {
        if (mAnimationToView != null) {
            mAnimationToView.stopAnimation();
        }

        if (preplayBrandImageView != null) {
            preplayBrandImageView.setVisibility(View.INVISIBLE);
        }
        if (brandImageView != null) {
            brandImageView.setVisibility(View.INVISIBLE);
        }
        if (loadingTextView != null) {
            loadingTextView.setVisibility(View.INVISIBLE);
        }
    }

    ;

    /**
     * Needs brandImageView and loadingTextView already set by initLoadingView, because they are
     * used without null checks. The panel's activated state follows VIP login, and the logo and
     * text get the same state in both branches.
     */
    protected void handleLoadingAnimation(View panel) {
        boolean isVipUser = LeLoginUtils.isVIPLogin();
        panel.setActivated(isVipUser);

        brandImageView.setVisibility(View.VISIBLE);
        loadingTextView.setVisibility(View.VISIBLE);

        // Full-screen playback with the preplay flag shows the preplay logo and skips
        // initAnimation. Small-screen playback, or the flag being off, takes the other branch, and
        // that branch sets the logo drawable only on devices that are not low-cost.
        if (!isSmallScreen && isPreplayLoadingPicturesFlag) {
            preplayBrandImageView.setVisibility(View.VISIBLE);
            if (isVipUser) {
                brandImageView.setActivated(true);
                loadingTextView.setActivated(true);
            } else {
                brandImageView.setActivated(false);
                loadingTextView.setActivated(false);
            }
        }

        else {
            if (isVipUser) {// 启动vip进度条
                brandImageView.setActivated(true);

                loadingTextView.setActivated(true);
                Logger.print(TAG, "handlePlayLoadingAnimation  start vip progress");
            } else {// 启动普通进度条
                brandImageView.setActivated(false);
                loadingTextView.setActivated(false);
                Logger.print(TAG, "handlePlayLoadingAnimation  start normal progress");
            }
            if (!DevicesUtils.isLowCostDevice()) {
                initAnimation();
            }
        }
    }

    ;

    public void stopAnimation() {
        if (mAnimationToView != null) {
            mAnimationToView.stopAnimation();
        }
    }

    ;

    /**
     * The field is set before the hook runs, so subclasses see the new value inside
     * onSmallScreenEntered and onSmallScreenExited.
     */
    public void setSmallScreen(boolean smallScreen) {
        this.isSmallScreen = smallScreen;
        if (smallScreen) {
            onSmallScreenEntered();
        } else {
            onSmallScreenExited();
        }
    }

    protected void onSmallScreenEntered() {
    }

    protected void onSmallScreenExited() {
    }

    ;

    /**
     * Controller over ride setVisable
     */
    @Override
    public void setPlayControlView(boolean state) {
        // Does nothing until the loading view exists. When it does, it records the controller's
        // visibility before the base call so the listener is told only about actual changes.
        if (loadingView != null) {
            boolean controllerVisible = ViewUtil.isVisibleView(controllerView);
            super.setPlayControlView(state);
            if (state) {// 显示toast
                // Alternates on every show: the first show displays play_toast, the next
                // play_toast_down_more, and so on.
                mCurrentToastStringRes = mCurrentToastStringRes == R.string.play_toast_down_more ? R.string.play_toast : R.string.play_toast_down_more;
                toastTextView.setText(mCurrentToastStringRes);
            }
            if (mVisibilityListener != null && (controllerVisible != ViewUtil.isVisibleView(controllerView))) {
                mVisibilityListener.onControllerViewVisibility(state);
            }
        }
    }

    @Override
    public void dealSeekToTimeChanged(boolean fromUser, int sec) {
        // Example: with ranges (10,100) and (30,200), the window is (30,100), so a request for 5
        // becomes 30 and one for 150 becomes 100. The upper bound is applied last, so it decides
        // the result when the ranges do not overlap.
        final Point limitation = calculateSeekRangeLimitation();
        if (sec < limitation.x) {
            sec = limitation.x;
        }
        if (sec > limitation.y) {
            sec = limitation.y;
        }
        super.dealSeekToTimeChanged(fromUser, sec);
    }

    private Point calculateSeekRangeLimitation() {
        // Starts from the full int range, so an empty list produces no clamping at all.
        int minResult = Integer.MIN_VALUE;
        int maxResult = Integer.MAX_VALUE;
        for (Point point : mSeekRangeLimitations) {
            if (minResult < point.x) {
                minResult = point.x;
            }
            if (maxResult > point.y) {
                maxResult = point.y;
            }
        }
        return new Point(minResult, maxResult);
    }

    public void overrideDuration(int duration) {
        mOverrideDuration = duration;
    }

    public void setPlayInfoCallback(IPlayInfoCallback callback) {
        mPlayInfoCallback = callback;
    }

    /**
     * 设置Seek限制
     *
     * @param left
     * @param right
     */
    public void addSeekRangeLimitation(int left, int right) {
        // Ranges with left equal to or greater than right are dropped. Duplicates are kept but do
        // not change the intersection.
        if (left < right) {
            mSeekRangeLimitations.add(new Point(left, right));
        }
    }

    /**
     * 清除seek播放范围限制
     */
    public void clearSeekRangeLimitation() {
        mSeekRangeLimitations.clear();
    }

    /**
     * set the head and tail flag's position
     *
     * @param headPosition
     * @param tailPosition
     */
    public void setVideoHeadAndTailPosition(float headPosition, float tailPosition) {
        mHeadRatio = headPosition;
        mTailRatio = tailPosition;
        // The ratios are already cached, so initControllerView can position the markers once the
        // flag views exist.
        if (mHeadFlag == null || mTailFlag == null) {
            return;
        }
        int left = seekBar.getLeft();
        int seekBarWidth = seekBar.getWidth();
        // A width of zero means the seek bar has not been laid out yet. Positioning is then
        // deferred to the next pre-draw pass.
        if (seekBarWidth == 0) {
            setVideoHeadAndTailWhenPreDraw();
            return;
        }
        // Only ratios strictly between 0 and 1 show a marker. Example: a seek bar at left 40 with
        // width 1000 and ratio 0.05 gets leftMargin 40 + 50 = 90.
        if (headPosition > 0 && headPosition < 1) {
            RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams) mHeadFlag.getLayoutParams();
            headLayoutParams.leftMargin = (int) (left + seekBarWidth * headPosition);
            mHeadFlag.setLayoutParams(headLayoutParams);
            mHeadFlag.setVisibility(View.VISIBLE);
        } else {
            mHeadFlag.setVisibility(View.GONE);
        }
        if (tailPosition > 0 && tailPosition < 1) {
            RelativeLayout.LayoutParams tailLayoutParams = (RelativeLayout.LayoutParams) mTailFlag.getLayoutParams();
            tailLayoutParams.leftMargin = (int) (left + seekBarWidth * tailPosition);
            mTailFlag.setLayoutParams(tailLayoutParams);
            mTailFlag.setVisibility(View.VISIBLE);
        } else {
            mTailFlag.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getControllerLayoutId() {
        return R.layout.play_controller;
    }

    @Override
    protected int getPauseLayoutId() {
        return R.layout.play_pause;
    }

    @Override
    protected int getBufferLayoutId() {
        return R.layout.play_buffer;
    }

    @Override
    protected void initPauseDrawables() {
        super.initPauseDrawables();
        playPicDrawable = context.getResources().getDrawable(R.drawable.play_play_pic);
        pausePicDrawable = context.getResources().getDrawable(R.drawable.play_pause_pic);
    }

    @Override
    protected void initControllerView() {
        super.initControllerView();
        // The marker views come from the freshly inflated controller. The cached ratios and live
        // message are applied again below, because they may have been set before these views
        // existed.
        mHeadFlag = controllerView.findViewById(R.id.play_head);
        mTailFlag = controllerView.findViewById(R.id.play_tail);
        forwardDrawable = playLayer.getResources().getDrawable(R.drawable.play_btn_forward);
        backDrawable = playLayer.getResources().getDrawable(R.drawable.play_btn_back);
        pauseBtnDrawable = playLayer.getResources().getDrawable(R.drawable.play_btn_pause);
        startBtnDrawable = playLayer.getResources().getDrawable(R.drawable.play_btn_start);
        setVideoHeadAndTailPosition(mHeadRatio, mTailRatio);
        setRealTimeMessage(mRealTimeMessage);
    }

    @Override
    protected void updateDurationViews() {
        super.updateDurationViews();
        // Example: an override of 3725 sets the seek bar maximum to 3725 and shows "01:02:05".
        if (mOverrideDuration > 0) {
            if (seekBar != null) {
                seekBar.setMax(mOverrideDuration);
            }
            if (durationTextView != null) {
                durationTextView.setText(formatTime(mOverrideDuration * 1000));
            }
        }
    }

    /**
     * Converts milliseconds into a zero-padded hours:minutes:seconds string. Example: 3725000
     * gives 3725 seconds, which is 5 s, 62 % 60 = 2 min and 1 h, shown as "01:02:05". Negative
     * input returns "0".
     */
    private String formatTime(int timeMs) {
        if (timeMs < 0) {
            return "0";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = (totalSeconds / 60) / 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void updateBufferInfo() {
        if (mPlayInfoCallback != null) {
            int duration = mPlayInfoCallback.getBufferedDuration();
            // The speed is divided by 1024 before formatting, so 204800 becomes 200.
            int speed = mPlayInfoCallback.getBufferingSpeed() / 1024;
            seekBar.setSecondaryProgress(duration);
            String realTimeMessage = PlayUtils.getCurrentDownload("", speed);
            setRealTimeMessage(realTimeMessage);
        }
    }

    /**
     * The text is cached so that initControllerView can apply it to a message view created later.
     */
    public void setRealTimeMessage(String str) {
        mRealTimeMessage = str;
        if (realTimeMessageView != null) {
            realTimeMessageView.setText(mRealTimeMessage);
        }
    }

    /**
     * Get the layout of the volume controller.
     *
     * @return layout id
     */
    @Override
    protected int getVolumeLayoutId() {
        return R.layout.volume_controller;
    }

    @Override
    protected void initLoadingView() {
        // VIP status is read when the layout is inflated, so a later login change does not restyle
        // an existing panel.
        int layoutId = getLoadingLayoutId(LeLoginUtils.isVIPLogin());

        loadingView = (AbsLoadingView) layoutInflater.inflate(layoutId, null);
        // VIP用户使用黑色背景
        if (LeLoginUtils.isVIPLogin() && !DevicesUtils.isLowCostDevice()) {
            loadingView.setBackgroundColor(0xff000000);
        }

        // 始终显示频道Logo
        brandImageView = (ImageView) loadingView.findViewById(R.id.brand_img);
        brandImageView.setVisibility(View.VISIBLE);

        // 获取加载进度文字的View
        loadingTextView = (TextView) loadingView.findViewById(R.id.loading_text);
        loadingTextView.setVisibility(View.VISIBLE);

        // 贴片加载时的频道Logo
        if (isPreplayLoadingPicturesFlag && null == preplayBrandImageView) {
            preplayBrandImageView = (ImageView) loadingView.findViewById(R.id.brand_preplay_loading_custom_img);
        }
    }

    ;

    protected int getLoadingLayoutId(boolean isVipUser) {
        // 根据贴片开关选择加载布局
        return isPreplayLoadingPicturesFlag ? R.layout.play_loading_preplay_image_layout : R.layout.play_loading_layout;
    }

    private void setVideoHeadAndTailWhenPreDraw() {
        // Keeps returning true, letting frames draw, until the seek bar has a width. It then
        // removes itself so it runs once, places the markers, and returns false to skip that one
        // frame so the markers are not drawn in their old spot.
        seekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (seekBar.getWidth() == 0) {
                    return true;
                }
                seekBar.getViewTreeObserver().removeOnPreDrawListener(this);
                setVideoHeadAndTailPosition(mHeadRatio, mTailRatio);
                return false;
            }
        });
    }

    private void initAnimation() {
        brandImageView.setVisibility(View.VISIBLE);
        brandImageView.setBackgroundResource(LeLoginUtils
                .isVIPLogin() ? R.drawable.logo_for_vip_loading : R.drawable.logo_for_nonevip_loading);
    }

    public void setVisibilityPlayPauseIcon(int Visibility) {
        setPlayPauseIcon(Visibility);
    }

    /**
     * Looks the icon up in rootView on every call and always applies the golden background before
     * setting the given visibility.
     */
    public void setPlayPauseIcon(int Visibility) {
        ImageView playPauseIcon = (ImageView) rootView.findViewById(R.id.play_pause_pic);
        playPauseIcon.setBackgroundResource(R.drawable.letv_video_icon_golden);
        playPauseIcon.setVisibility(Visibility);
    }

    /**
     * Queried in updateBufferInfo for the buffered position shown as secondary progress and for
     * the download speed.
     */
    public interface IPlayInfoCallback {
        int getBufferedDuration();

        int getBufferingSpeed();
    }

    /**
     * Called only when the controller or loading view actually changes visibility, with the
     * requested state.
     */
    public interface OnViewVisibilityChangeListener {
        void onControllerViewVisibility(boolean visibility);

        void onLoadingViewVisibility(boolean visibility);
    }
}
