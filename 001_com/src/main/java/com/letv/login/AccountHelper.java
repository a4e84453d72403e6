/*
 * Starts a QR-code login screen and hands its outcome back to the caller. init registers one
 * broadcast receiver for the login actions, and doLogin stores the caller's callback and launches
 * the login activity. The receiver later turns each broadcast into onLoginFailed or onLoginSuccess
 * on that callback. The callback is the only state that the receiver and doLogin share. init must
 * run first, because the receiver is registered nowhere else.
 */
package com.letv.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.account.QRCodeLoginActivity;
import com.quadatec.t2.account.manager.DomainManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class AccountHelper {

    private final String TAG = "AccountHelper";

    /**
     * Weak, so this process-lifetime helper never keeps the caller's callback alive. If the
     * callback is collected before a result arrives, the result is only logged.
     */
    private WeakReference<LoginCallBack> callBackWeakReference;
    private BroadcastReceiver receiver;

    private AccountHelper() {
        // Starts as an empty reference rather than null, so get() in the receiver works before any
        // doLogin call.
        this.callBackWeakReference = new WeakReference<LoginCallBack>(null);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.print(TAG, "onReceive : " + intent.getAction());
                LoginCallBack callBack = callBackWeakReference.get();
                Logger.print(TAG, "LoginCallBack is null ? " + (callBack == null));
                switch (intent.getAction()) {
                    case "com.letv.action.login_failed":
                    case "com.quadatec.login.cancel":
                        // Failure and cancel share this path; errorCode is -1 when the broadcast
                        // carries none.
                        if (callBack != null) {
                            callBack.onLoginFailed(intent.getStringExtra("error"),
                                    intent.getIntExtra("errorCode", -1),
                                    intent.getStringExtra("authsdk_app_id"));
                        }
                        break;
                    case "com.letv.action.login_event":
                        if (callBack != null) {
                            AccountInfo info = null;
                            try {
                                String LoginName = intent.getStringExtra("LoginName");
                                String UID = intent.getStringExtra("UID");
                                String UserInfo = intent.getStringExtra("UserInfo");
                                String Areacode = intent.getStringExtra("Areacode");
                                String Area = intent.getStringExtra("Area");
                                String Nickname = intent.getStringExtra("Nickname");
                                String mobile = intent.getStringExtra("mobile");
                                String email = intent.getStringExtra("email");
                                String AuthToken = intent.getStringExtra("AuthToken");
                                // JSONObject throws if UserInfo is null or not valid JSON; info
                                // then stays null and onLoginSuccess still runs, receiving null.
                                info = new AccountInfo(AuthToken, LoginName, UID, new JSONObject
                                        (UserInfo), Nickname, mobile, email, Areacode, Area);
                            } catch (Exception e) {
                                Logger.print(TAG, "LoginCallBack Exception ? " + e.getMessage());
                            }
                            Logger.print(TAG, "onLoginSuccess before");
                            callBack.onLoginSuccess(info);
                            Logger.print(TAG, "onLoginSuccess after");
                        }
                        break;
                    // The logout action registered in init has no case, so it ends here and is
                    // ignored.
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The instance is built on the first getInstance call, and JVM class initialization creates it
     * only once, even across threads.
     */
    private static class
            AccountHelperHolder {
        private static AccountHelper helper = new AccountHelper();
    }

    static AccountHelper getInstance() {
        return AccountHelperHolder.helper;
    }

    public void doLogin(Activity activity, LoginCallBack callBack) {
        // Each call replaces the previous callback, so only the latest caller hears the next
        // result.
        this.callBackWeakReference = new WeakReference<LoginCallBack>(callBack);
        Intent intent = new Intent(activity, QRCodeLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells the login screen which package asked; the NEW_TASK flag above lets the screen
        // start in its own task.
        intent.putExtra("from", activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * @param domain  域名
     */
    public void init(Context context, String domain) {
        ContextProvider.init(context.getApplicationContext());
        DomainManager.saveInfo(domain);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.action.login_failed");
        filter.addAction("com.letv.action.login_event");
        filter.addAction("com.letv.action.logout_event");
        filter.addAction("com.quadatec.login.cancel");
        context.registerReceiver(receiver, filter);
    }

}
