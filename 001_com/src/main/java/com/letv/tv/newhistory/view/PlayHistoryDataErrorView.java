/*
 * A full-screen overlay for the play history screen that switches between a loading spinner and a
 * message panel with one action button. Loading can be shown at once, or after a one-second delay
 * through mHandler. showContentContainer and hide both run stopLoading first, which cancels any
 * pending delayed show, so a late message cannot cover content already on screen. The button
 * reports the current mRetryType to a DataErrorListener. Only showLogin and showEmpty set that
 * type and make the button visible; the error-code paths hide it. onFinishInflate binds every
 * child view, so it must run before any other method is called.
 */
package com.letv.tv.newhistory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.data.provider.HomeHolidayProvider;

/**
 * 数据错误提示View
 */
public class PlayHistoryDataErrorView extends ScaleRelativeLayout {

    /**
     * Delay in milliseconds between showLoadingDelay and the spinner actually appearing.
     */
    private static final long TIME_SHOW_LOADING_DELAY = 1000;
    /**
     * Message codes for mHandler. MSG_SHOW_LOADING may carry a Boolean in obj; MSG_HIDE_SELF
     * carries nothing.
     */
    private static final int MSG_SHOW_LOADING = 1;
    private static final int MSG_HIDE_SELF = 2;

    private RelativeLayout mLoadingContainer;
    private View mProgressView;
    private RelativeLayout mErrorContainer;
    private ImageView mErrorLogo;
    private TextView mMessage;
    private TextView mRetry;
    private DataErrorListener mDataErrorListener;

    /**
     * Starts as NONE and is changed only by showLogin and showEmpty. Nothing in this class resets
     * it, so the last one of those calls decides what a click reports.
     */
    private RetryType mRetryType = RetryType.NONE;

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    // A message with no obj means show; an obj of false hides the loading
                    // container and spinner instead.
                    boolean canShowBG = true;
                    if (msg.obj != null) {
                        canShowBG = (Boolean) msg.obj;
                    }
                    showLoadingContainer(canShowBG);
                    break;
                // Posted by hideByHandler.
                case MSG_HIDE_SELF:
                    hide();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The value passed to DataErrorListener.retry, telling the listener what the button click
     * means.
     */
    public static enum RetryType {
        // 点击重试无任何响应,处理回调错误码
        NONE,
        // 点击重试,回到首页
        GOHOME,
        /**
         * Set by showLogin.
         */
        LOGIN;
    }

    public PlayHistoryDataErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlayHistoryDataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayHistoryDataErrorView(Context context) {
        super((context));
    }

    /**
     * Every later call dereferences these children, so using the view before inflation completes
     * throws a NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingContainer = (RelativeLayout) this.findViewById(R.id.tv_data_error_loading_container);
        mProgressView = this.findViewById(R.id.tv_data_error_progress);

        mErrorContainer = (RelativeLayout) this.findViewById(R.id.tv_data_error_content_container);
        mErrorLogo = (ImageView) this.findViewById(R.id.tv_data_error_image);
        mMessage = (TextView) this.findViewById(R.id.tv_data_error_message);
        mRetry = (TextView) this.findViewById(R.id.tv_data_error_retry);

        // Tags the button under R.id.focus_type as AbsFocusView.TAG_FOCUS_NONE. Its focus look
        // comes from the listener below instead.
        mRetry.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);

        mRetry.setOnClickListener(view -> handleRetry());
        // Focused, the button gets the logo_history_button background and the
        // play_history_error_button_text_color text. Unfocused, it gets the black background and
        // white text.
        mRetry.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean focus) {
                if (focus) {
                    mRetry.setBackgroundResource(R.drawable.logo_history_button);
                    mRetry.setTextColor(getResources().getColor(R.color.play_history_error_button_text_color));

                } else {
                    mRetry.setBackgroundResource(R.drawable.logo_history_button_black);
                    mRetry.setTextColor(getResources().getColor(R.color.white));

                }
            }
        });

        // Needs mProgressView, so it has to run after the lookups above.
        setProgressStyle();
    }

    /**
     * 设置进度
     */
    private void setProgressStyle() {
        // Without valid holiday data, the spinner keeps the drawable from the layout.
        if (HomeHolidayProvider.isValidData()) {
            HomeHolidayProvider.getsInstance().getLoadingDrawable(new HomeHolidayProvider.DrawableFinishListener() {

                @Override
                public void finishedReadDrawable(Drawable drawable) {
                    // The callback may arrive at any later time, so both values are checked again
                    // here before the ProgressBar is changed.
                    if (drawable != null && mProgressView != null) {
                        ((ProgressBar) (mProgressView)).setIndeterminateDrawable(drawable);
                        // The spinner is resized to a square with sides equal to dimen_100dp in
                        // pixels.
                        int size = getResources().getDimensionPixelOffset(R.dimen.dimen_100dp);
                        mProgressView.getLayoutParams().width = size;
                        mProgressView.getLayoutParams().height = size;
                    }
                }
            });

        }
    }

