package com.letv.tv.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.le.lepay.unitedsdk.view.CircleImageView;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.core.scaleview.ScaleButton;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.GuideActivityModel;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PopWindowManager;

import java.util.Observable;
import java.util.Observer;

/**
 * The top row of the older channel pages: the account button and VIP marks on the left, the guide
 * tip in the middle, and search, history and settings on the right. Written from what
 * GlobalNavigationButtons and its screens use; the subclass inflates the row and picks the tip
 * views for the login state.
 */
public abstract class AbstractGlobalNavigationButtonsBase extends ScaleRelativeLayout implements View.OnClickListener {

    protected final Context context;
    /**
     * Observers may be told on any thread; all view updates are posted to this main-thread
     * handler.
     */
    protected final Handler messageHandler = new Handler(Looper.getMainLooper());
    protected View guideView;
    protected ScaleButton loginButton;
    protected ScaleImageView rightIconOne;
    protected ScaleImageView rightIconTwo;
    protected ScaleImageView rightIconThree;
    protected ScaleImageView leftIconOne;
    protected ScaleImageView leftIconTwo;
    protected ScaleRelativeLayout vipLayout;
    protected ScaleRelativeLayout tipLayout;
    protected ScaleTextView tipTitle;
    protected MarqueeTextView tipContent;
    protected CircleImageView userHeadImage;
    private String curChannelIndex;
    private boolean leftKeyDisabled;

    private final Observer loginObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            // The update may arrive off the main thread, so the views are touched only in the
            // posted runnable.
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The subclass hooks run first, then refreshView, so the shared refresh works
                    // on the tip views they picked.
                    onLoginStateUpdated();
                    onLoginRefresh();
                    refreshView();
                }
            });
        }
    };

    private final Observer topGuideObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            messageHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshTopGuide();
                }
            });
        }
    };

    public AbstractGlobalNavigationButtonsBase(Context context) {
        super(context);
        this.context = context;
    }

    public AbstractGlobalNavigationButtonsBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AbstractGlobalNavigationButtonsBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    protected abstract void onContextInit(Context context);

    protected abstract void onTopGuideChanged(boolean hasAction);

    protected abstract void onLoginStateUpdated();

    protected abstract void onLoginRefresh();

    public abstract void setNextFocusDownViewId(int viewId);

    public abstract void resetNextFocusDownViewId();

    /**
     * Whether the stargazer service handed a top guide (an action for the tip).
     */
    protected boolean hasTopGuideAction() {
        return PopWindowManager.getTopGuideModel() != null;
    }

    /**
     * Fills the row from the account and the guide: the account text and the tip.
     */
    protected void refreshView() {
        updateLoginButtons();
        showTopGuideTip();
    }

    protected void refreshTopGuide() {
        refreshView();
    }

    /**
     * The account button shows the user's name when signed in, else the sign-in label; the VIP
     * marks light for the memberships held.
     */
    protected void updateLoginButtons() {
        // Nothing happens until the subclass has set loginButton; the VIP marks may stay unset.
        if (loginButton == null) {
            return;
        }
        if (LeLoginUtils.isLogin()) {
            loginButton.setText(LeLoginUtils.getDisplayName());
        } else {
            loginButton.setText(R.string.login);
        }
        if (leftIconOne != null) {
            leftIconOne.setActivated(LeLoginUtils.isSuperFamilyVip());
        }
        if (leftIconTwo != null) {
            leftIconTwo.setActivated(LeLoginUtils.isVIPLogin());
        }
    }

    /**
     * The tip shows the top guide's title and text, or the sign-in invitation when none came.
     */
    protected void showTopGuideTip() {
        // Both tip views must be set, or the tip is left as it is.
        if (tipTitle == null || tipContent == null) {
            return;
        }
        GuideActivityModel model = PopWindowManager.getTopGuideModel();
        // A guide with an empty title counts as none; its back content may be empty.
        if (model != null && !StringUtils.equalsNull(model.getTitle())) {
            tipTitle.setText(model.getTitle());
            // An empty back content clears the text, so an older tip does not stay.
            tipContent.setText(StringUtils.equalsNull(model.getBackContent()) ? "" : model.getBackContent());
        } else if (LeLoginUtils.isLogin()) {
            tipTitle.setText(R.string.top_guide_tip_title);
            tipContent.setText(R.string.top_guide_tip_content);
        } else {
            tipTitle.setText(R.string.top_guide_tip_title_no_login);
            tipContent.setText(R.string.top_guide_content_no_login);
        }
    }

    protected void cancelAnimations() {
        if (tipLayout != null) {
            tipLayout.clearAnimation();
        }
    }

    /**
     * Fades the view back in when the tip loses focus.
     */
    protected void startRefreshAnimation(View view) {
        if (view == null) {
            return;
        }
        // From 0.3 opacity up to full over 300 ms.
        Animation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * The channel the page shows, so the row can tell it apart.
     */
    public void setCurChannelIndex(String channelIndex) {
        curChannelIndex = channelIndex;
    }

    public String getCurChannelIndex() {
        return curChannelIndex;
    }

    /**
     * The left key no longer leaves the row's first button.
     */
    public void disableLeftKey() {
        leftKeyDisabled = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left is swallowed only while the login button or the VIP area holds the focus; other
        // keys and other focus pass through.
        if (leftKeyDisabled && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && loginButton != null
                && (loginButton.hasFocus() || (vipLayout != null && vipLayout.hasFocus()))) {
            // true marks the key as used, so no focus search runs.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removals in onDetachedFromWindow, so the row hears login and guide
        // changes only while attached.
        LeLoginUtils.addLoginObserver(loginObserver);
        PopWindowManager.getInstance().addObserver(topGuideObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        LeLoginUtils.deleteLoginObserver(loginObserver);
        PopWindowManager.getInstance().deleteObserver(topGuideObserver);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // The VIP area acts like the account button.
        if (v == loginButton || v == vipLayout) {
            if (LeLoginUtils.isLogin()) {
                ARouter.getInstance().build("/app/account").navigation();
            } else {
                LeLoginUtils.jumpUserLoginPage();
            }
        } else if (v == rightIconOne) {
            LesoPluginStartUtils.startLesoPlugin(context, null);
        } else if (v == rightIconTwo) {
            ARouter.getInstance().build("/history/history").navigation();
        } else if (v == rightIconThree) {
            ARouter.getInstance().build("/home/setting").navigation();
        } else if (v == tipLayout) {
            GuideActivityModel model = PopWindowManager.getTopGuideModel();
            // A guide jump comes first; with none, a signed-out user is sent to sign in and a
            // signed-in click does nothing.
            if (model != null && !StringUtils.equalsNull(model.getJump())) {
                PageSwitchUtils.handleInternalJump(context, model.getJump(), curChannelIndex);
            } else if (!LeLoginUtils.isLogin()) {
                LeLoginUtils.jumpUserLoginPage();
            }
        }
    }
}
