/*
 * SDK start-up entry: init hands the listener to the CDE utility singleton, which reports success,
 * or an error code and message, through it.
 */
package com.letv.sdk;

import android.content.Context;

import com.letv.sdk.component.cde.LeSdkCdeUtil;

public class LetvShellTool {

    public static void init(Context context,LetvInitListener listener) {
        LeSdkCdeUtil.getInstance().initCde(listener);
    }

    public  interface  LetvInitListener{
         void onSuccess();
         void onFailed(int error, String msg);
    }
}