    /**
     * Does nothing when no listener is set; otherwise it passes the type chosen by the last
     * showLogin or showEmpty call.
     */
    public void handleRetry() {
        if (mDataErrorListener != null) {
            mDataErrorListener.retry(mRetryType);
        }
    }

    /**
     * Up moves to focusId. Left and right point back to the button itself, so sideways key presses
     * keep focus on it.
     */
    public void setRetroyNextFocusId(int focusId) {
        mRetry.setNextFocusUpId(focusId);
        mRetry.setNextFocusLeftId(mRetry.getId());
        mRetry.setNextFocusRightId(mRetry.getId());
    }

    /**
     * Does not call showContentContainer, so it only updates the image and text. The panel must
     * already be visible, or be shown with show(). A null message leaves the view unchanged.
     */
    public void setErrorCode(String errorCode, String supplyErrorCode) {
        ErrorCodeUtils.ErrorMessage msg = ErrorCodeUtils.generateErrorMessage(getContext(), errorCode, supplyErrorCode);
        if (msg != null) {
            // The String overload of showErrorContent sets the button to GONE whatever isCanRetry
            // returns.
            showErrorContent(msg.getErrorMsg(), msg.isCanRetry());
        }
    }

    public void setErrorCode(String errorCode) {
        ErrorCodeUtils.ErrorMessage msg = ErrorCodeUtils.generateErrorMessage(getContext(), errorCode);
        if (msg != null) {
            showErrorContent(msg.getErrorMsg(), msg.isCanRetry());
        }
    }

    /**
     * Unlike the other overloads, this one shows the message panel first, which also cancels any
     * pending loading.
     */
    public void setErrorCode(String errorCode, boolean canRetry) {
        showContentContainer();
        ErrorCodeUtils.ErrorMessage msg = ErrorCodeUtils.generateErrorMessage(getContext(), errorCode);
        if (msg != null) {
            showErrorContent(msg.getErrorMsg(), canRetry);
        }
    }

    public void setErrorListener(DataErrorListener listener) {
        mDataErrorListener = listener;
    }

    public View getRetryView() {
        return mRetry;
    }

    /**
     * Checks only the container's visibility. During a pending delayed show the container is
     * hidden by stopLoading, so this returns false.
     */
    public boolean isLoading() {
        return mLoadingContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * A delayed show still queued is not removed here, and it re-shows the same loading state when
     * it fires.
     */
    public void showLoading() {
        hideErrorCode();
        showLoadingContainer(true);
    }

    /**
     * The message panel is not hidden on this path. If show or hide runs within the delay, the
     * spinner never appears.
     */
    public void showLoadingDelay() {
        showLoadingContainerDelay(true);
    }

    public void showErrorImage(int res) {
        mErrorLogo.setImageResource(res);
    }

    /**
     * The button is focused only when the current state left it VISIBLE. The error-code paths set
     * it to GONE, so it gets no focus after them.
     */
    public void show(boolean enableRetry) {
        showContentContainer();
        if (enableRetry && isRetryVisible()) {
            mRetry.requestFocus();
        }
    }

    public void show() {
        show(true);
    }

    /**
     * Uses INVISIBLE, not GONE, so this view and its containers keep their layout space. It also
     * cancels a pending delayed show.
     */
    public void hide() {
        stopLoading();
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        showSpecificView(this, false);
    }

    private void hideErrorCode() {
        showSpecificView(mErrorContainer, false);
    }

    /**
     * Queues the hide so it runs after messages already posted.
     */
    public void hideByHandler() {
        // Because the hide is queued rather than run, it takes effect after the messages already
        // queued for immediate delivery. A delayed show whose time has not yet come stays queued.
        Message msg = mHandler.obtainMessage(MSG_HIDE_SELF);
        mHandler.sendMessage(msg);
    }

    /**
     * Drops any pending show-loading message and hides the loading container and spinner at once.
     */
    private void stopLoading() {
        mHandler.removeMessages(MSG_SHOW_LOADING);
        showSpecificView(mLoadingContainer, false);
        mProgressView.setVisibility(View.GONE);
    }

    /**
     * With canShowBg false, this view becomes visible but the loading container is invisible and
     * the spinner is GONE.
     */
    private void showLoadingContainer(boolean canShowBg) {
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, canShowBg);
        mProgressView.setVisibility(canShowBg ? View.VISIBLE : View.GONE);
    }

