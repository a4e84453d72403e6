/*
 * Keeps the login state in a lazily created singleton that is also an Observable. The state has
 * three parts: local account info read from the login helper, token info, and user account info.
 * The last two arrive separately through doUserLogin callbacks, and isLogin needs both. initLogin
 * registers an accounts-changed receiver and a network listener that both lead back to token
 * login, and onRelease unregisters them. Observers are notified on the UI thread when both pieces
 * are present, after an error, and on logout. Getters fall back from token info to local info to
 * an empty string.
 */
package com.letv.core.login.utils;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.letv.core.model.LeVipInfo;
import com.letv.core.model.LocalAccountInfo;
import com.letv.core.model.TokenLoginInfo;
import com.letv.core.model.UserAccountInfo;
import com.letv.core.log.Logger;
import com.letv.core.login.AccountChangeReceiver;
import com.letv.core.login.LoginOtherHelper;
import com.letv.core.login.loginInterface.ILoginCallback;
import com.letv.core.login.Interface.ILoginHelper;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeTimeUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LeLoginUtils extends Observable {

	private static final String TAG = "LeLoginUtils";

	/**
	 * Static flag set by initLogin. It decides whether initLogin and onAccountChanged start a
	 * token login.
	 */
	private static boolean mAutoLogin = true;
	private LocalAccountInfo mLocalAccountInfo;
	private TokenLoginInfo mTokenLoginInfo;
	private UserAccountInfo mUserAccountInfo;
	private AccountChangeReceiver mAccountChangeReceiver;
	private final ILoginHelper mLoginHelper;
	/**
	 * On reconnect, a user who is not logged in gets an automatic login, which records entry 1.
	 */
	private final NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
		public void onDisconnected() {
		}

		public void onConnected() {
			if (!LeLoginUtils.isLogin())
				LeLoginUtils.autoLogin();
		}
	};

	/** 登录入口，1为自动登录，2为手动登录，4为被踢 */
	public static int lastLoginOpt = 0;

	private static void updateLoginOpt(int lastLoginOpt) {
		LeLoginUtils.lastLoginOpt = lastLoginOpt;
	}

	public static int getLastLoginOpt() {
		return lastLoginOpt;
	}

	private static class Singleton {
		private static final LeLoginUtils INSTANCE = new LeLoginUtils();
	}

	private static LeLoginUtils getInstance() {
		return Singleton.INSTANCE;
	}

	/**
	 * Reads the local account as soon as the singleton is built. isLocalLogin can therefore be
	 * true before initLogin runs.
	 */
	private LeLoginUtils() {
		this.mLoginHelper = new LoginOtherHelper();
		getLocalAccountInfo(true);
	}

	/**
	 * Clears all three pieces, so isLogin and isLocalLogin both become false.
	 */
	private void doClearUserInfo() {
		mLocalAccountInfo = null;
		mTokenLoginInfo = null;
		mUserAccountInfo = null;
	}

	/**
	 * The receivers are registered before the helper is initialised. With autoLogin false, no
	 * login starts here.
	 */
	public static void initLogin(boolean autoLogin) {
		Logger.print(TAG, "initLogin autoLogin :" + autoLogin);
		mAutoLogin = autoLogin;
		getInstance().doRegisterReceiver();
		getInstance().mLoginHelper.initLogin();
		if (mAutoLogin)
			getInstance().doTokenLogin(null);
	}

	public static void onRelease() {
		Logger.print(TAG, "onRelease");
		getInstance().doUnRegisterReceiver();
	}

	/**
	 * Reads the local account again. If there is none, the state is cleared and observers are
	 * told. If there is one, a token login runs only when automatic login is on.
	 */
	public static void onAccountChanged() {
		LocalAccountInfo info = getInstance().getLocalAccountInfo(true);
		if (info == null) {
			Logger.print(TAG, "onAccountChanged logout , doAccountLogout");
			getInstance().doAccountLogout();
		} else if (mAutoLogin) {
			Logger.print(TAG, "onAccountChanged login , doTokenLogin");
			getInstance().doTokenLogin(info);
		} else {
			Logger.print(TAG, "onAccountChanged login , do nothing");
		}
	}

	/**
	 * Records entry 2. The helper's boolean result is not used.
	 */
	public static void jumpUserLoginPage() {
		updateLoginOpt(2);
		getInstance().mLoginHelper.jumpLoginPage();
	}

	/**
	 * Does nothing while logged in. Otherwise records entry 1 and logs in from the stored local
	 * account.
	 */
	public static void autoLogin() {
		if (isLogin()) {
			return;
		}
		updateLoginOpt(1);
		getInstance().doTokenLogin(null);
	}

	//带回调的登录
	public static void login(ILoginCallback callback) {
		// When already logged in, the callback gets the cached token and user info at once, with
		// no new login. Otherwise, a missing local account yields an immediate "unLogin" error.
		if (isLogin()) {
			if (callback != null) {
				callback.onGetTokenLoginInfo(getInstance().mTokenLoginInfo);
				callback.onGetUserAccountInfo(getInstance().mUserAccountInfo);
			}
			return ;
		}
		updateLoginOpt(1);
		getInstance().doTokenLogin(null, callback);
	}

	public static void kickOut() {
		updateLoginOpt(4);
		getInstance().mLoginHelper.kickOut();
	}

	/**
	 * Runs a token login even when already logged in, which refreshes both pieces. lastLoginOpt is
	 * left unchanged.
	 */
	public static void updateAccountInfo() {
		getInstance().doTokenLogin(null);
	}

	public static boolean isLocalLogin() {
		return getInstance().mLocalAccountInfo != null;
	}

	/**
	 * Between the two doUserLogin callbacks, only one piece is set, so this stays false until both
	 * arrive.
	 */
	public static boolean isLogin() {
		return (getInstance().mTokenLoginInfo != null)
				&& (getInstance().mUserAccountInfo != null);
	}

	/**
	 * Prefers the token info, then the local account, then "". getToken, getUserName and
	 * getLoginTime use the same order.
	 */
	public static String getUid() {
		return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo
				.getUid()
				: getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo
						.getUid() : "";
	}

	public static String getToken() {
		return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo
				.getToken()
				: getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo
						.getToken() : "";
	}

	public static String getOpenId() {
		return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo
				.getOpenId() : "";
	}
	
	public static String getNickName() {
		return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo.getNickname() : "";
	}

	public static String getUserName() {
		return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo
				.getUsername()
				: getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo
						.getUsername() : "";
	}

	public static String getLoginName() {
		return getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo
				.getLoginName() : "";
	}

	public static String getLoginTime() {
		return getInstance().mTokenLoginInfo != null ? getInstance().mTokenLoginInfo
				.getLoginTime()
				: getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo
						.getLoginTime() : "";
	}

	/**
	 * A null or empty display name in the user info falls back to the local account's name.
	 */
	public static String getDisplayName() {
		UserAccountInfo info = getInstance().mUserAccountInfo;
		return (info != null) && (!TextUtils.isEmpty(info.getDisplayName())) ? info
				.getDisplayName()
				: getInstance().mLocalAccountInfo != null ? getInstance().mLocalAccountInfo
						.getDisplayName() : "";
	}

	public static String getPicture() {
		return getUserPicture();
	}

	public static String getUserPicture() {
		return getInstance().mUserAccountInfo != null ? getInstance().mUserAccountInfo
				.getPicture() : "";
	}

	public static boolean isSuperFamilyVip() {
		// Only the first entry with vipId 4 is checked. An entry whose status is not 1 counts as
		// not a VIP.
		LeVipInfo info = getVipInfoByType(4);
		return info != null && info.getStatus() == 1;
	}

	public static boolean isSuperVip() {
		return isVip(getVipInfoByType(3));
	}

	public static boolean isVip(LeVipInfo info) {
		return info != null && info.getStatus() == 1;
	}

	public static boolean isLetvVip() {
		LeVipInfo info = getVipInfoByType(3);
		return info != null && info.getStatus() == 1;
	}

	/**
	 * Integer.MIN_VALUE means there is no type-3 entry or its end time is 0.
	 */
	public static int getVipLeftDays() {
		LeVipInfo vipInfo = getLetvVipInfo();
		if (vipInfo == null) {
			return Integer.MIN_VALUE;
		}

		return getInstance().getVipLeftDaysByValidDate(vipInfo.getEndTime());
	}

	@SuppressLint("SimpleDateFormat")
	private int getVipLeftDaysByValidDate(long vipEndTime) {
		if (vipEndTime == 0) {
			return Integer.MIN_VALUE;
		}

		long currentTime = LeTimeUtils.getCurrentTime();
		// Division truncates toward zero. A future end time then gains one day. Examples: ending
		// 1.5 days ahead (129,600,000 ms) gives 1+1=2; ending exactly now gives 0; ending 1.5 days
		// ago gives -1.
		int days = (int) ((vipEndTime - currentTime) / (24 * 60 * 60 * 1000));
		if (vipEndTime > currentTime) {
			days++;
		}

		return days;
	}

	/**
	 * vipType=3 乐视会员;
	 * status=1: 正在使用
	 */
	public static LeVipInfo getVipInfoByType(int type) {
		// Returns the first non-null entry whose vipId equals type. Returns null when there is no
		// user info, no list, or no match.
		if (getInstance().mUserAccountInfo == null) {
			return null;
		}
		List<LeVipInfo> vipInfos = getInstance().mUserAccountInfo.getVipList();
		if (vipInfos != null) {
			for (LeVipInfo leVipInfo : vipInfos) {
				if (leVipInfo != null && leVipInfo.getVipId() == type) {
					return leVipInfo;
				}
			}
		}
		return null;
	}

	public static LeVipInfo getLetvVipInfo() {
		return getVipInfoByType(3);
	}

	public static List<LeVipInfo> getVipInfoList() {
		return getInstance().mUserAccountInfo != null ? getInstance().mUserAccountInfo
				.getVipList() : null;
	}

	public static boolean isVIPLogin() {
		// True when any active entry has vipId 3 or 4.
		if (getInstance().mUserAccountInfo == null) {
			return false;
		}
		List<LeVipInfo> vipInfos = getInstance().mUserAccountInfo.getVipList();
		if (vipInfos != null) {
			for (LeVipInfo leVipInfo : vipInfos) {
				if (leVipInfo != null && leVipInfo.getStatus() == 1
						&& (leVipInfo.getVipId() == 4 || leVipInfo.getVipId() == 3)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 从登录助手读取本地账户信息
	 * 
	 */
	private LocalAccountInfo getLocalAccountInfo(boolean isUpdate) {
		// An update overwrites the stored value even when the helper returns null, so isLocalLogin
		// can turn false here.
		if (isUpdate) {
			this.mLocalAccountInfo = this.mLoginHelper.getLocalAccountInfo();
			Logger.print(TAG, "getLocalAccountInfo  accountInfo :"
					+ this.mLocalAccountInfo);
		}
		return this.mLocalAccountInfo;
	}

	/**
	 * token自动登录
	 * 
	 */
	private boolean doTokenLogin(LocalAccountInfo localAccountInfo) {
		return doTokenLogin(localAccountInfo, null);
	}

	/**
	 * A passed-in account is used as given. Only when none is passed is the helper asked again.
	 * The true return means only that the request was handed off; results come through the
	 * callbacks.
	 */
	private boolean doTokenLogin(LocalAccountInfo localAccountInfo,
			final ILoginCallback callback) {
		// 传递的参数优先 处理一次登录后 根据附加信息登录
		if (localAccountInfo == null) {
			localAccountInfo = getInstance().getLocalAccountInfo(true);
			if (localAccountInfo == null) {
				Logger.print(TAG,
						"doTokenLogin error , local account info is empty");
				if (callback != null) {
					callback.onGetUserInfoError("unLogin", "no account info");
				}
				return false;
			}
		}
		this.mLoginHelper.doUserLogin(localAccountInfo, new com.letv.core.login.Interface.ILoginCallback() {

			public void onGetTokenLoginInfo(TokenLoginInfo tokenLoginInfo) {
				Logger.print(TAG, "onGetTokenLoginInfo  " + tokenLoginInfo);
				LeLoginUtils.this.mTokenLoginInfo = tokenLoginInfo;
				// Observers are told only once both pieces are present, so a notification here
				// means isLogin is true.
				if (LeLoginUtils.this.mUserAccountInfo != null) {
					doNotifyObservers();
				}
				if (callback != null)
					callback.onGetTokenLoginInfo(tokenLoginInfo);
			}

			public void onGetUserAccountInfo(UserAccountInfo userAccountInfo) {
				Logger.print(TAG, "onGetUserAccountInfo  " + userAccountInfo);
				LeLoginUtils.this.mUserAccountInfo = userAccountInfo;
				if (LeLoginUtils.this.mTokenLoginInfo != null) {
					doNotifyObservers();
				}
				if (callback != null)
					callback.onGetUserAccountInfo(userAccountInfo);
			}

			public void onGetUserInfoError(String code, String message) {
				Logger.print(TAG, "onGetUserInfoError  errorCode :" + code
						+ " , errorMsg :" + message);
				// An error clears the local account too, not only the token and user info.
				doClearUserInfo();
				doNotifyObservers();
				if (callback != null)
					callback.onGetUserInfoError(code, message);
			}
		});
		return true;
	}

	public void doAccountLogout() {
		doClearUserInfo();
		doNotifyObservers();
	}

	private void doRegisterReceiver() {
		Logger.print(TAG, "doRegisterReceiver");
		this.mAccountChangeReceiver = new AccountChangeReceiver();

		IntentFilter filter = new IntentFilter(
				AccountChangeReceiver.ACTION_ACCOUNTS_CHANGED);
		ContextProvider.getApplicationContext().registerReceiver(
				this.mAccountChangeReceiver, filter);

		NetworkChangeReceiver.addListener(this.mNetworkChangeListener);
	}

	private void doUnRegisterReceiver() {
		Logger.print(TAG, "doUnRegisterReceiver");
		// The null check lets onRelease run safely before initLogin or twice in a row.
		if (this.mAccountChangeReceiver != null) {
			ContextProvider.getApplicationContext().unregisterReceiver(
					this.mAccountChangeReceiver);
			this.mAccountChangeReceiver = null;
		}
		NetworkChangeReceiver.removeListener(this.mNetworkChangeListener);
	}

	public static void addLoginObserver(Observer observer) {
		Logger.print(TAG, "addLoginObserver :" + observer);
		getInstance().addObserver(observer);
	}

	public static void deleteLoginObserver(Observer observer) {
		Logger.print(TAG, "deleteLoginObserver :" + observer);
		getInstance().deleteObserver(observer);
	}

	private void doNotifyObservers() {
		Logger.print(TAG, "doNotifyObservers  count :" + countObservers());
		// setChanged must come right before notifyObservers, or Observable skips the notification.
		// Both run inside the posted task, so observers are called on the UI thread and see the
		// state as it is at that moment.
		HandlerUtils.getUiThreadHandler().post(new Runnable() {
			public void run() {
				LeLoginUtils.this.setChanged();
				LeLoginUtils.this.notifyObservers();
			}
		});
	}
}
