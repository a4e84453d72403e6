/*
 * Extends the common login parameters with the user name, login time, price package type, the
 * isFromCibn flag with its MAC, and, on devices that support binding, the device class.
 */
package com.letv.login.http.parameter;

import com.letv.core.utils.DevicesUtils;
import com.letv.coresdk.http.request.RequestParams2;

/**
 * 登录获取用户信息的参数接收类
 */
public class GetAccountInfoParameter extends LoginHttpCommonParameter {
    private static final String USERNAME = "username";
    private static final String DEVICE_TYPE = "deviceType";
    private static final String PRICE_PACKAGE_TYPE = "pricePackageType";
    private static final String IS_FROM_CIBN = "isFromCibn";//是否来自cibn用户; true 是
    private static final String CNTV_MAC = "cntvMac";//cibn用户mac;  新增不属于公共参数；无cibn传空串，有cibn必填
    private static final String LOGIN_TIME = "loginTime";

    private final String userName;
    private final String loginTime;
    private final int pricePackageType;
    private final boolean isFromCibn;
    private final String cntvMac;

    public GetAccountInfoParameter(String username, String loginTime, int
            pricePackageType, boolean isFromCibn, String cntvMac) {
        super();
        this.userName = username;
        this.loginTime = loginTime;
        this.pricePackageType = pricePackageType;
        this.isFromCibn = isFromCibn;
        this.cntvMac = cntvMac;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        // All of these fields go in after super has built the signature, so none of them is
        // covered by sign.
        params.put(USERNAME, userName);
        params.put(LOGIN_TIME, loginTime);
        params.put(PRICE_PACKAGE_TYPE, pricePackageType);
        params.put(IS_FROM_CIBN, isFromCibn);
        params.put(CNTV_MAC, cntvMac);
        // deviceType is sent only on devices that support binding, the same condition under which
        // the common parameters add deviceKey.
        if (DevicesUtils.isSupportDeviceBind()) {
            params.put(DEVICE_TYPE, DevicesUtils.getDeviceClass());
        }

        return params;
    }
}
