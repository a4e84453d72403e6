/*
 * Launches another app from a JSON jump description. doJumpOtherApp parses the "extend" object
 * into JumpExtendParams and the nested "value" JSON into a type and a value, then routes the jump.
 * Payment targets, recognised by isLePayJump, go to LePayJumpUtils together with the whole JSON.
 * Browser actions and installed packages get an action intent, and anything else is only logged.
 * The two helpers are pure string checks with no shared state.
 */
package com.letv.tv.common.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.jump.JumpExtendParams;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.common.stargazer.LePayJumpUtils;

public class LeExternalJumpUtils {

    private static final String TAG = "ExternalJumpUtils";
    public static final String EXTERNAL_WEB_ACTION = "com.android.browser.external";
    /**
     * 跳转第三方APP api
     *
     * @param jumpObj
     */
    public static void doJumpOtherApp(String jumpObj, String jumpSource, String jumpTag) {
        // Runs outside the try below, so a parse failure here propagates to the caller instead of
        // being logged.
        final JSONObject contentObj = JSONObject.parseObject(jumpObj);
        JumpExtendParams externalInfo = null;
        // Stays 0 when the value object is missing or has no type field.
        int type = 0;
        String value = null;
        try {
            String extendObj = contentObj.getString("extend");
            if (extendObj != null) {
                externalInfo = JSON.parseObject(extendObj, JumpExtendParams.class);
            }
            String valueObj = contentObj.getString("value");
            if (!TextUtils.isEmpty(valueObj)) {
                JSONObject valueJson = JSON.parseObject(valueObj);
                type = valueJson.getIntValue("type");
                value = valueJson.getString("value");
            }
        } catch (Exception e) {
            Logger.print(TAG, "doJumpOtherApp jumpObj parse error :" + e);
            e.printStackTrace();
            return;
        }
        // An action and a non-empty inner value are required. The package may be empty, as it can
        // be for the browser action.
        if (externalInfo == null || TextUtils.isEmpty(externalInfo.getAction()) || TextUtils.isEmpty(value)) {
            Logger.print(TAG, "extend value or action or package is empty");
            return;
        }
        Context context = ContextProvider.getApplicationContext();
        // Checked first, so a payment package or action goes to the payment flow even when the app
        // check below would also pass.
        if (isLePayJump(externalInfo.getAppPackageName(), externalInfo.getAction())) {
            LePayJumpUtils.jumpToLePay(externalInfo.getAction(), contentObj.toJSONString(), jumpSource, jumpTag);
        } else if(isWebJump(externalInfo.getAction()) || SystemUtil.isAppExists(externalInfo.getAppPackageName())) {
            Intent intent = new Intent();
            intent.setAction(externalInfo.getAction());

            if (!TextUtils.isEmpty(externalInfo.getAppPackageName())) {
                intent.setPackage(externalInfo.getAppPackageName());
            }
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
            intent.putExtra("type", type);
            intent.putExtra("from", context.getPackageName());
            intent.putExtra("value", value);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // If starting the activity fails, the same intent is sent as a broadcast instead.
                context.sendBroadcast(intent);
            }
        } else {
            Logger.print(TAG, "app isn't exist");
        }
    }

    /**
     * 是否外部是由乐支付方式跳转
     */
    public static boolean isLePayJump(String packageName, String action) {
        // Returns false when both are empty. Otherwise a match on the package or on either cashier
        // action is enough.
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(action)) return false;
        if ("com.le.lepay.tv".equals(packageName)
                || "com.lepay.unitedcashierinfo".equals(action)
                || "com.lepay.singlepaycashierinfo".equals(action)) {
            return true;
        }
        return false;
    }


    /**
     * 是否外部是由浏览器跳转响应的类型
     */
    public static boolean isWebJump(String action) {
        if(TextUtils.isEmpty(action)) {
            return false;
        }

        if(EXTERNAL_WEB_ACTION.equals(action)) {
            return true;
        }

        return false;
    }
}
