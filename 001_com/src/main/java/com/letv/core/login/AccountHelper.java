/*
 * A singleton that opens the QR code login screen and hands its result, which arrives as local
 * broadcasts, to the most recent LoginCallBack. init must run first so the receiver is registered
 * with LocalBroadcastManager. doLogin keeps the callback only weakly, so once the caller is
 * garbage-collected the result is dropped. On a login event the receiver builds an AccountInfo
 * from intent extras; on failure or cancel it passes on the error text, code and app id.
 */
package com.letv.core.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.letv.core.account.QRCodeLoginActivity;
import com.letv.core.account.manager.AccountDomains;
import com.letv.core.log.Logger;
import com.letv.core.login.Interface.LoginCallBack;
import com.letv.core.login.bean.AccountInfo;
import com.letv.core.utils.ContextProvider;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class AccountHelper {

	private final String TAG = "AccountHelper";

	/**
	 * Starts as an empty reference, so broadcasts that arrive before any doLogin find a null
	 * callback and are ignored.
	 */
	private WeakReference<LoginCallBack> callBackWeakReference = new WeakReference<LoginCallBack>(null);

	/**
	 * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
	 * initialisation makes that creation happen once.
	 */
	private static class AccountHelperHolder {
		private static final AccountHelper helper = new AccountHelper();
	}

	static AccountHelper getInstance() {
		return AccountHelperHolder.helper;
	}

	private AccountHelper() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Logger.print(TAG, "onReceive : " + intent.getAction());
				final LoginCallBack callBack = callBackWeakReference.get();
				Logger.print(TAG, "LoginCallBack is null ? " + (callBack == null));
				// Switching on a String throws on a null action; only filtered actions reach here,
				// and logout_event is registered but falls through unhandled.
				switch (intent.getAction()) {
				case "com.letv.action.login_event":
					if (callBack != null) {
						AccountInfo info = null;
						// If UserInfo is missing or is not valid JSON, the constructor throws and
						// the exception is logged. The callback then still gets onLoginSuccess,
						// but with null info.
						try {
							String loginName = intent.getStringExtra("LoginName");
							String uid = intent.getStringExtra("UID");
							String userInfo = intent.getStringExtra("UserInfo");
							String areaCode = intent.getStringExtra("Areacode");
							String area = intent.getStringExtra("Area");
							String userName = intent.getStringExtra("Nickname");
							String telephone = intent.getStringExtra("mobile");
							String email = intent.getStringExtra("email");
							String token = intent.getStringExtra("AuthToken");

							info = new AccountInfo(token, loginName, uid, new JSONObject(userInfo), userName, telephone,
									email, areaCode, area);
						} catch (Exception e) {
							Logger.print(TAG, "LoginCallBack Exception ? " + e.getMessage());
						}
						Logger.print(TAG, "onLoginSuccess before");
						callBack.onLoginSuccess(info);
						Logger.print(TAG, "onLoginSuccess after");
					}
					break;
				case "com.letv.action.login_failed":
				case "com.quadatec.login.cancel":
					if (callBack != null) {
						// errorCode is -1 when the extra is missing.
						callBack.onLoginFailed(intent.getStringExtra("error"), intent.getIntExtra("errorCode", -1),
								intent.getStringExtra("authsdk_app_id"));
					}
					break;
				}
			}
		};
	}

	private final BroadcastReceiver receiver;

	public void doLogin(LoginCallBack callBack) {
		// Replaces any earlier callback, so only the latest caller receives the result.
		callBackWeakReference = new WeakReference<LoginCallBack>(callBack);
		Intent intent = new Intent(ContextProvider.getApplication(), QRCodeLoginActivity.class);
		// NEW_TASK is needed because the activity is started from the application context rather
		// than from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ContextProvider.getApplication().startActivity(intent);
	}

	public void init(Context context) {
		AccountDomains.getInstance().init();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.letv.action.login_failed");
		intentFilter.addAction("com.letv.action.login_event");
		intentFilter.addAction("com.letv.action.logout_event");
		intentFilter.addAction("com.quadatec.login.cancel");
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
	}

}
