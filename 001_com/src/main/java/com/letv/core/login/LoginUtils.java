package com.letv.core.login;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.login.Interface.ILoginCallback;
import com.letv.core.login.Interface.ILoginHelper;
import com.letv.core.login.loginInterface.DeviceBindCallBack;
import com.letv.core.model.LeVipInfo;
import com.letv.core.model.LocalAccountInfo;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeTimeUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Login state of the app. The account saved on this device is logged in with its token through
 * the login helper; the user is logged in once both the token answer and the account answer
 * have arrived. Observers are told on the UI thread whenever the state changes.
 */
public class LoginUtils extends Observable {

    private static final String TAG = "LoginUtils";
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /** vipId of the member and of the super family member. */
    private static final int VIP_LETV = 3;
    private static final int VIP_SUPER_FAMILY = 4;

    /** 登录入口，1为自动登录，2为手动登录，4为被踢 */
    private int lastLoginOpt = 0;
    private LocalAccountInfo mLocalAccountInfo;
    private TokenLoginInfo mTokenLoginInfo;
    private UserAccountInfo mUserAccountInfo;
    private final ILoginHelper mLoginHelper;

    /**
     * Logs in again after a reconnect only while logged out, marked as automatic.
     */
    private final NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onConnected() {
            if (!isLogin()) {
                lastLoginOpt = 1;
                doTokenLogin(null);
            }
        }

