package com.le.lepay.unitedsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.le.lepay.unitedsdk.api.CashierLoader;
import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.BurrowInfo;
import com.le.lepay.unitedsdk.model.CashierInfo;
import com.le.lepay.unitedsdk.model.TvUserInfo;
import com.le.lepay.unitedsdk.userinfo.GetUserInfoManager;
import com.le.lepay.unitedsdk.util.IdCodec;
import com.le.lepay.unitedsdk.vip.CashierFragment;
import com.le.lepay.unitedsdk.vip.VipCashierFragment;

import java.util.HashMap;

/**
 * The cashier. Started by the actions com.lepay.unitedcashierinfo (all pay ways, with the
 * promotions of the checkout slot) or com.lepay.singlepaycashierinfo (the plain cashier) with the
 * extras "value" (the jump's value JSON: code_no, CPS_no, receiver_action, ...), "from" and
 * "fromExt". It loads the cashier of code_no for the user the host logged in, shows
 * VipCashierFragment, and answers with ePayStatus, as its result and as a broadcast to
 * receiver_action.
 */
public class LancherCashierActivity extends FragmentActivity implements CashierLoader.CashierCallback {
    private static final int REQUEST_SUCCESS_PAGE = 210;
    private static final String ACTION_SINGLE_PAY = "com.lepay.singlepaycashierinfo";
    private BurrowInfo burrowInfo;
    private CashierFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        burrowInfo = buildBurrowInfo(getIntent());
        // A missing or unreadable value, or one without code_no, closes at once with FAILT.
        if (burrowInfo == null || TextUtils.isEmpty(burrowInfo.getCode_no())) {
            sendResultAndFinish(0, "FAILT", "传递参数异常");
            return;
        }
        // The launch action picks the plain cashier or the one with promotions.
        if (ACTION_SINGLE_PAY.equals(getIntent().getAction())) {
            CashierLoader.getInstance().loadCashier(this, burrowInfo, this);
        } else {
            CashierLoader.getInstance().loadPromotionCashier(this, burrowInfo, this);
        }
    }

    private BurrowInfo buildBurrowInfo(Intent intent) {
        BurrowInfo info;
        try {
            // Unparsable JSON is logged and treated like a missing value.
            info = JSON.parseObject(intent.getStringExtra("value"), BurrowInfo.class);
        } catch (Exception e) {
            LOG.logE("cashier value error: " + e);
            return null;
        }
        if (info == null) {
            return null;
        }
        info.setFrom(intent.getStringExtra("from"));
        info.setFromExt(intent.getStringExtra("fromExt"));
        // Later code can rely on props being a map, never null.
        if (info.getProps() == null) {
            info.setProps(new HashMap<String, String>());
        }
        TvUserInfo user = GetUserInfoManager.getInstance().getUserInfo(this);
        if (user != null) {
            info.setUserId(user.getUid());
            // A nick name or mask uid given in the value wins. User id, mobile and picture always
            // come from the logged-in user.
            if (TextUtils.isEmpty(info.getNickName())) {
                info.setNickName(user.getNick_name());
            }
            info.setMobile(user.getMobile());
            info.setPicture(user.getPicture());
            if (TextUtils.isEmpty(info.getMaskUid())) {
                info.setMaskUid(IdCodec.encodeId(user.getUid()));
            }
        }
        return info;
    }

    @Override
    public void onSuccess(CashierInfo cashierInfo) {
        // The load may answer after the user has left; no fragment is added then.
        if (isFinishing()) {
            return;
        }
        fragment = new VipCashierFragment();
        fragment.bindData(burrowInfo, cashierInfo);
        // Allowing state loss lets a late answer after onSaveInstanceState still show the cashier.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onNetworkError(int errorCode) {
        // The result code is the loader's error code, not RESULT_OK or RESULT_CANCELED.
        sendResultAndFinish(errorCode, "FAILT", "网络异常");
    }

    @Override
    public void onParseError(int errorCode) {
        sendResultAndFinish(errorCode, "FAILT", "数据异常");
    }

    @Override
    public void onServerError(int errorCode) {
        sendResultAndFinish(errorCode, "FAILT", "服务异常");
    }

    @Override
    public void onNoTemplate(int errorCode) {
        sendResultAndFinish(errorCode, "FAILT", "产品已下架");
    }

    @Override
    public void onInvalidResponse(int errorCode) {
        sendResultAndFinish(errorCode, "FAILT", "数据异常");
    }

    @Override
    public void onBackPressed() {
        // The fragment gets back presses first. Before the cashier has loaded, back cancels.
        if (fragment == null || !fragment.handleBackPress()) {
            // Keeps a second cancel from being sent while already finishing.
            if (!isFinishing()) {
                sendResultAndFinish(0, "CANCEL", "取消");
            }
        }
    }

    /**
     * The success page (request 210) answers OK once the user leaves it; the cashier then closes
     * with the payment's result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other answer from the success page leaves the cashier open.
        if (requestCode == REQUEST_SUCCESS_PAGE && data != null && "OK".equals(data.getStringExtra("ePayStatus"))) {
            // RESULT_OK is -1.
            sendResultAndFinish(RESULT_OK, "OK", data.getStringExtra("content"));
        }
    }

    public void sendResultAndFinish(int resultCode, String ePayStatus, String content) {
        Intent data = new Intent();
        data.putExtra("ePayStatus", ePayStatus);
        data.putExtra("content", content);
        setResult(resultCode, data);
        if (burrowInfo != null && !TextUtils.isEmpty(burrowInfo.getReceiver_action())) {
            Intent broadcast = new Intent(burrowInfo.getReceiver_action());
            // Limited to this app's own package, so other apps cannot receive it.
            broadcast.setPackage(getPackageName());
            broadcast.putExtras(data);
            sendBroadcast(broadcast);
        }
        finish();
    }
}