    /**
     * A stop is applied first, then the real show request follows after TIME_SHOW_LOADING_DELAY.
     */
    private void showLoadingContainerDelay(boolean canShowBg) {
        // Removing the earlier pending message first means repeated calls restart the one-second
        // timer instead of stacking shows. For example, a second call at 0.5 s moves the spinner
        // to 1.5 s.
        stopLoading();
        Message msg = mHandler.obtainMessage(MSG_SHOW_LOADING);
        // Boxed to a Boolean, which the handler unboxes when obj is not null.
        msg.obj = canShowBg;
        mHandler.sendMessageDelayed(msg, TIME_SHOW_LOADING_DELAY);
    }

    /**
     * Order matters: stopLoading cancels the delayed show before the panel is made visible.
     */
    private void showContentContainer() {
        stopLoading();
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, true);
    }

    private void showErrorContent(int messageId, boolean canRetry) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessage.setText(messageId);
        showSpecificView(mRetry, canRetry, true);
    }

    /**
     * Always shows the logo_history_error image and hides the button.
     */
    private void showErrorContent(String message, boolean canRetry) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        showErrorImage(R.drawable.logo_history_error);
        mMessage.setText(message);
        // 不显示重试按钮
        mRetry.setVisibility(GONE);
    }

    /**
     * Hiding uses INVISIBLE, so the hidden view still takes up layout space.
     */
    private void showSpecificView(View specificView, boolean canShow) {
        if (canShow) {
            specificView.setVisibility(View.VISIBLE);
        } else {
            specificView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When canShow is false, show decides how to hide: true gives GONE, which frees the space, and
     * false gives INVISIBLE.
     */
    private void showSpecificView(View specificView, boolean canShow, boolean show) {
        if (canShow) {
            specificView.setVisibility(View.VISIBLE);
        } else if (show) {
            specificView.setVisibility(View.GONE);
        } else {
            specificView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives button clicks together with the current RetryType.
     */
    public interface DataErrorListener {
        public void retry(RetryType retryType);
    }

    /** 显示指定文字 点击登录 */
    public void showLogin(int messageId) {
        showContentContainer();
        showErrorImage(R.drawable.logo_history_empty);
        mMessage.setText(messageId);
        mRetry.setText(R.string.login_immediately);
        mRetry.setFocusable(true);
        mRetryType = RetryType.LOGIN;
        mRetry.setVisibility(VISIBLE);
    }

    /** 显示指定文字 点击回到首页 */
    public void showEmpty(int messageId) {
        showContentContainer();
        showErrorImage(R.drawable.logo_history_empty);
        mMessage.setText(messageId);
        mRetry.setText(R.string.go_homepage);
        mRetry.setFocusable(true);
        mRetryType = RetryType.GOHOME;
        mRetry.setVisibility(VISIBLE);
    }

    /**
     * Goes through the one-argument setErrorCode, which does not show the panel by itself.
     */
    public void showNetError() {
        setErrorCode(ErrorCodeUtils.ErrorCodeEnum.RWL002.getResource());
    }

    private boolean isRetryVisible() {
        return mRetry.getVisibility() == View.VISIBLE;
    }

}
