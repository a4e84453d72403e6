/*
 * Builds a top navigation bar with a login button, three right-side icons, a VIP area with a
 * portrait, and a guide tip whose image is either a static drawable or a frame animation run by an
 * AnimationFloatView overlaid on the activity. Construction inflates the layout, picks the tip
 * views that match the current login state, wires click and focus listeners, and sets the first
 * tip image. Attaching adds the overlay to the activity's content root, and detaching stops its
 * handler and clears pending messages. Visibility and focus changes switch the tip image between
 * focused, resting and animated forms, and onTopGuideChanged decides whether to animate from login
 * state, device cost, a bottom guide model and whether the main activity is in the foreground.
 */
package com.letv.tv.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.le.lepay.unitedsdk.view.CircleImageView;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleButton;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ApplicationUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.utils.PopWindowManager;

/**
 * 显示当前的用户的登录信息，和引导信息
 */
public class GlobalNavigationButtons extends AbstractGlobalNavigationButtonsBase {

    private static final int LOGIN = 2;
    protected AnimationFloatView animationFloatView;
    protected ScaleImageView guideImageView;
    /**
     * Class name passed to ApplicationUtils.isForeground; when that activity is not in the
     * foreground, a static frame is shown instead of the animation.
     */
    private static String MAIN_ACTIVITY = "com.letv.tv.activity.MainActivity";
    private final static int TOP_POP = 4;
    private final static int START_ANIMATION = 6;
    /**
     * Prefixes of frame drawable names handed to AnimationFloatView; the scaled set is used when
     * the top guide has an action.
     */
    private static String SCALES_TOP_ANIMATION = "activity_top_animation_";
    private static String NORMAL_TOP_ANIMATION = "normal_top_animation_";
    private volatile int loginStartAnimation = 0;

    public GlobalNavigationButtons(Context context) {
        super(context);
        onContextInit(context);
    }

