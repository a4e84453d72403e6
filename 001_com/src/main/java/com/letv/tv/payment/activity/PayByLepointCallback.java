package com.letv.tv.payment.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.payment.http.model.PayByLepointModel;

/**
 * Handles the lepoint pay request. Only a paid answer (status 1) runs the screen's success
 * sequence; any other answer gives the pay buttons back and shows the error.
 */
class PayByLepointCallback implements TaskCallBack {
    private final LepointPayActivity activity;

    PayByLepointCallback(LepointPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String resultCode, Object result) {
        activity.errorView.hide();
        // The action is reported for every answer, paid or not.
        LepointPayActivity.reportActionStat();
        if (status == 0 && result instanceof CommonResponse) {
            PayByLepointModel model = (PayByLepointModel) ((CommonResponse) result).getData();
            // A missing model or any status other than 1 falls through to the error path.
            if (model != null && model.getStatus() == 1) {
                activity.handler.sendEmptyMessage(0);
                return;
            }
        }
        // The pay view redraws before the error shows.
        activity.refreshPayView();
        activity.handleErrorCode(status, resultCode, message, true);
    }
}
