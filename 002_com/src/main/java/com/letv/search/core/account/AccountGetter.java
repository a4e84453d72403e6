/*
 * Process-wide holder for the logged-in account, read from a content provider into
 * static-accessible fields. init stores the first non-null host context, schedules a background
 * read and registers a receiver for account-change broadcasts. Each broadcast schedules another
 * read on the executor. The runnable waits one second before calling readAccount. readAccount
 * fills the fields from the first cursor row or clears them, then always notifies the single
 * registered listener. The static getters lazily create the singleton, so calling one before init
 * returns nulls.
 */
package com.letv.search.core.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.log.Logger2;
import com.letv.core.executor.CachedTaskExecutor;

public class AccountGetter {
    final Logger2 mLogger = new Logger2("AccountGetter");

    /**
     * Content provider URI queried for the account row; its columns are named by the keys below.
     */
    private final String ACCOUNT_URI = "content://com.letv.account.userinfo/com.letv";

    private final String KEY_UID = "uid";
    private final String KEY_NAME = "login_name";
    private final String KEY_NICK_NAME = "nick_name";
    private final String KEY_TOKEN = "token";

    /**
     * Column holding JSON that readAccount parses into an AccountBean.
     */
    private final String KEY_BEAN = "bean";

    private static AccountGetter sInstance;

    private Context mHostContext;

    private String mUid;
    private String mName;
    private String mNickName;
    private String mToken;

    private AccountBean mBean;

    /**
     * Only the login-accounts-changed action triggers a re-read, and the read runs on the
     * executor, not on the broadcast thread.
     */
    private BroadcastReceiver mAccountChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(intent.getAction())) {
                mLogger.info("LOGIN_ACCOUNTS_CHANGED_ACTION");
                CachedTaskExecutor.execute(mRunReadAccount);
            }
        }
    };

    Runnable mRunReadAccount = new Runnable() {

        @Override
        public void run() {
            try {
                mLogger.info("mRunReadAccount start ");
                // The one-second pause runs before every scheduled read. Because readAccount sits
                // in finally, the read still happens if the sleep is interrupted.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                mLogger.info("mRunReadAccount readAccount ");
                readAccount();
            }
        }
    };

    private boolean isListening = false;

    private UpdateListener readAccountSuccessListener;

    private AccountGetter() {
    }

    /**
     * After this call the next getter builds a new instance whose context is null, so init must be
     * called again before reads work.
     */
    public static synchronized void destroy() {
        if (sInstance != null)
            sInstance.stopListen();
        sInstance = null;
    }

    public static AccountBean getBean() {
        return getInstance().mBean;
    }

    /**
     * The error is logged only when an existing instance has no context; the call that first
     * creates the instance logs nothing.
     */
    private static synchronized AccountGetter getInstance() {
        if (sInstance == null)
            sInstance = new AccountGetter();
        else if (sInstance.mHostContext == null) {
            sInstance.mLogger.error("host context not initiated.");
        }
        return sInstance;
    }

    public static String getName() {
        return getInstance().mName;
    }

    public static String getToken() {
        return getInstance().mToken;
    }

    public static String getUid() {
        return getInstance().mUid;
    }

    /**
     * A null context only prints a stack trace, and execution goes on; the context stays null,
     * readAccount returns at once and startListen does nothing, so a later call with a real
     * context can still succeed. Once a context is set, further calls do nothing.
     */
    public static void init(Context context) {
        AccountGetter instance = getInstance();
        if (context == null)
            new Throwable("host context should not be null").printStackTrace();
        if (instance.mHostContext == null) {
            instance.mHostContext = context;
            CachedTaskExecutor.execute(instance.mRunReadAccount);
            instance.startListen();
        }
    }

    /**
     * Logged in means the provider returned a uid; a missing row or a failed read leaves uid null.
     */
    public static boolean isLogin() {
        return getInstance().mUid != null;
    }

    /**
     * Returns without notifying the listener if no context is set. Otherwise it notifies the
     * listener in finally after every query, including empty results and exceptions, so listeners
     * must check isLogin rather than assume success.
     */
    final void readAccount() {
        if (mHostContext == null)
            return;
        Uri uri = Uri.parse(ACCOUNT_URI);
        Cursor c = null;
        try {
            c = mHostContext.getContentResolver().query(uri, null, null, null, null);
            // Only the first row is used; a null cursor or no rows clears every field.
            if (c != null && c.moveToFirst()) {
                mUid = c.getString(c.getColumnIndex(KEY_UID));
                mName = c.getString(c.getColumnIndex(KEY_NAME));
                mToken = c.getString(c.getColumnIndex(KEY_TOKEN));
                mNickName = c.getString(c.getColumnIndex(KEY_NICK_NAME));
                mBean = JSON.parseObject(c.getString(c.getColumnIndex(KEY_BEAN)),
                        new TypeReference<AccountBean>() {
                        });
            } else {
                reset();
            }
            mLogger.info("uid=" + mUid + ", name=" + mName);
        } catch (Exception e) {
            // Any failure, including a JSON parse error, clears all fields so that no partial
            // account data is kept.
            reset();
            e.printStackTrace();
        } finally {
            if (null != c)
                c.close();

            if (null != readAccountSuccessListener) {
                readAccountSuccessListener.onAccountUpdated();
            }
        }
    }

    /**
     * Holds one listener; registering another replaces the previous one.
     */
    public static void registerUpdateListener(UpdateListener readAccountSuccessListener) {
        getInstance().readAccountSuccessListener = readAccountSuccessListener;
    }

    private void reset() {
        mUid = null;
        mName = null;
        mNickName = null;
        mToken = null;
        mBean = null;
    }

    public static void unRegisterUpdateListener() {
        getInstance().readAccountSuccessListener = null;
    }

    public String getNickName() {
        return mNickName;
    }

    /**
     * The flag stops the same receiver from being registered twice.
     */
    public void startListen() {
        if (!isListening && mHostContext != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
            mHostContext.registerReceiver(mAccountChangedReceiver, filter);
            isListening = true;
        }
    }

    public void stopListen() {
        if (isListening && mHostContext != null) {
            mHostContext.unregisterReceiver(mAccountChangedReceiver);
            isListening = false;
        }
    }

    public interface UpdateListener {
        void onAccountUpdated();
    }
}
