/*
 * Routes a quick-purchase task result to an IQuickPurchaseView. The inner callback sends the
 * response data on success and the code and messages otherwise. getQuickPurchase only logs.
 */
package com.letv.tv.pay.presenter;

import android.content.Context;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.pay.model.QuickPurchaseBean;
import com.letv.tv.pay.view.IQuickPurchaseView;

public class QuickPurchasePresenter {
    private static final String TAG = "QuickPurchasePresenter";

    private Context mContext;

    private class QuickPurchaseRCallBack implements TaskCallBack {

        @Override
        public void callback(int code, String msg, String errorCode, Object obj) {

            Logger.print(TAG, "callback, code: " + code + ", msg: " + msg + ", errorCode: " + errorCode);

            // Unlike the pay-info callback, success needs only code 0 and a non-null obj. obj is
            // cast without a type check, and null data still goes to onQuickPurchaseCallback.
            if ((code == 0) && (obj != null)) {
                CommonResponse<QuickPurchaseBean> quickPurchaseResponse = (CommonResponse<QuickPurchaseBean>)obj;
                QuickPurchaseBean quickPurchaseBean = quickPurchaseResponse.getData();
                Logger.print(TAG, "callback, bean: " + quickPurchaseBean);

                if (quickPurchaseView != null) {
                    quickPurchaseView.onQuickPurchaseCallback(quickPurchaseBean);
                }
            } else {

                if (quickPurchaseView != null) {
                    quickPurchaseView.onQuickPurchaseError(code, msg, errorCode);
                }
            }
        }
    }

    IQuickPurchaseView quickPurchaseView;

    public QuickPurchasePresenter(Context context, IQuickPurchaseView quickPurchaseView) {

        mContext = context;

        this.quickPurchaseView = quickPurchaseView;
    }

    /**
     * Logs only; no request is started here.
     */
    public void getQuickPurchase() {
        Logger.print(TAG, "checkPayStatus");
    }
}
