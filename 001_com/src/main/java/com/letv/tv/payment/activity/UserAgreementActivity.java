/*
 * Fetches the user agreement from the server and shows it as HTML in a scrollable TextView. A
 * DataErrorView shows a loading state during the request and shows an error if one is reported.
 * Its retry callback repeats the fetch. D-pad Up and Down scroll the text in fixed steps.
 */
package com.letv.tv.payment.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.lib.activity.BaseLetvSocialActivity;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.payment.http.parameter.GetUserAgreementParameter;
import com.letv.tv.payment.http.request.GetUserAgreementRequest;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.common.view.DataErrorView;

public class UserAgreementActivity extends BaseLetvSocialActivity
    implements DataErrorView.DataErrorListener {
    private ScrollView mScrollView;
    private TextView mTvUserqAgreement;
    private DataErrorView mDataErrorView;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * The views must be found and the error listener set before initData, which uses
     * mDataErrorView at once.
     */
    private void initView() {
        setContentView(R.layout.activity_user_agreement);
        mTvUserqAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        mScrollView = (ScrollView) findViewById(R.id.scroll);
        mDataErrorView = (DataErrorView) findViewById(R.id.data_error_view);
        mDataErrorView.setErrorListener(this);
    }

    /**
     * Also called by retry, so every fetch starts by showing the loading state again.
     */
    private void initData() {
        mDataErrorView.showLoading();
        new GetUserAgreementRequest(this, new TaskCallBack() {
            @Override
            public void callback(int status, final String message, String resultCode, Object result) {
                // Loading is hidden on every callback, whether or not it succeeded.
                mDataErrorView.hide();
                if (status == 0 && result != null && result instanceof CommonResponse) {
                    // The data is cast to String, so the request must return the agreement text as
                    // HTML.
                    mContent = (String) ((CommonResponse) result).getData();
                    setContent();
                }

                // Every result, success included, goes through handlerErrorCodeForSelf. Its
                // listener shows the request's own message, not the exception it is given.
                ErrorCodeUtils.handlerErrorCodeForSelf(UserAgreementActivity.this, status,
                    resultCode, message, new ErrorCodeListener() {
                        @Override
                        public void OnErrorCode(String resultStatus, String exception) {
                            mDataErrorView.setErrorCode(resultStatus, message);
                            mDataErrorView.show();
                        }
                    }, 1);
            }
        }).execute(new GetUserAgreementParameter().combineParams());
    }

    private void setContent() {
        mTvUserqAgreement.setText(Html.fromHtml(mContent));
    }

    /**
     * Each D-pad press moves the text by 170dp in pixels. Up goes straight to the top when less
     * than one step remains. For example, with a 255 px step and scrollY 100, it scrolls to 0.
     * Keys other than Up and Down go to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handler = true;

        int height = getResources().getDimensionPixelSize(R.dimen.dimen_170dp);
        int scollY = mScrollView.getScrollY();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mScrollView.scrollBy(0, height);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (scollY > height) {
                    mScrollView.scrollBy(0, -height);
                } else {
                    mScrollView.scrollTo(0, 0);
                }
                break;
            default:
                handler = super.onKeyUp(keyCode, event);
                break;
        }

        return handler;
    }

    /**
     * Called by the DataErrorView, and repeats the whole fetch.
     */
    @Override
    public void retry() {
        initData();
    }
}