        @Override
        public void onDisconnected() {
        }
    };

    /**
     * Holder class: the JVM builds the instance once, on the first getInstance, without locking.
     */
    private static class Singleton {
        private static final LoginUtils INSTANCE = new LoginUtils();
    }

    public static LoginUtils getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * The saved account is read here, so getUid and getToken have values before any login answer.
     */
    private LoginUtils() {
        mLoginHelper = new LoginOtherHelper();
        mLocalAccountInfo = mLoginHelper.getLocalAccountInfo();
    }

    /** Starts the sign-in service, logs in the saved account, and logs in again when the network returns. */
    public void initLogin() {
        Logger.print(TAG, "initLogin");
        mLoginHelper.initLogin();
        // The listener is added before the first login, so a reconnect during it also tries again.
        NetworkChangeReceiver.addListener(mNetworkChangeListener);
        lastLoginOpt = 1;
        doTokenLogin(null);
    }

    public void doRelease() {
        NetworkChangeReceiver.removeListener(mNetworkChangeListener);
    }

    /** The saved account changed: a removed account logs out, a new one is logged in. */
    public void onAccountChanged() {
        // A removed account also clears both answers, so isLogin is false before observers run.
        mLocalAccountInfo = mLoginHelper.getLocalAccountInfo();
        if (mLocalAccountInfo == null) {
            Logger.print(TAG, "onAccountChanged logout");
            doClearUserInfo();
            doNotifyObservers();
        } else {
            Logger.print(TAG, "onAccountChanged login");
            doTokenLogin(mLocalAccountInfo);
        }
    }

    public void jumpUserLoginPage() {
        lastLoginOpt = 2;
        mLoginHelper.jumpLoginPage();
    }

    public void login(ILoginCallback callback) {
        // When already logged in, the callback is never called.
        if (isLogin()) {
            return;
        }
        lastLoginOpt = 1;
        doTokenLogin(null, callback);
    }

    public void kickOut() {
        lastLoginOpt = 4;
        mLoginHelper.kickOut();
    }

    /**
     * Re-reads the saved account. Observers are told again once both answers are back.
     */
    public void updateAccountInfo() {
        doTokenLogin(null);
    }

    public int getLastLoginOpt() {
        return lastLoginOpt;
    }

    public boolean isLogin() {
        // A token answer alone is not a login. The account answer must have come too.
        return mTokenLoginInfo != null && mUserAccountInfo != null;
    }

    public String getUid() {
        // The token answer comes first, then the saved account, then "".
        return mTokenLoginInfo != null ? mTokenLoginInfo.getUid()
                : mLocalAccountInfo != null ? mLocalAccountInfo.getUid() : "";
    }

    public String getToken() {
        return mTokenLoginInfo != null ? mTokenLoginInfo.getToken()
                : mLocalAccountInfo != null ? mLocalAccountInfo.getToken() : "";
    }

    public String getOpenId() {
        // Only from the token answer, so it is "" until that answer arrives.
        return mTokenLoginInfo != null ? mTokenLoginInfo.getOpenId() : "";
    }

    public String getNickName() {
        return mTokenLoginInfo != null ? mTokenLoginInfo.getNickname() : "";
    }

    public String getUserName() {
        return mTokenLoginInfo != null ? mTokenLoginInfo.getUsername()
                : mLocalAccountInfo != null ? mLocalAccountInfo.getUsername() : "";
    }

    public String getLoginName() {
        // Only the saved account knows the login name.
        return mLocalAccountInfo != null ? mLocalAccountInfo.getLoginName() : "";
    }

    public String getLoginTime() {
        return mTokenLoginInfo != null ? mTokenLoginInfo.getLoginTime()
                : mLocalAccountInfo != null ? mLocalAccountInfo.getLoginTime() : "";
    }

    public String getDisplayName() {
        // An empty display name in the answer falls back to the saved account's name.
        if (mUserAccountInfo != null && !TextUtils.isEmpty(mUserAccountInfo.getDisplayName())) {
            return mUserAccountInfo.getDisplayName();
        }
        return mLocalAccountInfo != null ? mLocalAccountInfo.getDisplayName() : "";
    }

    public String getUserPicture() {
        return mUserAccountInfo != null ? mUserAccountInfo.getPicture() : "";
    }

    private LeVipInfo getVipInfoByType(int type) {
        // The first entry with the type wins. Null entries are skipped.
        List<LeVipInfo> vipInfos = mUserAccountInfo == null ? null : mUserAccountInfo.getVipList();
        if (vipInfos != null) {
            for (LeVipInfo info : vipInfos) {
                if (info != null && info.getVipId() == type) {
                    return info;
                }
            }
        }
        return null;
    }

    public LeVipInfo getLetvVipInfo() {
        return getVipInfoByType(VIP_LETV);
    }

    public boolean isLetvVip() {
        LeVipInfo info = getLetvVipInfo();
        return info != null && info.getStatus() == 1;
    }

    /** True when a member or super family membership is in use. */
    public boolean isVIPLogin() {
        List<LeVipInfo> vipInfos = mUserAccountInfo == null ? null : mUserAccountInfo.getVipList();
        if (vipInfos != null) {
            for (LeVipInfo info : vipInfos) {
                // A member or super family entry with status 1 is enough.
                if (info != null && info.getStatus() == 1
                        && (info.getVipId() == VIP_LETV || info.getVipId() == VIP_SUPER_FAMILY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** End of the membership in milliseconds, 0 without one. */
    public long getVipTimeInMillis() {
        LeVipInfo info = getLetvVipInfo();
        // The status is not checked, so an expired membership still gives its end time.
        return info == null ? 0 : info.getEndTime();
    }

    /** Last day of the membership as yyyy-MM-dd, "" without one (the account's valid date). */
    public String getValidDate() {
        long end = getVipTimeInMillis();
        // Locale.US keeps the digits ASCII. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe. The device's time zone is used.
        return end == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
                .format(new java.util.Date(end));
    }

    /**
     * Days left of the membership, a started day counting as one; Integer.MIN_VALUE without a
     * membership or end time.
     */
    public int getVipLeftDays() {
        LeVipInfo info = getLetvVipInfo();
        if (info == null || info.getEndTime() == 0) {
            return Integer.MIN_VALUE;
        }
        long left = info.getEndTime() - LeTimeUtils.getCurrentTime();
        // The division cuts toward zero. With 1.5 days left this gives 1, and then 2 is returned.
        int days = (int) (left / DAY_MS);
        return left > 0 ? days + 1 : days;
    }

    /** Whole days from the start of today to the day of endTime: 0 today, -1 yesterday. */
    public int getVipLeftDaysBy0h(long endTime) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(LeTimeUtils.getCurrentTime());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The division is done in double and floored, so a time before midnight counts as the day
        // before. One hour before today's midnight gives -1, while int division would give 0. An
        // end at 15:00 tomorrow gives 1.625, which floors to 1.
        return (int) Math.floor((endTime - today.getTimeInMillis()) / (double) DAY_MS);
    }

    public void addLoginObserver(Observer observer) {
        addObserver(observer);
    }

    public void deleteLoginObserver(Observer observer) {
        deleteObserver(observer);
    }

    private void doClearUserInfo() {
        mLocalAccountInfo = null;
        mTokenLoginInfo = null;
        mUserAccountInfo = null;
    }

    private void doTokenLogin(LocalAccountInfo localAccountInfo) {
        doTokenLogin(localAccountInfo, null);
    }

    private void doTokenLogin(LocalAccountInfo localAccountInfo, final ILoginCallback callback) {
        // With null, the saved account is read again and stored before the login.
        if (localAccountInfo == null) {
            localAccountInfo = mLocalAccountInfo = mLoginHelper.getLocalAccountInfo();
            if (localAccountInfo == null) {
                // With no saved account, nothing is cleared and observers are not told. Only the
                // callback hears of it.
                Logger.print(TAG, "doTokenLogin: no account on this device");
                if (callback != null) {
                    callback.onGetUserInfoError("no account info", "unLogin");
                }
                return;
            }
        }
        mLoginHelper.doUserLogin(localAccountInfo, new ILoginCallback() {
            @Override
            public void onGetTokenLoginInfo(TokenLoginInfo info) {
                mTokenLoginInfo = info;
                // Observers are told only when the other answer is already there. So they hear
                // once both have arrived, whichever comes first.
                if (mUserAccountInfo != null) {
                    doNotifyObservers();
                }
                if (callback != null) {
                    callback.onGetTokenLoginInfo(info);
                }
            }

            @Override
            public void onGetUserAccountInfo(UserAccountInfo info) {
                mUserAccountInfo = info;
                if (mTokenLoginInfo != null) {
                    doNotifyObservers();
                }
                if (callback != null) {
                    callback.onGetUserAccountInfo(info);
                }
            }

            @Override
            public void onGetUserInfoError(String msg, String errorCode) {
                Logger.print(TAG, "onGetUserInfoError " + errorCode + " " + msg);
                // The saved account is cleared too, so getUid and getToken give "" until the next
                // login reads it again.
                doClearUserInfo();
                doNotifyObservers();
                if (callback != null) {
                    callback.onGetUserInfoError(msg, errorCode);
                }
            }
        });
    }

    private void doNotifyObservers() {
        // Posted even from the main thread, so observers always run later on the UI thread.
        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // Observable notifies only after setChanged.
                setChanged();
                notifyObservers();
            }
        });
    }

    /**
     * The VIP months that binding this device gives. This version fetches no bind offer (the
     * bind-info request belongs to the other version's login module), so it offers none.
     */
    public static void getDevicesBindMonths(DeviceBindCallBack callback) {
        // Always reports 0 months, at once, on the caller's thread.
        callback.callBack(0);
    }

    /** After a bind activation the offer is used up; no offer is kept here to refresh. */
    public static void updateDevicesBindMonths() {
    }
}
