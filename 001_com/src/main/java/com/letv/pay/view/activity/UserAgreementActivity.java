/*
 * Fetches the user agreement with a request and shows it as HTML in a scroll view, which the D-pad
 * up and down keys scroll by a fixed step. A DataErrorView shows loading while the request runs
 * and an error code when it fails; its retry runs the fetch again. Back simply closes the screen.
 */
package com.letv.pay.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.pay.R;
import com.letv.pay.model.http.base.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.pay.model.http.parameter.GetUserAgreementParameter;
import com.letv.pay.model.http.request.GetUserAgreementRequest;
import com.letv.pay.model.listener.OnErrorCodeListener;
import com.letv.pay.model.utils.ErrorCodeUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.pay.view.activity.base.BasePayActivity;
import com.letv.tv.common.view.DataErrorView;

public class UserAgreementActivity extends BasePayActivity implements DataErrorView.DataErrorListener{
    
    private TextView mTvUserqAgreement;
    private DataErrorView mDataErrorView;
    private ScrollView mScrollView;
    /**
     * Holds the last fetched agreement HTML and is set only when a request succeeds.
     */
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    
    private void initView() {
        setContentView(R.layout.activity_pay_user_agreement);
        mTvUserqAgreement = (TextView) findViewById(R.id.tv_user_agreement);
        mScrollView = (ScrollView) findViewById(R.id.scroll);
        mDataErrorView = (DataErrorView) findViewById(R.id.data_error_view);
        mDataErrorView.setErrorListener(this);
    }

    private void initData() {
        mDataErrorView.showLoading();
        new GetUserAgreementRequest(this,
                new TaskCallBack() {
                    @Override
                    public void callback(int code, String msg, String subCode, Object response) {
                        // Loading is hidden for every result before success is checked.
                        mDataErrorView.hide();
                        // A non-zero code or a null response counts as failure; ErrorCodeUtils
                        // maps it and the listener puts the code on the error view, which offers
                        // retry.
                        if (code != 0 || response == null) {
                            ErrorCodeUtils.handlerErrorCode(ContextProvider.getApplicationContext(), code, subCode, msg,new OnErrorCodeListener(){
                                @Override
                                public void onErrorCode(String errorCode, String errorMsg) {
                                    mDataErrorView.setErrorCode(errorCode, msg);
                                    mDataErrorView.show();
                                }
                            });
                            return;
                        }
                        // A successful response of another type leaves the text unchanged and
                        // shows no error.
                        if (response instanceof CommonResponse) {
                        	// The data must be a String, or this cast throws ClassCastException.
                        	mContent = (String) ((CommonResponse) response).getData();
                        	setContent();
                        	mDataErrorView.hide();
                        }
                    }
                }).execute(new GetUserAgreementParameter().combineParams());
    }
    
    private void setContent(){
        mTvUserqAgreement.setText(Html.fromHtml(mContent));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The scroll step is the 170dp dimension converted to pixels, so its size depends on
        // screen density.
        int scrollLine = this.getResources().getDimensionPixelSize(R.dimen.dimen_170dp);
        boolean retValue = false;
        int currentY = mScrollView.getScrollY();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down always scrolls one full step; ScrollView clamps at the bottom of the
                // content.
                mScrollView.scrollBy(0, scrollLine);
                retValue = true;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Example: with a 340px step and scrollY 500, up moves to 160; with scrollY 200 it
                // jumps to 0 instead of one full step.
                if(currentY > scrollLine){
                    mScrollView.scrollBy(0, -scrollLine);
                } else {
                    mScrollView.scrollTo(0, 0);
                }
                retValue = true;
                break;
            default:
                retValue = super.onKeyUp(keyCode, event);
                break;
        }
        return retValue;
    }

    @Override
    public void retry() {
        // Each retry sends a new request and shows loading again.
        initData();
    }
    
    @Override
    public void onBackPressed() {
        // Closes directly rather than through the superclass's back handling.
        finish();
    }
}
