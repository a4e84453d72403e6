package com.letv.tv.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.stargazer.LePayJumpUtils;

/**
 * Hands a cashier jump of an H5 page to the LePay cashier, through the app's LePay jump (which
 * asks for sign-in first).
 */
public class PaymentUtil {
    private static final String TAG = "PaymentUtil";
    /** The cashier with every way to pay, when the jump names no action of its own. */
    private static final String LEPAY_ACTION_DEFAULT = com.letv.tv.common.stargazer.LePayJumpUtils.LEPAY_BURROW_ACTION_DEF;

    public static void jump2LePay(Context context, String jump) {
        String action = null;
        try {
            // A null or non-JSON jump throws here and is only logged; the cashier does not open.
            JSONObject extend = JSON.parseObject(jump).getJSONObject("extend");
            if (extend != null) {
                action = extend.getString("action");
            }
        } catch (Exception e) {
            Logger.print(TAG, "jump2LePay, bad jump: " + jump);
            return;
        }
        // A missing or empty extend.action falls back to the cashier with every way to pay. The
        // whole jump is passed on.
        LePayJumpUtils.jumpToLePay(TextUtils.isEmpty(action) ? LEPAY_ACTION_DEFAULT : action, jump, null, null);
    }
}
