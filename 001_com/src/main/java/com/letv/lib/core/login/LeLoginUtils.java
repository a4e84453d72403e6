/*
 * Keeps the process-wide login state in a lazily created singleton Observable: the local account
 * read through a LoginOtherHelper, plus the token-login info and user account info that the
 * helper's login returns. initLogin registers an account-change receiver and a network listener
 * and may start a token login; account changes, reconnects and public calls all funnel into
 * doTokenLogin, whose callback stores results and notifies observers on the UI thread. Static
 * getters read the stored fields, preferring token-login data and falling back to local account
 * data or an empty string. onRelease removes the registrations.
 */
package com.letv.lib.core.login;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.TimerUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.model.LeVipInfo;
import com.letv.core.model.LocalAccountInfo;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;
import com.letv.lib.core.login.model.VipTypeEnum;
import com.letv.lib.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 描述：Leauth 登录可以使用的方法封装
 */
public class LeLoginUtils extends Observable {

    private static final String TAG = "LeLoginUtils";

    /**
     * Set only by initLogin and true until then. It decides whether initLogin and onAccountChanged
     * start a token login; the reconnect listener and autoLogin ignore it.
     */
    private static boolean mAutoLogin = true;

    /**
     * On reconnect, a token login is retried only when the user is not fully logged in;
     * disconnects change nothing.
     */
    private final NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnected() {
            // 来网络了， 如果当前还是未登录状态，则再触发一次tokenLogin
            if (!isLogin()) {
                autoLogin();
            }
        }
    };

    private final ILoginHelper mLoginHelper;
    /**
     * Code of the last login action requested through this class: 1 for autoLogin or login, 2
     * login page, 3 logout page, 4 kickOut, 5 password page. It stays 0 until one of them runs.
     */
    public static int lastLoginOpt = 0;
    private static void updateLoginOpt(int lastOpt) {
        LeLoginUtils.lastLoginOpt = lastOpt;
    }

    public static int getLastLoginOpt() {
        return lastLoginOpt;
    }

    /**
     * Holder idiom: the instance, and with it the first read of the local account, is created on
     * the first call, and JVM class initialization makes that creation happen once.
     */
    private static LeLoginUtils getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        private static final LeLoginUtils INSTANCE = new LeLoginUtils();
    }

    private LeLoginUtils() {
        // 取出本地的用户信息
        mLoginHelper = new LoginOtherHelper();
        // Must follow the helper assignment, since getLocalAccountInfo(true) reads the account
        // through mLoginHelper.
        getLocalAccountInfo(true);
    }

    /**
     * Clearing all three fields makes isLogin and isLocalLogin false and sends every getter to its
     * empty-string or null result.
     */
    private void doClearUserInfo() {
        this.mLocalAccountInfo = null;
        this.mTokenLoginInfo = null;
        this.mUserAccountInfo = null;
    }

    /**
     * Loaded from the helper on construction and on each reload. The two fields below are filled
     * by the doTokenLogin callback, and all three are cleared together on error or logout.
     */
    private LocalAccountInfo mLocalAccountInfo;
    private TokenLoginInfo mTokenLoginInfo;
    private UserAccountInfo mUserAccountInfo;

    /********************************************** InitData *****************************************************/
    /**
     * 初始化登录部分
     * 
     * @param autoLogin
     *            : 是否自动进行token登录
     */
    public static void initLogin(boolean autoLogin) {
        Logger.print(TAG, "initLogin autoLogin :" + autoLogin);
        mAutoLogin = autoLogin;
        // Registration comes before the first token login, so account changes during that login
        // already reach the receiver.
        getInstance().doRegisterReceiver();
        getInstance().mLoginHelper.initLogin();

        // 则进行一次tokenLogin
        if (mAutoLogin) {
            // Null makes doTokenLogin reread the local account; with no account it only logs and
            // returns false.
            getInstance().doTokenLogin(null);
        }
    }

    /**
     * 释放，反注册广播和网络监听
     */
    public static void onRelease() {
        Logger.print(TAG, "onRelease");
        getInstance().doUnRegisterReceiver();
    }

    /**
     * 检测到帐号发生变化的时候，调用该方法
     */
    public static void onAccountChanged() {
        // Reloading is what picks up the new account. A null result means the account was removed,
        // so state is cleared and observers are notified; a present account is logged in only when
        // auto login is on.
        LocalAccountInfo accountInfo = getInstance().getLocalAccountInfo(true);
        if (accountInfo == null) {
            // 未登录，调用账号户登出
            Logger.print(TAG, "onAccountChanged logout , doAccountLogout");
            getInstance().doAccountLogout();
        } else {
            // 有可能是登录了
            if (mAutoLogin) {
                Logger.print(TAG, "onAccountChanged login , doTokenLogin");
                getInstance().doTokenLogin(accountInfo);
            } else {
                Logger.print(TAG, "onAccountChanged login , do nothing");
            }
        }
    }

    /********************************************** View Function ************************************************/
    /**
     * 跳转到密码修改界面
     */
    public static void jumpUserPwdPage() {
        updateLoginOpt(5);
        getInstance().mLoginHelper.jumpLogoutPage();
    }

    /**
     * 跳转到登出页面
     */
    public static void jumpUserLogoutPage() {
        updateLoginOpt(3);
        getInstance().mLoginHelper.jumpLogoutPage();
    }

    /**
     * 跳转到登录界面
     */
    public static void jumpUserLoginPage() {
        updateLoginOpt(2);
        getInstance().mLoginHelper.jumpLoginPage();
    }

    /**
     * 如果未登录， 则尝试通过本地的用户信息进行token 登录
     */
    public static void autoLogin() {
        // Starts a login only when token info or user account info is missing, so a fully
        // logged-in user causes no request.
        if (!isLogin()) {
            updateLoginOpt(1);
            getInstance().doTokenLogin(null);
        }
    }

    /**
     * 如果未登录， 则尝试通过本地的用户信息进行token 登录
     * 
     * @param loginCallback 登录结果回调
     */
    public static void login(ILoginCallback loginCallback) {
        // When already logged in, the stored token and account info go to the callback at once and
        // nothing is requested. Otherwise results arrive through doTokenLogin, or as an immediate
        // unLogin error when no local account exists.
        if (!isLogin()) {
            updateLoginOpt(1);
            getInstance().doTokenLogin(null, loginCallback);
        } else if (loginCallback != null) {
            loginCallback.onGetTokenLoginInfo(getInstance().mTokenLoginInfo);
            loginCallback.onGetUserAccountInfo(getInstance().mUserAccountInfo);
        }
    }

    /**
     * 踢出用户登录
     */
    public static void kickOut() {
        updateLoginOpt(4);
        getInstance().mLoginHelper.kickOut();
    }

    /**
     * 更新帐户信息， 包括Username/uid/nickname/picture等等
     */
    public static void updateAccountInfo() {
        // Unlike autoLogin, this does not check isLogin, so it always requests fresh token and
        // account info when a local account exists.
        getInstance().doTokenLogin(null);
    }

    /********************************************** Login Info **************************************************/
    /**
     * 判断当前是否是本地帐号登录
     */
    public static boolean isLocalLogin() {
        // True as soon as a local account is loaded, even before or without a successful token
        // login, unlike isLogin.
        return getInstance().mLocalAccountInfo != null;
    }

    /**
     * 判断是否已经登录成功，即token login 获取到了登录信息和用户帐户信息
     */
    public static boolean isLogin() {
        // 不使用本地登录帐号;
        return getInstance().mTokenLoginInfo != null && getInstance().mUserAccountInfo != null;
    }

    /**
     * 用户的 uid 如果当前TokenLogin 成功，则返回TokenLogin 的uid，否则返回本地帐号的uid，
     * 如果没有本地帐号登录 ，也没有token login 则返回空""
     */
    public static String getUid() {
        // Fallback order, shared by getToken, getUserName and getLoginTime: the token-login value,
        // then the local account value, then an empty string. For example, with no token login and
        // a local account present, the local uid is returned.
        return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getUid() : (getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo.getUid() : "");
    }

    /**
     * 用户的 token 如果当前TokenLogin 成功，则返回TokenLogin 的token，否则返回本地帐号的token，
     * 如果没有本地帐号登录 ，也没有token login 则返回空""
     */
    public static String getToken() {
        return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getToken() : (getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo.getToken() : "");
    }

    /**
     * 用户的 openId
     */
    public static String getOpenId() {
        // OpenId and nickname, unlike uid, have no local-account fallback and stay empty until a
        // token login succeeds.
        return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getOpenId() : "";
    }

    /**
     * 用户昵称
     */
    public static String getNickName() {
        return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getNickname() : "";
    }

    /**
     * 当前登录的帐号用户名 如果当前TokenLogin 成功，则返回TokenLogin 的username，否则返回本地帐号的username，
     * 如果没有本地帐号登录 ，也没有token login 则返回空""
     */
    public static String getUserName() {
        return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getUsername() : (getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo.getUsername() : "");
    }

    /**
     * 当前本地登录的帐号名，如果没有本地帐号登录则返回空""
     */
    public static String getLoginName() {
        // Comes only from the local account, never from token-login info.
        return getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo.getLoginName() : "";
    }

    /**
     * 当前登录的时间 如果当前TokenLogin 成功，则返回TokenLogin 的loginTime，否则返回本地帐号的loginTime，
     * 如果没有本地帐号登录 ，也没有token login 则返回空""
     */
    public static String getLoginTime() {
        return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getLoginTime() : (getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo.getLoginTime() : "");
    }

    /**
     * 用户的显示名字，优先级如下： 1、UserAccountInfo 中的displayName 不为空，则使用它 2、如果有本地的LocalAccountInfo
     * 信息，则使用localInfo 中的 displayName 3、如果都没有则返回 空 ""
     */
    public static String getDisplayName() {
        UserAccountInfo userAccountInfo = getInstance().mUserAccountInfo;
        // An empty display name in the account info falls through to the local account's display
        // name, which may itself be empty.
        if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.getDisplayName())) {
            return userAccountInfo.getDisplayName();
        } else {
            return getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo.getDisplayName() : "";
        }
    }

    /**
     * 用户头像
     */
    public static String getPicture() {
        String userPicture = getUserPicture();
        return userPicture;
    }

    /**
     * 用户头像
     */
    public static String getUserPicture() {
        return getInstance().mUserAccountInfo != null ? getInstance().mUserAccountInfo.getPicture() : "";
    }

    /*******************************************************
     * 用户VIP信息
     ***********************/
    /**
     * 查看家庭VIP是否有效
     */

    public static boolean isSuperFamilyVip() {
        // Status 1 is the only value this class treats as active; a missing family entry also
        // gives false.
        LeVipInfo leVipInfo = getVipInfoByType(VipTypeEnum.FAMILY_VIP);
        if (leVipInfo != null && leVipInfo.getStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 查看超级影视VIP是否有效
     */

    public static boolean isSuperVip() {
        // Same test as isLetvVip, since both look at the SUPER_VIP entry.
        LeVipInfo leVipInfo = getVipInfoByType(VipTypeEnum.SUPER_VIP);
        return isVip(leVipInfo);
    }

    /**
     * 验证VIP信息是否有效
     */
    public static boolean isVip(LeVipInfo leVipInfo) {
        if (leVipInfo != null && leVipInfo.getStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 查看是否是乐视VIP
     */
    public static boolean isLetvVip() {
        LeVipInfo leVipInfo = getVipInfoByType(VipTypeEnum.SUPER_VIP);
        if (leVipInfo != null && leVipInfo.getStatus() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 返回乐视超级影视VIP距离到期的天数
     */
    public static int getVipLeftDays() {
        LeVipInfo mVipInfo = getLetvVipInfo();
        if (mVipInfo == null) {
            // Integer.MIN_VALUE signals that there is no super VIP entry; it is also returned for
            // an end time of zero.
            return Integer.MIN_VALUE;
        }
        return getInstance().getVipLeftDaysByValidDate(mVipInfo.getEndTime());
    }

    /**
     * 计算距离VIP到期时间
     */
    @SuppressLint("SimpleDateFormat")
    private int getVipLeftDaysByValidDate(long date) {
        if (date == 0) {
            return Integer.MIN_VALUE;
        }
        long mood = TimerUtils.getCurrentTimer();
        // Both times are treated as milliseconds, and the difference is truncated toward zero. A
        // future end time then gains one day, so a partial day counts as a whole one: 36 hours
        // ahead gives 1 + 1 = 2, 1 hour ahead gives 0 + 1 = 1, 36 hours past gives -1, and an end
        // time equal to now gives 0.
        int leftDays = (int) ((date - mood) / (1000L * 60 * 60 * 24));
        if (date > mood) {
            leftDays += 1;
        }
        return leftDays;
    }

    /**
     * 根据类型取得VIP实体类
     */
    public static LeVipInfo getVipInfoByType(VipTypeEnum vipTypeEnum) {
        // Returns the first non-null entry whose vipId equals the enum's id. It returns null when
        // there is no account info, no list, or no match.
        if (vipTypeEnum == null || getInstance().mUserAccountInfo == null) {
            return null;
        }
        List<LeVipInfo> leVipList = getInstance().mUserAccountInfo.getVipList();
        if (leVipList == null) {
            return null;
        }
        for (LeVipInfo leVipInfo : leVipList) {
            if (leVipInfo != null && leVipInfo.getVipId() == vipTypeEnum.getVipId()) {
                return leVipInfo;
            }
        }
        return null;
    }

    /**
     * 返回超级影视VIP实体类
     */
    public static LeVipInfo getLetvVipInfo() {
        return getVipInfoByType(VipTypeEnum.SUPER_VIP);
    }


    /**
     * 返回用户vip列表
     */
    public static List<LeVipInfo> getVipInfoList() {
        UserAccountInfo mUserAccountInfo = getInstance().mUserAccountInfo;
        // The account's own list is returned as is, and is null when there is no account info or
        // the account has no list.
        return mUserAccountInfo != null ? mUserAccountInfo.getVipList() : null;
    }

    // 判断是否是VIP
    public static boolean isVIPLogin() {
        UserAccountInfo mUserAccountInfo = getInstance().mUserAccountInfo;
        if (mUserAccountInfo == null) {
            return false;
        } else {
            List<LeVipInfo> vipInfoList = getInstance().mUserAccountInfo.getVipList();
            if (vipInfoList != null) {
                for (LeVipInfo info : vipInfoList) {
                    if (info != null && info.getStatus() == 1) {
                        // True on the first active entry, status 1, whose vipId is 3 or 4; other
                        // active entries do not count here.
                        if (info.getVipId() == 4 || info.getVipId() == 3) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /********************************************** Do Login ********************************************************/
    /**
     * 获取当前的LocalAccount 并保存一份信息
     */
    private LocalAccountInfo getLocalAccountInfo(boolean reload) {
        // With reload false, the cached value from the last reload is returned, which may be null.
        if (reload) {
            this.mLocalAccountInfo = this.mLoginHelper.getLocalAccountInfo();
            Logger.print(TAG, "getLocalAccountInfo  accountInfo :" + this.mLocalAccountInfo);
        }
        return this.mLocalAccountInfo;
    }

    /**
     * 执行token 登录
     */
    private boolean doTokenLogin(LocalAccountInfo localAccountInfo) {
        // Results of this form reach only the stored fields and the observers.
        return doTokenLogin(localAccountInfo, null);
    }

    /**
     * 执行token登录
     * 
     * @param accountInfo 本地帐号信息，为空时重新读取
     * @param loginCallback 登录结果回调
     * @return true: 存在本地帐号信息并已发起登录
     */
    private boolean doTokenLogin(LocalAccountInfo accountInfo, ILoginCallback loginCallback) {
        // Never changes, so true means only that a login was started, whatever its outcome; false
        // means there was no local account.
        boolean isLocalLogin = true;

        if (accountInfo == null) {
            // Only a null argument triggers the reload; an account passed in is used as given.
            accountInfo = getInstance().getLocalAccountInfo(true);
            if (accountInfo == null) {
                Logger.print(TAG, "doTokenLogin error , local account info is empty");
                if(loginCallback != null) {
                    // Here nothing is cleared and observers are not notified; only the caller's
                    // callback hears of the failure, synchronously.
                    loginCallback.onGetUserInfoError("unLogin","no account info");
                }
                // 如果没有用户信息的情况下，直接返回错误
                return false;
            }
        }

        // 初始化 tokenLogin , 执行
        mLoginHelper.doUserLogin(accountInfo, new ILoginCallback() {

            // Token info and account info arrive separately, and observers are notified from
            // whichever callback finds the other field already set. Fields from an earlier login
            // stay set until an error or logout clears them, so a refresh can notify on the first
            // piece to arrive.
            @Override
            public void onGetTokenLoginInfo(TokenLoginInfo tokenLoginInfo) {
                Logger.print(TAG, "onGetTokenLoginInfo  " + tokenLoginInfo);
                mTokenLoginInfo = tokenLoginInfo;

                if (mUserAccountInfo != null) {
                    doNotifyObservers(); // 全部获取完了才进行通知
                }

                if (loginCallback != null) {
                    loginCallback.onGetTokenLoginInfo(tokenLoginInfo);
                }
            }

            @Override
            public void onGetUserAccountInfo(UserAccountInfo userAccountInfo) {
                Logger.print(TAG, "onGetUserAccountInfo  " + userAccountInfo);
                mUserAccountInfo = userAccountInfo;

                if (mTokenLoginInfo != null) {
                    doNotifyObservers(); // 全部获取完了才进行通知
                }

                if (loginCallback != null) {
                    loginCallback.onGetUserAccountInfo(userAccountInfo);
                }
            }

            @Override
            public void onGetUserInfoError(String errorCode, String errorMsg) {
                // 获取用户信息异常， 返回
                Logger.print(TAG, "onGetUserInfoError  errorCode :" + errorCode + " , errorMsg :" + errorMsg);

                // The error path clears the local account too, so isLocalLogin turns false until
                // the next reload, and observers are notified so they see the logged-out state.
                doClearUserInfo(); // 清理用户信息
                doNotifyObservers(); // 错误信息，也进行通知
                if (loginCallback != null) {
                    loginCallback.onGetUserInfoError(errorCode, errorMsg);
                }
            }
        });

        return isLocalLogin;
    }

    /**
     * 直接未登录...
     */
    public void doAccountLogout() {
        // 清空数据并发送通知
        doClearUserInfo();
        // Reached from onAccountChanged when the local account is gone; observers learn of it
        // through the UI-thread notification.
        doNotifyObservers();
    }

    /**
     * 注册广播
     */
    private void doRegisterReceiver() {
        Logger.print(TAG, "doRegisterReceiver");
        // Registered on the application context, so the receiver is not tied to any activity; the
        // filter uses the same action that AccountChangeReceiver checks.
        mAccountChangeReceiver = new AccountChangeReceiver();
        IntentFilter filter = new IntentFilter(AccountChangeReceiver.ACTION_ACCOUNTS_CHANGED);
        ContextProvider.getApplicationContext().registerReceiver(mAccountChangeReceiver, filter);

        // 添加网络变化的监测
        NetworkChangeReceiver.addListener(mNetworkChangeListener);
    }

    // 广播接收
    private AccountChangeReceiver mAccountChangeReceiver;

    /**
     * 反注册
     */
    private void doUnRegisterReceiver() {
        Logger.print(TAG, "doUnRegisterReceiver");
        // The null check lets a second onRelease skip unregistering a receiver that is already
        // gone; the network listener is removed either way.
        if (mAccountChangeReceiver != null) {
            ContextProvider.getApplicationContext().unregisterReceiver(mAccountChangeReceiver);
            mAccountChangeReceiver = null;
        }

        // 移除网络变化的通知
        NetworkChangeReceiver.removeListener(mNetworkChangeListener);
    }

    /********************************************** Observer ********************************************************/
    /**
     * 添加Observer 发生变化后会触发update()
     */
    public static void addLoginObserver(Observer observer) {
        Logger.print(TAG, "addLoginObserver :" + observer);
        // Observers get update with a null argument, on the UI thread, after each notification
        // from this class.
        getInstance().addObserver(observer);
    }

    /**
     * 移除Observer
     */
    public static void deleteLoginObserver(Observer observer) {
        Logger.print(TAG, "deleteLoginObserver :" + observer);
        getInstance().deleteObserver(observer);
    }

    /**
     * 在UI线程通知所有Observer 登录状态发生了变化
     */
    private void doNotifyObservers() {
        Logger.print(TAG, "doNotifyObservers  count :" + countObservers());
        HandlerUtils.getUiThreadHandler().post(new Runnable() {

            @Override
            public void run() {
                // setChanged must come before notifyObservers, because Observable skips
                // notification when its changed flag is unset. Posting both to the UI thread makes
                // every update run there.
                setChanged();
                notifyObservers();
            }
        });
    }
}
