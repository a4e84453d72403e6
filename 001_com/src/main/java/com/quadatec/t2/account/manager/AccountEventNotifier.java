/*
 * Turns account outcomes into Android broadcasts: notifyAccountLogin packs the signed-in user's
 * details into string extras under ACTION_LOGIN_EVENT, and notifyLoginCancel sends
 * ACTION_LOGIN_CANCEL with an error payload whose appid is read from LetvAccountManager. Both are
 * stateless static calls that log once the broadcast has been sent.
 */
package com.quadatec.t2.account.manager;

import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;

public class AccountEventNotifier {
    private static final String TAG = AccountEventNotifier.class.getSimpleName();
    public static final String ACTION_LOGIN_FAILED = "com.letv.action.login_failed";
    public static final String ACTION_LOGIN_EVENT = "com.letv.action.login_event";
    public static final String ACTION_LOGIN_CANCEL = "com.quadatec.login.cancel";
    public static final String ACTION_LOGOUT_EVENT = "com.letv.action.logout_event";
    public static final String ERROR_Login_MSG = "error";

    /**
     * 数据格式：
     *  {
     *      "errorCode": 10000,
     *      "error": "cancel",
     *      "authsdk_app_id": "<APP_ID>"
     *  }
     * */
    public static final int ERROR_CODE_LOGIN_CANCEL = 10000;
    public static final int ERROR_CODE_LOGIN_FAILED = 10001;

    /**
     * 通知登陆结果
     * @param context
     * @param authToken
     * @param loginName： 登陆用的用户名
     * @param uid 用户ID
     * @param info 个人信息
     */
    public static void notifyAccountLogin(Context context, String authToken, String loginName, String uid, String info,
                                         String areaCode, String area, String nickName, String mobile, String email) {


        // Each value goes in as a String extra under a fixed key, so receivers must use exactly
        // these key names, whose casing varies (for example "Areacode" next to "mobile"). A null
        // argument is stored as a null extra, not skipped.
        Intent intent = new Intent();
        intent.putExtra("LoginName", loginName);
        intent.putExtra("UID", uid);
        intent.putExtra("UserInfo", info);
        intent.putExtra("Areacode", areaCode);
        intent.putExtra("Area", area);
        intent.putExtra("Nickname", nickName);
        intent.putExtra("mobile", mobile);
        intent.putExtra("email", email);
        intent.putExtra("AuthToken", authToken);
        intent.setAction(ACTION_LOGIN_EVENT);
        // The intent names only an action, with no component or package, so it reaches every
        // receiver registered for ACTION_LOGIN_EVENT.
        context.sendBroadcast(intent);
        Logger.print(TAG, "notify account login event");
    }

    // 发送登录取消广播
    public static void notifyLoginCancel(Context context) {
        String appID = LetvAccountManager.getAuthSDKAppid();
        Intent intent = new Intent();
        intent.setAction(AccountEventNotifier.ACTION_LOGIN_CANCEL);
        intent.addFlags(32);
        // These three extras carry the same fields as the JSON layout documented on
        // ERROR_CODE_LOGIN_CANCEL, with errorCode fixed at 10000.
        intent.putExtra("error", "cancel");
        intent.putExtra("errorCode", ERROR_CODE_LOGIN_CANCEL);
        intent.putExtra("authsdk_app_id", appID);
        context.sendBroadcast(intent);
        Logger.print(TAG, "notify account login cancel event, appid = " + appID);
    }
}
