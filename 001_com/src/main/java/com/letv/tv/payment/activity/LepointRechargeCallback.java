package com.letv.tv.payment.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.activity.MainActivity;
import com.letv.tv.model.UserAccountResponse;
import com.letv.tv.payment.http.model.LepointRechargeModel;

/**
 * Handles the lepoint recharge request. A successful recharge keeps the new balance on the
 * account, leaves recharge mode and refreshes the account, whose login notice redraws the balance;
 * any other answer shows the error and stays in recharge mode.
 */
class LepointRechargeCallback implements TaskCallBack {
    private final LepointPayActivity activity;
    private final String amount;

    LepointRechargeCallback(LepointPayActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void callback(int status, String message, String resultCode, Object result) {
        // The error view hides on every answer, so an earlier error goes before this one is
        // judged.
        activity.errorView.hide();
        if (status == 0 && result instanceof CommonResponse) {
            LepointRechargeModel model = (LepointRechargeModel) ((CommonResponse) result).getData();
            // Boolean.TRUE.equals also covers a missing status: null counts as failure.
            if (model != null && Boolean.TRUE.equals(model.getStatus())) {
                Logger.print("LepointPayActivity", "recharge " + amount + " done, balance=" + model.getNewBalance());
                // The shared account is created when none was loaded, so the new balance is kept.
                if (MainActivity.userAccount == null) {
                    MainActivity.userAccount = new UserAccountResponse();
                }
                MainActivity.userAccount.setLetvPoint(model.getNewBalance());
                LepointPayActivity.leaveRechargeMode(activity);
                activity.refreshPayView();
                LoginUtils.updateAccountInfo();
                return;
            }
        }
        // This runs for a failed request, a result of another type, a missing model, or a false or
        // null status.
        activity.handleErrorCode(status, resultCode, message, true);
    }
}
