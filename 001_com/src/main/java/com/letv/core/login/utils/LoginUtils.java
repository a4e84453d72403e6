package com.letv.core.login.utils;

import com.letv.core.utils.AppConfig;
import com.letv.lib.core.login.LeLoginUtils;

import java.util.Observer;

/**
 * Static reads of the signed-in account for the older request parameters; the account itself is
 * kept by the app's login state, {@link com.letv.core.login.LoginUtils}.
 */
public class LoginUtils {

    /**
     * Asks for the shared login state on every call, so this class holds no account of its own and
     * each read reflects the current sign-in.
     */
    private static com.letv.core.login.LoginUtils login() {
        return com.letv.core.login.LoginUtils.getInstance();
    }

    public static boolean isLogin() {
        return login().isLogin();
    }

    public static String getUid() {
        return login().getUid();
    }

    public static String getToken() {
        return login().getToken();
    }

    public static String getUserName() {
        return login().getUserName();
    }

    public static String getLoginName() {
        return login().getLoginName();
    }

    public static String getLoginTime() {
        return login().getLoginTime();
    }

    public static String getValidDate() {
        return login().getValidDate();
    }

    public static long getVipTimeInMillis() {
        return login().getVipTimeInMillis();
    }

    public static boolean isMobileTV() {
        return AppConfig.isMobileTV();
    }

    public static String getBsChannel() {
        return AppConfig.getBsChannel();
    }

    public static String getTerminalApplicationName() {
        return AppConfig.getTerminalApplication();
    }

    /** The older login requests go to the common domain, and fail over to its IPs. */
    public static String getLoginDomain() {
        return AppConfig.getCommonDomain();
    }

    public static String[] getLoginLoopDomain() {
        return AppConfig.getCommonIps();
    }

    public static void addLoginObserver(Observer observer) {
        LeLoginUtils.addLoginObserver(observer);
    }

    public static void deleteLoginObserver(Observer observer) {
        LeLoginUtils.deleteLoginObserver(observer);
    }

    public static void updateAccountInfo() {
        LeLoginUtils.updateAccountInfo();
    }

    /** The account refresh needs no tag of its caller. */
    public static void updateAccountInfo(int callerTag) {
        updateAccountInfo();
    }

    public static boolean isVIPLogin() {
        return login().isVIPLogin();
    }

    /** The older account pages' states: 0 signed out, 1 signed in without VIP, 2 VIP. */
    public static int getLoginStatus() {
        // Sign-in is checked first, so a signed-out account reads 0 whatever its VIP flag says.
        return !isLogin() ? 0 : isVIPLogin() ? 2 : 1;
    }

    public static int getVipLeftDays() {
        return login().getVipLeftDays();
    }

    /** A membership said to be in use whose end is missing or past: its state can't be trusted. */
    public static boolean isVipStatusError() {
        return isVIPLogin() && getVipLeftDays() <= 0;
    }

    /** Signed in without a membership in use, but with one that has ended. */
    public static boolean isVIPOverdue() {
        return isLogin() && !isVIPLogin() && getVipTimeInMillis() > 0;
    }

    /** The name the account pages show: the display name, else the login name. */
    public static String getShowName() {
        String name = login().getDisplayName();
        return name == null || name.length() == 0 ? getLoginName() : name;
    }

    /** Days from today's midnight to the membership's last day (0: it ends today, below 0: ended). */
    public static int getVipLeftDaysBy0h() {
        // The membership's end time goes in as milliseconds, the same value getVipTimeInMillis
        // returns.
        return login().getVipLeftDaysBy0h(getVipTimeInMillis());
    }

    /** Refreshes the account; the call back gets 0 once it is signed in again (a refresh that fails calls nothing). */
    public static void updateAccountInfo(final com.letv.core.login.loginInterface.AccountInfoCallBack callBack) {
        // The observer is added before the refresh starts, so an answer that comes back at once
        // still reaches it.
        addLoginObserver(new Observer() {
            @Override
            public void update(java.util.Observable observable, Object data) {
                // It removes itself on its first update, so each call's callback runs at most
                // once.
                deleteLoginObserver(this);
                // 1 means the update arrived but the account is signed out.
                callBack.callback(isLogin() ? 0 : 1);
            }
        });
        updateAccountInfo();
    }

    /** The account's lepoint balance, as the older account answer ({@code MainActivity.userAccount}) holds it. */
    public static int getLepoint() {
        // A missing account answer reads as a balance of 0.
        return com.letv.tv.activity.MainActivity.userAccount == null ? 0
                : com.letv.tv.activity.MainActivity.userAccount.getLetvPoint();
    }

    /**
     * One tag for the whole process: 0 until the first startLogin, and each later call overwrites
     * it.
     */
    private static int loginRequester;

    /** Opens the sign-in page; the tag tells the login observers which caller asked for it. */
    public static void startLogin(int requester) {
        // Stored before the page opens, so observers reading getLoginRequester see this caller's
        // tag.
        loginRequester = requester;
        LeLoginUtils.jumpUserLoginPage();
    }

    /** The tag of the last caller that opened the sign-in page through {@link #startLogin(int)}. */
    public static int getLoginRequester() {
        return loginRequester;
    }

    public static String getHeadImageUrl() {
        return login().getUserPicture();
    }
}
