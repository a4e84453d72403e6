/*
 * Thin static entry point that hands initialisation and login to the AccountHelper singleton.
 */
package com.letv.core.login;

import android.app.Activity;
import android.content.Context;

import com.letv.core.login.Interface.LoginCallBack;

public class LetvAccount {
	
    public static void init(Context context, String channelId) {
    	AccountHelper.getInstance().init(context);
    }
    
    public static void doLogin(Activity context, LoginCallBack loginCallBack) {
    	AccountHelper.getInstance().doLogin(loginCallBack);
    }
}
