/*
 * Provides a placeholder layer that switches between a loading panel, an error panel with a
 * message and an optional retry button, and hidden. Child views are looked up in onFinishInflate,
 * so the view must be inflated from an XML layout holding those ids before other methods run. A
 * handler delays the loading panel by one second and can queue hide. Each direct state change
 * first cancels a pending delayed loading, so a stale message cannot bring the spinner back.
 * setErrorCode fills in the error text, and show makes the error panel visible.
 */
package com.letv.tv.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.common.R;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.uidesign.LeRelativeLayout;

public class DataErrorView extends LeRelativeLayout {
    /**
     * Delay in milliseconds before a queued loading panel appears.
     */
    private static final long TIME_SHOW_LOADING_DELAY = 1000;

    private static final int MSG_SHOW_LOADING = 1;

    private static final int MSG_HIDE_SELF = 2;

    private RelativeLayout mLoadingContainer;

    private View mProgressView;

    private RelativeLayout mErrorContainer;

    private TextView mRetry;

    private TextView mMessage;

    public DataErrorView(Context context) {
        super(context);
    }

    public DataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * view.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    boolean showProgress = true;
                    // A message with no obj shows the progress bar; showLoadingContainerDelay
                    // always sets obj to the requested flag.
                    if (msg.obj != null) {
                        showProgress = (boolean) msg.obj;
                    }
                    showLoadingContainer(showProgress);
                    break;
                case MSG_HIDE_SELF:
                    hide();
                    break;
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingContainer = (RelativeLayout) findViewById(R.id.tv_data_error_loading_container);
        mProgressView = findViewById(R.id.tv_data_error_progress);
        mErrorContainer = (RelativeLayout) findViewById(R.id.tv_data_error_content_container);
        mMessage = (TextView) findViewById(R.id.tv_data_error_message);
        mRetry = (TextView) findViewById(R.id.tv_data_error_retry);
        // Clicking retry only forwards to the listener; with no listener set, it does nothing.
        mRetry.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                handleRetry();
            }
        });
    }

    public void handleRetry() {
        if (mDataErrorListener != null) {
            mDataErrorListener.retry();
        }
    }

    /**
     * Unify Error Handler
     *
     * @param networkState network state
     * @param code         detail error code
     */
    public void setErrorCode(String networkState, String code) {
    }

    /**
     * Unify Error Handler
     *
     * @param code error code
     */
    public void setErrorCode(String code) {
        // If no message can be built for the code, the panel keeps its previous text. This only
        // fills in the text and the retry button; the panel appears once show is called.
        ErrorCodeUtils.ErrorMessage errorMessage = ErrorCodeUtils.generateErrorMessage(getContext(), code);
        if (errorMessage != null) {
            showErrorContent(errorMessage.getErrorMsg(), errorMessage.isCanRetry());
        }
    }

    private DataErrorListener mDataErrorListener;

    public void setErrorListener(DataErrorListener listener) {
        mDataErrorListener = listener;
    }

    /**
     * Get the retry View
     */
    public View getRetryView() {
        return mRetry;
    }

    /**
     * Reads the loading panel's visibility, so it is false while a delayed show is still pending.
     */
    public boolean isLoading() {
        return mLoadingContainer.getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoadingDelay() {
        showLoadingContainerDelay(true);
    }

    /**
     * show loading view
     *
     * @param displayProgress whether should display progressbar in the loading
     */
    public void showLoading(boolean displayProgress) {
        showLoadingContainer(displayProgress);
    }

    /**
     * show error view
     */
    public void show(boolean focusable) {
        showContentContainer();
        // Focus goes to retry only when it is visible, since a GONE view cannot take focus.
        if (focusable && isRetryVisible()) {
            mRetry.requestFocus();
        }
    }

    public void show() {
        show(true);
    }

    /**
     * hide data error view
     */
    public void hide() {
        // Cancels a pending delayed loading first; otherwise the loading panel would reappear up
        // to a second after hide.
        removeLoadingMessages();
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        // Uses INVISIBLE rather than GONE, so the view still takes up its layout space.
        showSpecificView(this, false);
    }

    public void hideByHandler() {
        // Queued instead of direct, so hide runs after messages already in the handler's queue and
        // on the handler's thread.
        Message msg = mHandler.obtainMessage(MSG_HIDE_SELF);
        mHandler.sendMessage(msg);
    }

    private void removeLoadingMessages() {
        mHandler.removeMessages(MSG_SHOW_LOADING);
    }

    private void showLoadingContainer(boolean displayProgress) {
        removeLoadingMessages();
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, true);
        mProgressView.setVisibility(displayProgress ? VISIBLE : GONE);
        showSpecificView(mErrorContainer, false);
        // Retry is made unfocusable while loading, so key focus cannot land on the hidden error
        // panel; showErrorContent turns it back on.
        findViewById(R.id.tv_data_error_retry).setFocusable(false);
    }

    private void showLoadingContainerDelay(boolean displayProgress) {
        removeLoadingMessages();
        Message msg = mHandler.obtainMessage(MSG_SHOW_LOADING);
        msg.obj = displayProgress;
        // For example, showLoadingDelay at time 0 shows the loading panel at 1000 ms, unless show,
        // hide or another loading call cancels it first.
        mHandler.sendMessageDelayed(msg, TIME_SHOW_LOADING_DELAY);
    }

    private void showContentContainer() {
        removeLoadingMessages();
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, true);
    }

    private void showErrorContent(@StringRes int message, boolean showRetry) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessage.setText(message);
        // A hidden retry button becomes GONE, so it takes no space next to the message.
        showSpecificView(mRetry, showRetry, true);
    }

    private void showErrorContent(String msg, boolean showRetry) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessage.setText(msg);
        showSpecificView(mRetry, showRetry, true);
    }

    /**
     * The two-state form always hides with INVISIBLE.
     */
    private void showSpecificView(View view, boolean visible) {
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(INVISIBLE);
        }
    }

    private void showSpecificView(View view, boolean visible, boolean makeInvisible) {
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            if (makeInvisible) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    private boolean isRetryVisible() {
        return mRetry.getVisibility() == VISIBLE;
    }

    public interface DataErrorListener {
        void retry();
    }
}
