/*
 * Request parameters for fetching a user's account. They hold the shared device fields, the user
 * id, token, username and login time, and a price package type of 0. A lowercase MD5 sign is
 * computed over a fixed subset of those values and added as sign.
 */
package com.letv.lib.core.login.parameter;

import android.text.TextUtils;

import com.letv.core.utils.MD5Util;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.utils.AppConfigUtils;

public class UserAccountParameter extends BaseLoginParameter {
    private static final String USERID = "userId";
    private static final String TOKEN = "token";
    private static final String USERNAME = "username";
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";
    //    当前登录时间
    private static final String LOGIN_TIME = "loginTime";
    private final String mUid;
    private final String mToken;
    private final String mUsername;
    private final String mLoginTime;

    public UserAccountParameter(String uid, String username, String token,
                                String loginTime) {
        this.mUid = uid;
        this.mUsername = username;
        this.mToken = token;
        this.mLoginTime = loginTime;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        parameter.put(USERID, mUid);
        parameter.put(TOKEN, mToken);
        parameter.put(USERNAME, mUsername);
        parameter.put(LOGIN_TIME, mLoginTime);
        // pricePackageType is sent as the integer 0 and is not part of the signed string.
        parameter.put(PRICE_PACKAGE_TYPE, 0);
        String deviceKey = null;
        if (AppConfigUtils.isSupportDeviceBind()) {
            deviceKey = AppConfigUtils.getDeviceKey();
        }
        String deviceKeyStr = "";
        if (!TextUtils.isEmpty("")) {
            deviceKeyStr = deviceKeyName + "=" + deviceKey;
            parameter.put(deviceKeyName, deviceKey);
        }
        StringBuffer ori = new StringBuffer();
        // The signed string joins appCode, devSign, mac, token and userId as key=value pairs in
        // that order with "&" between them, and MD5_KEY follows the userId value with no
        // separator. For example, appCode=120, devSign=ab, mac=m, token=t and userId=9 give
        // "appCode=120&devSign=ab&mac=m&token=t&userId=9" followed by the key. Values are read
        // back from the parameter map, so the signed values match the sent ones.
        ori.append("appCode").append("=").append(parameter.get("appCode")).append("&")
                .append("devSign").append("=").append(parameter.get("devSign")).append("&").append(deviceKeyStr)
                .append("mac").append("=").append(parameter.get("mac")).append("&").append(TOKEN)
                .append("=").append(parameter.get(TOKEN)).append("&").append(USERID).append("=")
                .append(parameter.get(USERID)).append(AppConfigUtils.MD5_KEY);
        String sign = MD5Util.MD5(ori.toString()).toLowerCase();
        parameter.put("sign", sign);

        return parameter;
    }
}
