/*
 * Enum singleton that ties account login to device binding. addAccountLogin broadcasts the login
 * through AccountEventNotifier, pulling nickname, mobile and email out of the extra JSON, and then
 * reports a bind for the uid. The bind payload carries the device identifier and a type of 1.
 */
package com.quadatec.t2.account.util;

import android.content.Context;

import com.letv.core.log.Logger;
import com.quadatec.t2.account.manager.AccountEventNotifier;
import com.quadatec.t2.account.manager.LetvAccountManager;
import com.quadatec.t2.account.task.BindTask;

import org.json.JSONException;
import org.json.JSONObject;

public enum UpdateAccountsUtils {
    INSTANCE;

    private final String TAG = "UpdateAccountsUtils";

    /**
     * 通知账号登录，并上报设备绑定
     */
    public void addAccountLogin(Context context, String displayName, String userName, String uid, String passWord, String ssoToken, String extra, String sessionId, final String userBean) {
        AccountEventNotifier.notifyAccountLogin(context, uid, ssoToken, passWord, extra,
                sessionId, userBean, readStringFromBean(extra, "nickname"),
                readStringFromBean(extra, "mobile"), readStringFromBean(extra, "email"));
        // A null callback is passed, so the bind result is not reported back to the login path.
        reportBind(context, uid, null);
    }

    //绑定参数 device_id(mac地址) 和 type
    public void reportBind(Context context, String uid, BindTask.BindCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload becomes {"device_id":"<hex address>","type":1}; device_id is "" when no
            // interface address was found.
            jsonObject.put("device_id", LetvManagerUtil.getID());
            jsonObject.put("type", 1);
        } catch (JSONException e) {
            Logger.print(TAG, e.getLocalizedMessage());
        }
        LetvAccountManager.bind(context.getApplicationContext(), uid, jsonObject.toString(), callback);
    }

    /**
     * A missing field or a bean that is not valid JSON yields "", so a login whose extra lacks
     * mobile or email still proceeds with empty values.
     */
    public String readStringFromBean(String bean, String name) {
        String value = "";
        try {
            JSONObject beanObject = new JSONObject(bean);
            value = AccountUtils.getJSONString(beanObject, name);
        } catch (JSONException e) {
            value = "";
            Logger.print(TAG, e.getMessage());
        }
        return value;
    }
}
