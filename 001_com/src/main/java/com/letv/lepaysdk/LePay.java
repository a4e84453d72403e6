package com.letv.lepaysdk;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A pay session of the SDK: doPay keys the session, opens the cashier with the trade info and
 * config, and finishPay hands the cashier's outcome to the session's callback, once.
 */
public class LePay {
    private static final String CASHIER = "com.letv.lepaysdk.activity.CashierAcitivity_tv";
    /**
     * Built once from the first caller's context, and later contexts are ignored.
     */
    private static LePay sInstance;
    private final Context mContext;
    private final Map<String, ILePayCallback> mCallbacks = new HashMap<String, ILePayCallback>();
    private int mSessions;

    public interface ILePayCallback {
        void payResult(ELePayState status, String message);
    }

    private LePay(Context context) {
        // Holding the application context keeps no Activity alive in the singleton.
        mContext = context.getApplicationContext();
    }

    public static synchronized LePay getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LePay(context);
        }
        return sInstance;
    }

    public synchronized String doPay(String tradeInfo, LePayConfig config, ILePayCallback callback) {
        // Keys run lepay_1, lepay_2 and so on, unique for the life of the process.
        String contextKey = "lepay_" + (++mSessions);
        mCallbacks.put(contextKey, callback);
        Intent intent = new Intent().setClassName(mContext, CASHIER);
        // Required because the start comes from the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("lepayinfo", tradeInfo);
        intent.putExtra("lepay_config", config);
        intent.putExtra("lepay_context", contextKey);
        mContext.startActivity(intent);
        return contextKey;
    }

    public void finishPay(String contextKey, ELePayState state, String message) {
        ILePayCallback callback;
        synchronized (this) {
            // Removing the callback makes it run once. A second finishPay with the same key, or an
            // unknown key, does nothing.
            callback = mCallbacks.remove(contextKey);
        }
        if (callback != null) {
            // Runs outside the lock, so the callback may start another doPay. A session that is
            // never finished keeps its callback in the map.
            callback.payResult(state, message);
        }
    }
}
