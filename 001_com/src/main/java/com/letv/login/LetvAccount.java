/*
 * Public entry point that forwards init and doLogin to the single shared login helper; call init
 * before doLogin.
 */
package com.letv.login;

import android.app.Activity;
import android.content.Context;

public class LetvAccount {

    /**
     * @param context 上下文
     * @param domain  域名
     */
    public static void init(Context context, String domain) {
        AccountHelper.getInstance().init(context, domain);
    }

    public static void doLogin(Activity activity, LoginCallBack callBack) {
        AccountHelper.getInstance().doLogin(activity, callBack);
    }
}
