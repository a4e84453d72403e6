/*
 * Opens the VIP bind screen, reached by an implicit action, for the logged-in user. When the
 * installed version cannot bind, it shows an update toast and asks for device bind info instead.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.letv.core.http.bean.DeviceBindModel;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.R;

public class BindVipBySearchUtil {
    public static final int BIND_SUCCESS = 1;
    public static final int REQUEST_CODE_BIND = 10102;

    public static void go2Bind(final Activity mActivity) {
        if (!DeviceBindModel.isCurLesoVersionHasVIPBind(mActivity)) {
            Toast.makeText(mActivity, R.string.pls_update_leso, Toast.LENGTH_LONG).show();
            DeviceBindModel.getInstance().getDeviceBindInfo(true);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.letv.leso.openeco.VipBindActivity");
        intent.putExtra("type", 9); //type=9, 值为token值
        // The token is wrapped in a one-key JSON string, so token abc gives {"token":"abc"}.
        intent.putExtra("value", "{\"token\":\"" + LoginUtils.getToken() + "\"}");
        intent.putExtra("from", mActivity.getPackageName()); //存入包名
        // The result arrives in this activity's onActivityResult under REQUEST_CODE_BIND.
        mActivity.startActivityForResult(intent, REQUEST_CODE_BIND);
    }

}