    public GlobalNavigationButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        onContextInit(context);
    }

    public GlobalNavigationButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onContextInit(context);
    }

    @Override
    protected void onContextInit(Context context) {
        // Inflates into this view, so guideView is the root that holds every id looked up below.
        guideView = LayoutInflater.from(context).inflate(R.layout.top_guide_view, this);
        getResources();
        // The overlay is created here but is added to a window only in onAttachedToWindow.
        animationFloatView = new AnimationFloatView(this.context);
        // Sets guideImageView through animationFloatView, so it must follow the overlay's creation
        // and come before any use of guideImageView below.
        onTopGuideChanged(hasTopGuideAction());
        // 先初始化全部，再根据LoginType分别初始化
        onLoginStateUpdated();
        // tipLayout was already chosen by onLoginStateUpdated above; the tag and listener calls
        // below depend on that.
        loginButton = (ScaleButton) guideView.findViewById(R.id.top_guide_login);
        rightIconOne = (ScaleImageView) guideView.findViewById(R.id.top_guide_search);
        rightIconTwo = (ScaleImageView) guideView.findViewById(R.id.top_guide_recents);
        rightIconThree = (ScaleImageView) guideView.findViewById(R.id.top_guide_settings);
        vipLayout = (ScaleRelativeLayout) guideView.findViewById(R.id.top_guide_login_layout);
        userHeadImage = (CircleImageView) guideView.findViewById(R.id.top_guide_portrait);


        loginButton.setOnClickListener(this);
        rightIconOne.setOnClickListener(this);
        rightIconTwo.setOnClickListener(this);
        rightIconThree.setOnClickListener(this);

        tipLayout.setTag(AbsFocusView.TAG_FOCUS_NONE);
        loginButton.setTag(AbsFocusView.TAG_FOCUS_ICON);
        rightIconOne.setTag(AbsFocusView.TAG_FOCUS_ICON);
        rightIconTwo.setTag(AbsFocusView.TAG_FOCUS_ICON);
        rightIconThree.setTag(AbsFocusView.TAG_FOCUS_ICON);
        vipLayout.setTag(AbsFocusView.TAG_FOCUS_ICON);

        // Login buttons are refreshed on both focus gain and loss, but only while logged out.
        loginButton.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!LeLoginUtils.isLogin()) {
                    updateLoginButtons();
                }
            }
        });

        vipLayout.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // When the VIP area gains focus and the view below it has the id tab_discovery,
                // down navigation is redirected to the view below the tip, or to the tip itself
                // when nothing is found; losing focus clears the override so the default focus
                // search applies again.
                if (hasFocus) {
                    View loginDownView = vipLayout.focusSearch(View.FOCUS_DOWN);
                    View tipDownView = tipLayout.focusSearch(View.FOCUS_DOWN);
                    Logger.d("GlobalNavigationButtons", "mLoginCompon downView = " + loginDownView + ", ===mTopGuideInfo downView = " + tipDownView);
                    if (loginDownView == null || loginDownView.getId() != R.id.tab_discovery) {
                        /* 不是发现页，不需要处理 */
                    } else {
                        if (tipDownView != null) {
                            vipLayout.setNextFocusDownId(tipDownView.getId());
                        } else {
                            vipLayout.setNextFocusDownId(R.id.top_guide_tip_layout);
                        }
                    }
                } else {
                    vipLayout.setNextFocusDownId(View.NO_ID);
                }
            }
        });

        //simulate the focus change
        guideImageView.setImageResource((LeLoginUtils.isLogin()) ? R.drawable.activity_top_animation_174 : R.drawable.top_guide_tip_bg_no_login_unfoucs);
        refreshView();
        // Must follow onLoginStateUpdated because it attaches listeners to the tipLayout chosen
        // there.
        onLoginRefresh();
        ImageCacheUtils.showImageForSingleView(LeLoginUtils.getUserPicture(), userHeadImage, R.drawable.icon_user_head_img);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addAnimation();
    }

    /**
     * Stops the overlay's handler and drops all pending messages and callbacks of messageHandler,
     * so none of them runs after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeAnimation();
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onTopGuideChanged(boolean hasAction) {
        // marginLeft is 125 without an action and 175 with one; only the animated branch uses it.
        // An action also stops a running animation first.
        int marginLeft = 125;
        if (hasAction) {
            removeAnimation();
            marginLeft = 175;
        }
        // Sizes come from dimension resources converted to pixels for the current display.
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dimen_466_7dp), getResources().getDimensionPixelOffset(R.dimen.dimen_120dp));
        imageLayoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_420dp), getResources().getDimensionPixelOffset(R.dimen.dimen_2dp), 0, 0);
        // initParams returns the image view that animationFloatView manages, so guideImageView is
        // reassigned here and in each branch.
        guideImageView = animationFloatView.initParams(imageLayoutParams);
        if (!LeLoginUtils.isLogin()) {
            guideImageView.setImageResource((R.drawable.top_guide_tip_bg_no_login_unfoucs));
        } else if (true == DevicesUtils.isLowCostDevice()) {
            guideImageView = animationFloatView.initParams(imageLayoutParams);
            guideImageView.setImageResource((R.drawable.activity_top_animation_174));
        } else if (null != PopWindowManager.getBottomGuideModel()) {
            guideImageView = animationFloatView.initParams(imageLayoutParams);
            guideImageView.setImageResource((R.drawable.activity_top_animation_174));
        } else if (loginStartAnimation != START_ANIMATION && !ApplicationUtils.isForeground(MAIN_ACTIVITY)) {
            guideImageView = animationFloatView.initParams(imageLayoutParams);
            guideImageView.setImageResource((R.drawable.activity_top_animation_174));
        } else {
            // Frames are chosen by prefix; the callback shows the first frame before the animation
            // and the last frame after it.
            guideImageView = animationFloatView.initParams(marginLeft, imageLayoutParams, (hasAction) ? SCALES_TOP_ANIMATION : NORMAL_TOP_ANIMATION, 40, new AnimationFloatView.animationCallback() {
                @Override
                public void beforeAnimation(int[] data) {
                    guideImageView.setImageResource(data[0]);
                }

                @Override
                public void afterAnimation(int[] data) {
                    guideImageView.setImageResource(data[data.length - 1]);
                }

            });
        }
        // Reset at the end of every call, whichever branch ran.
        loginStartAnimation = 0;
    }

    @Override
    protected void refreshTopGuide() {

        // Passing true selects the scaled prefix and the 175 margin if the animation branch is
        // reached, before the base class refresh runs.
        onTopGuideChanged(true);
        super.refreshTopGuide();
    }

    /**
     * Casts context to Activity and adds the overlay to its android.R.id.content root, so it draws
     * over the activity's content.
     */
    private void addAnimation() {
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(animationFloatView);
    }

    /**
     * Any visibility change refreshes the login buttons; becoming visible shows the guide tip,
     * while any other state resets the image to its resting drawable and stops the overlay's
     * animations.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateLoginButtons();
        if (visibility == VISIBLE) {
            showTopGuideTip();
        } else {
            guideImageView.setImageResource((LeLoginUtils.isLogin()) ? R.drawable.activity_top_animation_174 : R.drawable.top_guide_tip_bg_no_login_unfoucs);
            cancelAnimations();
            removeAnimation();
        }
    }

    private void removeAnimation() {
        animationFloatView.destroyHandler();
    }

    @Override
    public void setNextFocusDownViewId(int viewId) {
        tipLayout.setNextFocusDownId(viewId);
        loginButton.setNextFocusDownId(viewId);
        rightIconOne.setNextFocusDownId(viewId);
        rightIconTwo.setNextFocusDownId(viewId);
        rightIconThree.setNextFocusDownId(viewId);
    }

    @Override
    public void resetNextFocusDownViewId() {
        tipLayout.setNextFocusDownId(View.NO_ID);
        loginButton.setNextFocusDownId(View.NO_ID);
        rightIconOne.setNextFocusDownId(View.NO_ID);
        rightIconTwo.setNextFocusDownId(View.NO_ID);
        rightIconThree.setNextFocusDownId(View.NO_ID);
    }

    @Override
    protected void onLoginStateUpdated() {
        if (guideView == null) {
            return;
        }
        if (tipLayout != null) {
            tipLayout.setVisibility(GONE);
        }
        if (tipTitle != null) {
            tipTitle.setVisibility(GONE);
        }
        if (tipContent != null) {
            tipContent.setVisibility(GONE);
        }

        if (LeLoginUtils.isLogin()) {
            tipLayout = (ScaleRelativeLayout) guideView.findViewById(R.id.top_guide_tip_layout);
            tipTitle = (ScaleTextView) guideView.findViewById(R.id.top_guide_tip_title);
            tipContent = (MarqueeTextView) guideView.findViewById(R.id.top_guide_tip_context);
        } else {
            tipLayout = (ScaleRelativeLayout) guideView.findViewById(R.id.top_guide_tip_layout_no_login);
            tipTitle = (ScaleTextView) guideView.findViewById(R.id.top_guide_tip_title_no_login);
            tipContent = (MarqueeTextView) guideView.findViewById(R.id.top_guide_tip_context_no_login);
        }

        tipLayout.setVisibility(VISIBLE);
        tipTitle.setVisibility(VISIBLE);
        tipContent.setVisibility(VISIBLE);
        // Tagged again because tipLayout may now refer to a different view than the one tagged
        // during init.
        tipLayout.setTag(AbsFocusView.TAG_FOCUS_NONE);


        leftIconOne = (ScaleImageView) guideView.findViewById(R.id.top_guide_family_vip);
        leftIconTwo = (ScaleImageView) guideView.findViewById(R.id.top_guide_le_vip);
        // Activated state mirrors the current family VIP and VIP flags each time the login state
        // is updated.
        leftIconOne.setActivated(LeLoginUtils.isSuperFamilyVip());
        leftIconTwo.setActivated(LeLoginUtils.isVIPLogin());

    }

    @Override
    protected void onLoginRefresh() {
        vipLayout.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        tipLayout.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("GlobalNavigationButtons", "mTopGuideInfo onFocusChange, hasFocus: " + hasFocus);
                // Any focus change stops the overlay animation; gaining focus shows the highlight
                // image, and losing it shows the resting image and calls startRefreshAnimation for
                // the tip.
                animationFloatView.destroyHandler();
                if (hasFocus) {
                    guideImageView.setImageResource((LeLoginUtils.isLogin()) ? R.drawable.focus_tapnav_highlight_icon : R.drawable.top_guide_tip_bg_no_login_foucs);
                } else {
                    guideImageView.setImageResource((LeLoginUtils.isLogin()) ? R.drawable.activity_top_animation_174 : R.drawable.top_guide_tip_bg_no_login_unfoucs);
                    startRefreshAnimation(tipLayout);
                }
            }
        });
    }
}
