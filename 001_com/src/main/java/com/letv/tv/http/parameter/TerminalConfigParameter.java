/*
 * Adds the TV model name and the app version code to the parent's parameters. The model comes from
 * TvManager and is lowercased; the version code comes from the installed package info.
 */
package com.letv.tv.http.parameter;

import android.content.pm.PackageInfo;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;

import eui.tv.TvManager;


public class TerminalConfigParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 9172582991472898716L;
    private static final String DEVICE_MODEL_TYPE = "deviceModelType";
    private static final String VERSION_CODE = "versionCode";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 param = super.combineParams();

        // Any exception from TvManager is printed and swallowed, so deviceModelType is left out
        // and the remaining keys are still added; a null model is sent as an empty string.
        try {
            param.put(DEVICE_MODEL_TYPE, TvManager.getModel() == null ? "" : TvManager.getModel().toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PackageInfo info = SystemUtil.getPackageInfo(ContextProvider.getApplicationContext());
        if (info != null) {
            param.put(VERSION_CODE, info.versionCode);
        } else {
            param.put("appCode", 0);
        }

        return param;
    }


}
