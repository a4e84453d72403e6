/*
 * A placeholder panel that switches between a loading state and an error state with a message and
 * a retry button, and reports retry clicks to a DataErrorListener. Child views are bound in
 * onFinishInflate, so the view must be inflated from a layout that contains those ids before any
 * other method is called. setErrorCode only fills in the message and the retry button; show() then
 * reveals the error container, and hide() makes the panel and both containers invisible.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class DataErrorView extends RelativeLayout {
    private RelativeLayout mLoadingContainer;
    private View mProgressView;
    private RelativeLayout mErrorContainer;
    private TextView mMessage;
    private TextView mRetry;

    private DataErrorListener mDataErrorListener;

    public DataErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DataErrorView(Context context) {
        super(context);
    }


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
    }

    public void handleRetry() {
        if (mDataErrorListener != null) {
            mDataErrorListener.retry();
        }
    }

    /**
     * 设置错误码
     */
    public void setErrorCode(String code){
        // Chooses the message by connectivity: when connected, it shows the code with a generic
        // failure text, and when offline, it shows a network message without the code; both cases
        // show the retry button.
        if (NetworkChangeReceiver.isNetConnected()) {
            showErrorContent("错误码："+code+"， "+ResUtils.getString(R.string.get_data_failed), true);
        } else {
            showErrorContent(ResUtils.getString(R.string.network_not_available_get_data_failed), true);
        }
    }


    public void setErrorListener(DataErrorListener dataErrorListener) {
        this.mDataErrorListener = dataErrorListener;
    }

    public View getRetryView() {
        return mRetry;
    }

    public boolean isLoading() {
        // Returns false after hide(), because hide makes the loading container invisible.
        return mLoadingContainer.getVisibility() == VISIBLE;
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean showProgress) {
        showLoadingContainer(showProgress);
    }

    public void show(boolean requestFocusForRetryView) {
        showContentContainer();
        // Focus moves to retry only when requested and when the button is visible; before
        // setErrorCode runs, retry keeps whatever visibility the layout gave it.
        if (requestFocusForRetryView && isRetryVisible()) {
            mRetry.requestFocus();
        }
    }

    public void show() {
        show(true);
    }

    public void hide() {
        // Uses INVISIBLE rather than GONE, so the panel keeps its space in the parent.
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, false);
        showSpecificView(this, false);
    }

    private void showLoadingContainer(boolean showProgress) {
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, true);
        mProgressView.setVisibility(showProgress ? VISIBLE : GONE);
        showSpecificView(mErrorContainer, false);
        // Retry is made unfocusable while loading, so focus cannot land on a hidden button;
        // showErrorContent makes it focusable again.
        findViewById(R.id.tv_data_error_retry).setFocusable(false);
    }

    private void showContentContainer() {
        showSpecificView(this, true);
        showSpecificView(mLoadingContainer, false);
        showSpecificView(mErrorContainer, true);
    }

    private void showErrorContent(String text, boolean visible) {
        findViewById(R.id.tv_data_error_retry).setFocusable(true);
        mMessage.setText(text);
        // Both callers pass visible as true, so retry is shown; the third argument matters only
        // when hiding.
        showSpecificView(mRetry, visible, true);
    }

    private void showSpecificView(View target, boolean visible) {
        if (visible) {
            target.setVisibility(VISIBLE);
        } else {
            target.setVisibility(INVISIBLE);
        }
    }

    /**
     * A variant that can collapse the view with GONE instead of INVISIBLE.
     */
    private void showSpecificView(View target, boolean visible, boolean gone) {
        if (visible) {
            target.setVisibility(VISIBLE);
        } else {
            if (gone) {
                target.setVisibility(GONE);
            } else {
                target.setVisibility(INVISIBLE);
            }
        }
    }

    private boolean isRetryVisible() {
        return mRetry.getVisibility() == VISIBLE;
    }

    /**
     * Implemented by the owner to reload data when retry is clicked or handleRetry is called.
     */
    public interface DataErrorListener {
        void retry();
    }
}
