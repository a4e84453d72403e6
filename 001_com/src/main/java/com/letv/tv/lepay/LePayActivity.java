/*
 * Opens the pay flow from a routed jump by parsing the JSON in the "jump_value" extra into a
 * LePayJumpModel. onCreate takes one of three paths: with no model it calls doExitActivity; when
 * logged in it calls PayOtherUtil.jumpPay and then doExitActivity; otherwise it registers
 * mDeviceBindLoginOberserver and opens the login page. onStop sets needUpdatePurchasedStatus so
 * the next onStart calls tryGetPurchasedStatus. onDestroy unregisters the observer and drops any
 * pending delayExitTask.
 */
package com.letv.tv.lepay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.log.Logger;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.lib.core.utils.LeJsonUtil;
import com.letv.tv.R;
import com.letv.tv.activity.ManageAccountCenterActivity;
import com.letv.tv.common.base.BaseAppCompatActivity;
import com.letv.tv.common.jump.JumpLePayParams;
import com.letv.tv.common.jump.LePayJumpModel;
import com.letv.tv.utils.PayOtherUtil;

import java.util.Observable;
import java.util.Observer;

@Route(path = "/app/lepay")
public class LePayActivity extends BaseAppCompatActivity {
    private static final String TAG = "LePayActivity";
    private static final int MSG_LEPAY_RESULT = 1;
    private static final int DelayExitActDuration = 3000;

    private Observer loginObserver = null;

    /**
     * False for the first onStart; onStop sets it and nothing clears it, so every later onStart,
     * such as on return from the login or pay screen, calls tryGetPurchasedStatus.
     */
    private boolean needUpdatePurchasedStatus = false;
    private boolean jumpLePaySucceed;
    private LePayJumpModel jumpModel;

    /**
     * Returns null when the intent has no extras or "jump_value" is null or empty; otherwise
     * LeJsonUtil.getBean maps the JSON string onto JumpLePayParams.
     */
    private JumpLePayParams buildParamByJumpValue(Intent intent) {
        JumpLePayParams params = null;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String value = bundle.getString("jump_value");
            if (!TextUtils.isEmpty(value)) {
                params = LeJsonUtil.getBean(value, JumpLePayParams.class);
            }
        }
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JumpLePayParams params = buildParamByJumpValue(getIntent());
        setContentView(R.layout.act_le_pay);
        // A missing params object and a params object without a jump model are both treated as
        // having no model.
        jumpModel = params == null ? null : params.getJumpModel();
        if (jumpModel == null) {
            Logger.i(TAG, "onCreate  doExitActivity");
            doExitActivity();
        } else if (!LeLoginUtils.isLogin()) {
            Logger.i(TAG, "onCreate  jumpUserLoginPage");
            // The observer is added before the login page opens so that the login outcome reaches
            // update; it stays registered until onDestroy.
            LeLoginUtils.addLoginObserver(mDeviceBindLoginOberserver);
            LeLoginUtils.jumpUserLoginPage();
        } else {
            Logger.i(TAG, "onCreate  doJumpLePay");
            doJumpLePay();
            doExitActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i(TAG, "onStart  needUpdatePurchasedStatus :" + needUpdatePurchasedStatus);
        if (needUpdatePurchasedStatus) {
            tryGetPurchasedStatus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i(TAG, "onStop  removeCallbacks");
        needUpdatePurchasedStatus = true;
    }

    private void doJumpLePay() {
        if (loginObserver != null) {
            Logger.i(TAG, "doJumpLePay  deleteLoginObserver");
            LeLoginUtils.deleteLoginObserver(loginObserver);
            loginObserver = null;
        }
        PayOtherUtil.jumpPay(this);
    }

    /**
     * Only writes a log line; onStart reaches it once the activity has been stopped.
     */
    private void tryGetPurchasedStatus() {
        Logger.i(TAG, "tryGetPurchasedStatus  updateTencentVipInfo");
    }

    private Runnable delayExitTask = new Runnable() {
        @Override
        public void run() {
            // Skips doExitActivity when isAbandoned() is true; onDestroy also removes this task
            // from the UI-thread handler.
            if (isAbandoned()) {
                Logger.i(TAG, "delayExitTask  isAbandoned");
            } else {
                doExitActivity();
            }
        }
    };

    private Observer mDeviceBindLoginOberserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // A logged-in user without VIP is sent to account management first; doExitActivity
            // runs on every update, whether or not login succeeded.
            if (LeLoginUtils.isLogin() && !LeLoginUtils.isVIPLogin()) {
                Intent intent = new Intent(LePayActivity.this, ManageAccountCenterActivity.class);
                startActivity(intent);
            }
            doExitActivity();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDeviceBindLoginOberserver != null) {
            LeLoginUtils.deleteLoginObserver(mDeviceBindLoginOberserver);
            mDeviceBindLoginOberserver = null;
        }
        HandlerUtils.getUiThreadHandler().removeCallbacks(delayExitTask);
    }

}
