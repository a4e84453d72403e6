/*
 * Builds the query for this device's bind status, choosing the query type from the login state and
 * from device support.
 */
package com.letv.login.http.parameter;

import android.text.TextUtils;

import com.letv.core.utils.DevicesUtils;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;

/**
 * 获取设备下所绑定账户的相关信息所需参数接收类
 *
 */
public class GetDevicesBindInfoParameter extends LoginHttpCommonParameter {
    /**
     * 查询电视端自己的绑定情况和移动端赠送的情况
     */
    private final int QUERY_BOTH = 0;

    /**
     * 查询电视上已有账户状态
     */
    private final int QUERY_TV_DEVICE_BIND = 1;

    /**
     * 查询移动端赠送
     */
    private final int QUERY_MOBILE_PRESENT = 2;

    private final String DEVICE_TYPE = "deviceType";
    private final String UID = "userid";
    private final String USERNAME = "username";
    private final String QUERY_TYPE = "type";

    public GetDevicesBindInfoParameter() {
        super();
    }

    @Override
    public RequestParams2 combineParams() {

        RequestParams2 params = super.combineParams();

        String uid = "";
        String userName = "";

        // uid and userName stay empty unless the user is logged in, which sends the request down
        // the TV-only branch below.
        if (LoginUtils.isLogin()) {
            uid = LeLoginUtils.getUid();
            userName = LeLoginUtils.getUserName();
        }
        // If either value is empty, the request gets type 1 and no user fields. With both present,
        // it gets type 0 on devices that support binding, else type 2. Example: a logged-in user
        // on a device without bind support sends type=2 along with userid and username.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(userName)) {
            params.put(QUERY_TYPE, QUERY_TV_DEVICE_BIND);
        } else {
            params.put(UID, uid);
            params.put(USERNAME, userName);
            if(DevicesUtils.isSupportDeviceBind()) {
                params.put(QUERY_TYPE, QUERY_BOTH);
            }else{
                params.put(QUERY_TYPE, QUERY_MOBILE_PRESENT);
            }
        }
        params.put(DEVICE_TYPE, DevicesUtils.getDeviceClass());


        return params;
    }

}
