/*
 * Builds the query for device binding information on top of the login parameters. It picks a
 * numeric type from the login state and device support and always adds the device class.
 */
package com.letv.core.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.DevicesUtils;

public class GetDevicesBindInfoParameter extends LoginHttpCommonParameter {
    private static final long serialVersionUID = -244661959564230201L;
    private final String DEVICE_TYPE = "deviceType";
    private final int QUERY_BOTH = 0;
    private final int QUERY_MOBILE_PRESENT = 2;
    private final int QUERY_TV_DEVICE_BIND = 1;
    private final String QUERY_TYPE = "type";
    private final String UID = "userid";
    private final String USERNAME = "username";

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        String uid = "";
        String userName = "";
        // Without a login both values stay empty, which leads to the type 1 branch.
        if (LoginUtils.isLogin()) {
            uid = LeLoginUtils.getUid();
            userName = LeLoginUtils.getUserName();
        }
        // If either value is empty, only type 1 is sent, with no userid or username.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(userName)) {
            params.put("type", 1);
        } else {
            params.put("userid", uid);
            params.put("username", userName);
            // A signed-in user gets type 0 when the device supports binding and type 2 otherwise.
            if (DevicesUtils.isSupportDeviceBind()) {
                params.put("type", 0);
            } else {
                params.put("type", 2);
            }
        }
        params.put("deviceType", DevicesUtils.getDeviceClass());
        return params;
    }
}
