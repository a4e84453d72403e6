/*
 * Shows a loading state or an error state with a retry action, switching between a loading
 * container (with a progress view) and an error container whose message and retry visibility come
 * from ErrorCodeUtils. A delayed loading request is posted to a handler, and hide, the loading
 * paths and the content path each first remove any pending loading message so a late message
 * cannot overwrite a newer state. Children are looked up in onFinishInflate, so the layout must be
 * inflated before any show, hide or isLoading call. Retry clicks go to the registered
 * DataErrorListener.
 */
package com.letv.tv.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;
import com.letv.tv.utils.ErrorCodeUtils;

public class DataErrorView extends ScaleRelativeLayout {

    /**
     * Message codes handled by mHandler: show the loading state after a delay, or hide the whole
     * view.
     */
    private static final int MSG_SHOW_LOADING = 1;
    private static final int MSG_HIDE_SELF = 2;
    /**
     * Delay in milliseconds used by showLoadingDelay; if a hide or show call arrives within this
     * window, the loading state never appears.
     */
    private static final long TIME_SHOW_LOADING_DELAY = 1000;
    private RelativeLayout mLoadingContainer;
    private RelativeLayout mErrorContainer;
    private TextView mMessage;
    private TextView mRetry;
    private View mProgressView;
    private DataErrorListener mDataErrorListener;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for a view is
     * normally the UI thread, so both messages touch views on that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    boolean noTranslucentBg = true;
                    // A message without obj defaults to showing the progress view;
                    // showLoadingContainerDelay always sets the flag.
                    if (msg.obj != null) {
                        noTranslucentBg = (Boolean) msg.obj;
                    }
                    showLoadingContainer(noTranslucentBg);
                    break;
                case MSG_HIDE_SELF:
                    hide();
                    break;
                default:
                    break;
            }
        }
    };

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
     * Binds the children by id once inflation finishes; until then every view field is null and
     * show, hide or isLoading would throw a NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingContainer = (RelativeLayout) findViewById(R.id.tv_data_error_loading_container);
        mProgressView = findViewById(R.id.tv_data_error_progress);
        mErrorContainer = (RelativeLayout) findViewById(R.id.tv_data_error_content_container);
        mMessage = (TextView) findViewById(R.id.tv_data_error_message);
        mRetry = (TextView) findViewById(R.id.tv_data_error_retry);
        mRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRetry();
            }
        });
        setProgressStyle();
    }

    private void setProgressStyle() {
    }

    /**
     * Public so callers can trigger the same path as a retry click; does nothing when no listener
     * is set.
     */
    public void handleRetry() {
        if (mDataErrorListener != null) {
            mDataErrorListener.retry();
        }
    }

    /**
     * Maps an error type and return code to a message and a retryable flag; when ErrorCodeUtils
     * yields null, the previous text and retry state stay. Only the content is updated, so show()
     * is still needed to make the error container visible.
     */
    public void setErrorCode(String errorType, String returnCode) {
        ErrorCodeUtils.ErrorMessage errorMessage = ErrorCodeUtils.generateErrorMessage(getContext(), errorType, returnCode);
        if (null != errorMessage) {
            showErrorContent(errorMessage.getErrorMsg(), errorMessage.isCanRetry());
        }
    }

    /**
     * Same as the two-argument form, but keyed by a single load view type.
     */
    public void setErrorCode(String loadViewType) {
        ErrorCodeUtils.ErrorMessage errorMessage = ErrorCodeUtils.generateErrorMessage(getContext(), loadViewType);
        if (null != errorMessage) {
            showErrorContent(errorMessage.getErrorMsg(), errorMessage.isCanRetry());
        }
    }

    public void setErrorListener(DataErrorListener dataErrorListener) {
        mDataErrorListener = dataErrorListener;
    }

    public View getRetryView() {
        return mRetry;
    }

    /**
     * True only while the loading container is VISIBLE; hide() leaves it INVISIBLE, not GONE.
     */
    public boolean isLoading() {
        return (mLoadingContainer.getVisibility() == VISIBLE);
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * Defers loading by TIME_SHOW_LOADING_DELAY: a call at t=0 shows loading at t=1000 ms unless
     * hide, show or showLoading runs first and removes the pending message.
     */
    public void showLoadingDelay() {
        showLoadingContainerDelay(true);
    }

    public void showLoading(boolean noTranslucentBg) {
        showLoadingContainer(noTranslucentBg);
    }

    /**
     * Focus moves to retry only when it is requested and the last error content left the retry
     * button visible.
     */
    public void show(boolean needFocus) {
        showContentContainer();
        if (needFocus && isRetryVisible()) {
            mRetry.requestFocus();
        }
    }

    public void show() {
        show(true);
    }

    /**
     * The pending loading message is removed first; otherwise loading could reappear up to one
     * second after hiding. INVISIBLE keeps the view's layout space.
     */
    public void hide() {
        removeLoadingMessages();
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        showSpecificView(DataErrorView.this, false);
    }

    /**
     * Posts the hide instead of running it now, so it runs after messages already queued on
     * mHandler.
     */
    public void hideByHandler() {
        Message msg = mHandler.obtainMessage(MSG_HIDE_SELF);
        mHandler.sendMessage(msg);
    }

    private void removeLoadingMessages() {
        mHandler.removeMessages(MSG_SHOW_LOADING);
    }

    /**
     * Retry is made unfocusable while loading so focus cannot land inside the hidden error
     * container; showErrorContent makes it focusable again.
     */
    private void showLoadingContainer(boolean noTranslucentBg) {
        removeLoadingMessages();
        showSpecificView(DataErrorView.this, true);
        showSpecificView(mLoadingContainer, true);
        // With noTranslucentBg false, only the progress view is GONE and the loading container
        // itself stays visible.
        mProgressView.setVisibility(noTranslucentBg ? VISIBLE : GONE);
        showSpecificView(mErrorContainer, false);
        findViewById(R.id.tv_data_error_retry).setFocusable(false);
    }

    private void showLoadingContainerDelay(boolean noTranslucentBg) {
        removeLoadingMessages();
        Message msg = mHandler.obtainMessage(MSG_SHOW_LOADING);
        msg.obj = noTranslucentBg;
        mHandler.sendMessageDelayed(msg, TIME_SHOW_LOADING_DELAY);
    }

    private void showContentContainer() {
        removeLoadingMessages();
        showSpecificView(DataErrorView.this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, true);
    }

    private void showErrorContent(int resourceId, boolean showRetry) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessage.setText(resourceId);
        showSpecificView(mRetry, showRetry, true);
    }

    /**
     * A non-retryable error makes the retry button GONE rather than INVISIBLE, so it frees its
     * space in the error layout.
     */
    private void showErrorContent(String msg, boolean showRetry) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessage.setText(msg);
        showSpecificView(mRetry, showRetry, true);
    }

    /**
     * Hides with INVISIBLE so the view keeps its space; the three-argument form can use GONE
     * instead.
     */
    private void showSpecificView(View v, boolean show) {
        if (show) {
            v.setVisibility(VISIBLE);
        } else {
            v.setVisibility(INVISIBLE);
        }
    }

    private void showSpecificView(View v, boolean show, boolean gone) {
        if (show) {
            v.setVisibility(VISIBLE);
        } else {
            if (gone) {
                v.setVisibility(GONE);
            } else {
                v.setVisibility(INVISIBLE);
            }
        }
    }

    private boolean isRetryVisible() {
        return (mRetry.getVisibility() == VISIBLE);
    }

    /**
     * Implemented by the owner to reload data when retry is clicked or handleRetry is called.
     */
    public interface DataErrorListener {
        void retry();
    }

}
