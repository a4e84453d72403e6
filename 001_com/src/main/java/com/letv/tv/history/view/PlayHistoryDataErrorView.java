/*
 * Shows either a loading spinner or a message panel with one action button, and tells a listener
 * what that button currently stands for. The child views are bound in onFinishInflate, so every
 * public method expects the view to have been inflated from XML. showLoading, setErrorCode,
 * showLogin and showEmpty fill in or switch the content, and show or hide toggle what is visible.
 * mRetryType starts as NONE and changes only in showLogin (LOGIN) and showEmpty (GOHOME).
 * handleRetry forwards whatever value it last held.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;

public class PlayHistoryDataErrorView extends RelativeLayout {

    private RelativeLayout mLoadingContainer;
    private View mProgressView;
    private RelativeLayout mErrorContainer;
    private ImageView mErrorLogo;
    private TextView mMessage;
    private TextView mRetry;

    private DataErrorListener mDataErrorListener;

    private RetryType mRetryType = RetryType.NONE;

    public PlayHistoryDataErrorView(Context context) {
        super(context);
    }

    public PlayHistoryDataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayHistoryDataErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each of these ids must exist in the inflated layout; a missing one leaves the field null
        // and the later calls on it fail.
        mLoadingContainer = (RelativeLayout) findViewById(R.id.tv_data_error_loading_container);
        mProgressView = findViewById(R.id.tv_data_error_progress);
        mErrorContainer = (RelativeLayout) findViewById(R.id.tv_data_error_content_container);
        mErrorLogo = (ImageView) findViewById(R.id.tv_data_error_image);
        mMessage = (TextView) findViewById(R.id.tv_data_error_message);
        mRetry = (TextView) findViewById(R.id.tv_data_error_retry);
        mRetry.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);

        mRetry.setOnClickListener(v -> handleRetry());
        // The button's look is driven entirely by focus: the highlighted drawable with dark text
        // when focused, and a white rounded outline with white text otherwise.
        mRetry.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRetry.setBackgroundResource(R.drawable.logo_history_button);
                mRetry.setTextColor(getResources().getColor(R.color.color_3b2b07));
            } else {
                mRetry.setBackgroundResource(R.drawable.shape_rectangle_white_10_radius_23);
                mRetry.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    public void handleRetry() {
        // Without a listener a click does nothing; the listener receives the type set by the most
        // recent showLogin or showEmpty call.
        if (mDataErrorListener != null) {
            mDataErrorListener.retry(mRetryType);
        }
    }

    public void setRetroyNextFocusId(int nextFocusId) {
        mRetry.setNextFocusLeftId(nextFocusId);
        // Pointing right-focus at the button itself stops D-pad right from leaving it, while left
        // goes to the given id.
        mRetry.setNextFocusRightId(mRetry.getId());
    }

    public void setErrorCode() {
        // The message depends on the current connection, for example one text when connected and a
        // "network not available" text when offline. Only the image and text change here, so
        // show() must still be called to make the panel visible.
        if (NetworkChangeReceiver.isNetConnected()) {
            showErrorContent(ResUtils.getString(R.string.get_data_failed));
        } else {
            showErrorContent(ResUtils.getString(R.string.network_not_available_get_data_failed));
        }
    }

    public void setErrorListener(DataErrorListener errorListener) {
        mDataErrorListener = errorListener;
    }

    public View getRetryView() {
        return mRetry;
    }

    public void showLoading() {
        // The cast requires the parent to hand out RelativeLayout.LayoutParams, so this view must
        // sit inside a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.addRule(CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        requestLayout();

        hideErrorCode();
        showLoadingContainer(true);
    }

    public void showErrorImage(int bgResId) {
        mErrorLogo.setImageResource(bgResId);
    }

    public void show(boolean jumpToRetry) {
        showContentContainer();

        // Focus is requested only when the button is VISIBLE. After setErrorCode it is GONE, so
        // focus stays where it was.
        if (jumpToRetry && isRetryVisible()) {
            mRetry.requestFocus();
        }
    }
    public void show() {
        show(true);
    }
    public void hide() {
        showSpecificView(mLoadingContainer,  false);
        showSpecificView(mErrorContainer, false);
        // The view itself is made INVISIBLE rather than GONE, so it keeps its place in the
        // parent's layout.
        showSpecificView(this, false);
    }

    private void hideErrorCode() {
        showSpecificView(mErrorContainer, false);
    }

    private void showLoadingContainer(boolean isShow) {
        // The whole view is made visible first, because hide() may have made it INVISIBLE.
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, isShow);
        // The spinner uses GONE rather than the INVISIBLE used by showSpecificView.
        mProgressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showContentContainer() {
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, true);
    }

    private void showErrorContent(String message) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        showErrorImage(R.drawable.logo_history_error);
        mMessage.setText(message);
        mRetry.setVisibility(View.GONE);
    }

    private void showSpecificView(View view , boolean isShow) {
        // Hiding always uses INVISIBLE, never GONE, so hidden containers still take up layout
        // space.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void showLogin(int msgResId) {
        // Unlike showLoading, this anchors the view to the parent's top instead of centring it.
        showContentContainer();

        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_TOP);
        setLayoutParams(layoutParams);
        requestLayout();

        showErrorImage(R.drawable.logo_history_empty);
        mMessage.setText(msgResId);
        mRetry.setText(R.string.login_now);
        mRetry.setFocusable(true);
        // A later handleRetry will report LOGIN to the listener until another state overwrites
        // this value.
        mRetryType = RetryType.LOGIN;
        mRetry.setVisibility(View.VISIBLE);
    }

    public void showEmpty(int msgResId) {
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_TOP);
        setLayoutParams(layoutParams);
        requestLayout();

        // Here the content is revealed after the layout rule is applied, while showLogin reveals
        // it first; in both cases the same fields end up set.
        showContentContainer();

        showErrorImage(R.drawable.logo_history_empty);
        mMessage.setText(msgResId);
        mRetry.setText(R.string.go_homepage);
        mRetry.setFocusable(true);
        // The button then means "go to homepage", and the listener receives GOHOME.
        mRetryType = RetryType.GOHOME;
        mRetry.setVisibility(View.VISIBLE);
    }

    private boolean isRetryVisible() {
        return mRetry.getVisibility() == View.VISIBLE;
    }

    public enum RetryType {
        NONE,
        GOHOME,
        LOGIN
    }

    public interface DataErrorListener {
        void retry(RetryType retryType);
    }
}
