/*
 * Keeps the app's login state and the stored account data. Password, QR-code and token logins each
 * call UserDAO first, so any failure throws before anything is stored. Each then sets the login
 * flag, stores the server user name and login time through writeToSP, and sets the name shown to
 * the user. writeToSP puts the name and time in both a private file and the default preferences;
 * getUsername and getLoginTime read the file first and fall back to the preferences. The logout
 * methods clear both stores. The class also handles plan-expiry date checks, first-run marker
 * files on external storage, objects kept in preferences, and opening the speed-test fragment.
 */
package com.letv.tv.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.letv.core.error.ConsumeException;
import com.letv.core.error.EmptyResultDataAccessException;
import com.letv.core.error.LocalIOException;
import com.letv.core.error.NeedLoginException;
import com.letv.core.error.ParseJsonException;
import com.letv.core.error.ServerIOException;
import com.letv.core.error.ServerStatusException;
import com.letv.core.error.UnknownException;
import com.letv.core.error.UserKickedOutException;
import com.letv.core.error.UserNameIsNullException;
import com.letv.core.log.Logger;
import com.letv.core.utils.SharedPreferenceUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvGlobalData;
import com.letv.tv.LetvSetting;
import com.letv.tv.PackageSetting;
import com.letv.tv.dao.UserDAO;
import com.letv.tv.invoke.InvokeSuccess;
import com.letv.tv.model.LetvUserInfo;
import com.letv.tv.model.LetvUserResponse;
import com.letv.tv.model.LoginCsResponse;
import com.letv.tv.model.T2UserBean;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.player.R;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.velocimetry.activity.VelocimetryActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

public class LoginUtils implements LetvSetting, PackageSetting {

    /**
     * Every method that reads this field first reassigns it through SharedPreferenceUtils.init and
     * getDefaultPreference, so within one call it always points at the current default store.
     */
    private static SharedPreferences sharedPreferences;
    private static final String IS_LOGIN = "isLogin";
    /**
     * Updated only by isLogin on non-box devices; setLogin writes the preference but leaves this
     * field as it was.
     */
    private static boolean isLogin;

    private static final String USERNAME = "username";
    private static final String LOGINTIME = "logintime";
    private static final String USERID = "userid";
    /**
     * Cached copies that the getters overwrite on every call and the login paths set; the QR-code
     * login leaves them untouched.
     */
    private static String username;
    private static String loginTime;

    private static final String IS_FIRST_OPEN = "isFirstOpen";
    private static final String IS_FIRST_VELOCIMETRY = "isFirstVelocimetry";

    private static final String VELOCIMETRIED = "velocimetried";
    private static final String CONFIG = "config";

    static Logger logger = new Logger("LoginUtils");

    /**
     * The private file wins when it is non-empty; otherwise the preference value is used, which is
     * "" when neither store holds a name. After a logout both stores hold "", so the result is "".
     */
    public static String getUsername(Context mContext) {
        // init must run before the fallback reads sharedPreferences, or a first call would
        // dereference an unset field.
        init(mContext);
        String temp = readFileData(USERNAME, mContext);
        if ((null != temp) && !"".equals(temp)) {
            username = temp;
        } else {
            username = sharedPreferences.getString(USERNAME, "");
        }
        Log.i("rbell2", "username = " + username);
        return username;
    }

    public static String getLoginTime(Context mContext) {
        init(mContext);
        // readFileData returns "" rather than null when the file is missing, so the empty check is
        // the one that selects the fallback.
        String temp = readFileData(LOGINTIME, mContext);
        if ((null != temp) && !"".equals(temp)) {
            loginTime = temp;
        } else {
            loginTime = sharedPreferences.getString(LOGINTIME, "");
        }
        Log.i("rbell2", "loginTime = " + loginTime);
        return loginTime;
    }

    public static void init(Context context) {
        SharedPreferenceUtils.init(context);
        sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
    }

    /**
     * 是否登录状态(盒子只校验是否登录成功，暂且不做有效性检验)
     * 
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        boolean flag = false;
        // On the box, login means at least one AccountManager account of the box type exists. On
        // other devices the stored flag decides.
        if (!com.letv.core.utils.DevicesUtils.isOtherDevice()) {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType("com.letv");
            // The result only checks that the first entry is non-null; the account itself is not
            // validated.
            if ((null != accounts) && accounts.length > 0 && (null != accounts[0])) {
                flag = true;
            } else {
                flag = false;
            }
            logger.debug("盒端登录 : " + flag);
        } else {
            SharedPreferenceUtils.init(context);
            sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
            isLogin = sharedPreferences.getBoolean(IS_LOGIN, false);
            flag = isLogin;
        }
        return flag;
    }

    public synchronized static void addAccount(Context context, Activity mActivity, AccountManagerCallback<Bundle> mCallback) {
        AccountManager accountManager = AccountManager.get(context);
        // The account manager runs its own add-account flow over mActivity, passing the
        // "AuthToken" token type, and reports the outcome to mCallback.
        accountManager.addAccount("com.letv", "AuthToken", null, null, mActivity, mCallback, null);
    }

    /**
     * 设置登录状态
     * 
     * @param context
     * @param isLogin
     */
    public static void setLogin(Context context, boolean isLogin) {
        SharedPreferenceUtils.init(context);
        sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
        // commit writes synchronously, so a later isLogin on a non-box device sees the new value
        // at once.
        sharedPreferences.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public static void startLogin(String username, String password, Context context) throws LocalIOException, ParseJsonException, ServerStatusException, EmptyResultDataAccessException,
            UnknownException, ServerIOException, UserKickedOutException, NeedLoginException, ConsumeException {

        UserDAO dao = new UserDAO(context);
        // userLogin throws on failure, so the flag, the shown name and the stored name and time
        // change only after a successful response.
        LoginCsResponse loginCsResponse = dao.userLogin(username, password, 0, null);
        LetvGlobalData.setLoginNameForShow(context, username);
        setLogin(context, true);
        LoginUtils.username = loginCsResponse.getUsername();
        loginTime = loginCsResponse.getLoginTime();
        // The stored name comes from the server response, while the shown name is the typed
        // username.
        writeToSP(context, LoginUtils.username, loginTime);

    }

    public static void startLogin(String username, String phone, String password, Context context) throws LocalIOException, ParseJsonException, ServerStatusException,
            EmptyResultDataAccessException, UnknownException, ServerIOException, UserKickedOutException, NeedLoginException, ConsumeException {

        UserDAO dao = new UserDAO(context);
        LoginCsResponse loginCsResponse = dao.userLogin(username, password, 0, null);
        // The phone number replaces the typed name for display unless StringUtils.equalsNull
        // treats it as empty.
        if (!StringUtils.equalsNull(phone)) {
            LetvGlobalData.setLoginNameForShow(context, phone);
        } else {
            LetvGlobalData.setLoginNameForShow(context, username);
        }
        setLogin(context, true);
        LoginUtils.username = loginCsResponse.getUsername();
        loginTime = loginCsResponse.getLoginTime();
        writeToSP(context, LoginUtils.username, loginTime);

    }

    // 扫码登录
    public static void startLogin(Context context, String checkcode) throws Exception {
        UserDAO dao = new UserDAO(context);
        // The check code is exchanged for a login response; a blank username or the literal text
        // "null" counts as failure and throws before any state changes.
        LoginCsResponse loginCsResponse = dao.checkQRCode(checkcode);
        String username = loginCsResponse.getUsername();
        if (StringUtils.isBlank(username) || "null".equalsIgnoreCase(username)) {
            throw new Exception("LoginCsResponse username is null");
        }
        // The flag is set before the user-info request. If that request throws, the shown name and
        // writeToSP are not reached.
        setLogin(context, true);
        String uname = loginCsResponse.getUsername();
        String logintime = loginCsResponse.getLoginTime();
        LetvUserResponse tLoginResponse = dao.getUserInfo(uname, logintime);
        LetvUserInfo userInfo = tLoginResponse.getBean();
        String phone = userInfo.getMobile();
        // Shown-name fallback, for example: mobile empty, e-mail empty, nickname "tv" gives "tv".
        // If all three are empty, the account's username is shown.
        if (StringUtils.equalsNull(phone)) {
            phone = userInfo.getEmail();
            if (StringUtils.equalsNull(phone)) {
                phone = userInfo.getNickname();
            }
        }
        if (!StringUtils.equalsNull(phone)) {
            LetvGlobalData.setLoginNameForShow(context, phone);
        } else {
            LetvGlobalData.setLoginNameForShow(context, userInfo.getUsername());
        }
        writeToSP(context, uname, logintime);
    }

    /**
     * 保存登录相关信息至sharedpreferences
     * 
     * @param context
     * @param username
     * @param logintime
     */
    public static void writeToSP(Context context, String username, String logintime) {
        // 同时写入应用私有目录下的文件
        writeFileData(LOGINTIME, logintime, context);
        // The file copies are written first, so getUsername and getLoginTime prefer them even if
        // the preference commits below fail.
        writeFileData(USERNAME, username, context);

        SharedPreferenceUtils.init(context);
        SharedPreferences sp = SharedPreferenceUtils.getDefaultPreference(null);
        SharedPreferences.Editor mEdit = sp.edit();
        // Each put is committed on its own, so the name is persisted before the time.
        mEdit.putString(USERNAME, username).commit();
        mEdit.putString(LOGINTIME, logintime).commit();
    }

    // pv统计用的userid
    public static void writeToSP_PV(Context context, String userid) {
        // 同时写入应用私有目录下的文件
        writeFileData(USERID, userid, context);
        // The user id stored here is what loginOut reads back to report the logout.
        SharedPreferenceUtils.init(context);
        SharedPreferences sp = SharedPreferenceUtils.getDefaultPreference(null);
        sp.edit().putString(USERID, userid).commit();
    }

    /**
     * Clears the flag, the shown name, all three preference keys and both file copies, then hands
     * a null token to BrowserLoginUtils. Unlike the two-argument version it leaves AccountManager
     * accounts in place.
     */
    public static void loginOut(Context context) {
        setLogin(context, false);
        LetvGlobalData.setLoginNameForShow(context, "");
        // No init here: setLogin has just initialised SharedPreferenceUtils.
        SharedPreferences sp = SharedPreferenceUtils.getDefaultPreference(null);
        // Read before the clearing commit so the logout report still carries the id; "-" is used
        // when none was stored.
        String Userid = sp.getString(USERID, "-");
        sp.edit().putBoolean(IS_LOGIN, false).putString(USERNAME, "").putString(LOGINTIME, "").putString(USERID, "").commit();

        // Empty file content makes readFileData return "", so getUsername falls back to the
        // preference, which was also just cleared.
        writeFileData(LOGINTIME, "", context);
        writeFileData(USERNAME, "", context);

        BrowserLoginUtils.LoginLetv(null, context);// 给box别的apk更改登陆状态

        // pv统计
        String logouttime = new StringBuffer().append(System.currentTimeMillis()).toString();
        // Reports the logout with the stored user id; the two-argument version passes "-" as the
        // last argument instead.
        PvToolUtils.SendLoginPlayer(context, Userid, logouttime, 1, "initiative_loginOut");
        // 发送接受登陆消息的广播
        final Intent intent = new Intent("com.letv.tv.LoginBrodcastReceive");
        context.sendBroadcast(intent);
        Log.d("NotifyService", "loginOut pushDownloadMode sendBroadcast");
    }

    /**
     * 退出登录
     * 
     * @param context
     * @param kick
     *            是否为被踢
     */
    public static void loginOut(Context context, boolean kick) {
        Log.i("rbell2", "loginOut=============");
        // Same clearing order as the single-argument loginOut, but without the BrowserLoginUtils
        // call or the broadcast.
        setLogin(context, false);
        LetvGlobalData.setLoginNameForShow(context, "");
        SharedPreferences sp = SharedPreferenceUtils.getDefaultPreference(null);
        String Userid = sp.getString(USERID, "-");
        sp.edit().putBoolean(IS_LOGIN, false).putString(USERNAME, "").putString(LOGINTIME, "").putString(USERID, "").commit();

        writeFileData(LOGINTIME, "", context);
        writeFileData(USERNAME, "", context);

        // pv统计
        String logouttime = new StringBuffer().append(System.currentTimeMillis()).toString();
        // Same logout report as the other loginOut, with "-" as the last argument.
        PvToolUtils.SendLoginPlayer(context, Userid, logouttime, 1, "-");

        // 清除账户
        AccountManager accountManager = AccountManager.get(context);
        // Every account of the box type is removed, each with a null callback and handler. After
        // this, isLogin on the box returns false once removal completes.
        Account[] acounts = accountManager.getAccountsByType("com.letv");
        if (null != acounts && acounts.length > 0) {
            for (Account account : acounts) {
                accountManager.removeAccount(account, null, null);
            }
        }

    }

    /**
     * 查询cp用户信息
     * 
     * @param context
     * @return
     */
    public static T2UserInfo queryInfoFromBox(Context context) {
        // Reads the first row of the box account provider into a T2UserInfo and caches it under
        // "t2_login_info". The result is null when the cursor is null or empty. If an exception
        // escapes after construction, the partly filled object is returned instead.
        Cursor cursor = null;
        T2UserInfo ui = new T2UserInfo();
        T2UserBean t2UserBean;
        String userName;
        String showName = "";
        String uid;
        String bean;
        String passwd;
        String token;
        try {
            Uri codeBase = Uri.parse("content://com.letv.account.userinfo/com.letv");
            cursor = context.getContentResolver().query(codeBase, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                userName = cursor.getString(cursor.getColumnIndex("login_name"));
                try {
                    // Wrapped separately so a missing nick_name column does not abort the read;
                    // showName then stays "" and falls back to the login name.
                    showName = cursor.getString(cursor.getColumnIndex("nick_name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(showName)) {
                    showName = userName;
                }
                uid = cursor.getString(cursor.getColumnIndex("uid"));
                bean = cursor.getString(cursor.getColumnIndex("bean"));
                passwd = cursor.getString(cursor.getColumnIndex("password"));
                token = cursor.getString(cursor.getColumnIndex("token"));
                logger.debug("get user info successfully");
                logger.debug("bean:!! " + bean);
                logger.debug("userName:!! " + userName);
                logger.debug("uid:!! " + uid);
                // The bean column holds JSON that is parsed into T2UserBean; a parse failure goes
                // to the outer catch, leaving ui without any fields set.
                t2UserBean = JSON.parseObject(bean, T2UserBean.class);
                logger.debug("t2UserBean:!! " + t2UserBean);
                // 设置用户的登录名、密码、token、和uid
                ui.setUserName(userName);
                ui.setShowName(showName);
                ui.setPasswd(passwd);
                ui.setUid(uid);
                ui.setToken(token);
                ui.setUserBean(t2UserBean);
                // Stored as a serialized object so getT2UserInfo can return this snapshot without
                // querying the provider again.
                saveMainData(context, "t2_login_info", ui);
            } else {
                ui = null;
                logger.debug("user info not found, not login");
            }
        } catch (Exception e) {
            logger.error("从cursor取数据异常" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ui;
    }

    public static T2UserInfo getT2UserInfo(Context context) {
        // Returns null when nothing was cached or when the stored bytes no longer deserialize.
        return (T2UserInfo) getMainData(context, "t2_login_info");
    }

    /**
     * 校验套餐有效期
     * 
     * @param validDate
     *            有效期
     * @return
     */
    public static boolean checkValidDateIn7Days(final String validDate) {
        // Returns true when the date is empty or unparseable, or when fewer than seven whole days
        // remain, including dates already past.
        if (validDate == null || validDate.equals("")) {
            return true;
        }
        boolean isValid = true;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // yyyy-MM-dd parses to local midnight at the start of that day.
            final Date date = sdf.parse(validDate);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            long timeInMillisOfDate = calendar.getTimeInMillis();
            long timeInMillisOfCurrentDate = com.letv.core.utils.TimerUtils.getCurrentTimer();
            final Calendar calendarNew = Calendar.getInstance();
            calendarNew.setTimeInMillis(timeInMillisOfCurrentDate);
            // Integer division truncates toward zero. For example, expiry at midnight 9.5 days
            // ahead gives 9, so the result is false; 6.9 days ahead gives 6, so the result is
            // true; a past date gives a negative count, so the result is true.
            long days = (timeInMillisOfDate - timeInMillisOfCurrentDate) / (1000 * 60 * 60 * 24);
            isValid = days < 7; // 距有效期截止不足7天(含已过期)
        } catch (final ParseException e) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 校验套餐有效期
     * 
     * @param validDate
     *            有效期
     * @return
     */
    public static boolean checkValidDate(final String validDate) {
        // True means expired, and empty or unparseable input also counts as expired. The parsed
        // date is local midnight, so today's date is already before the current time and returns
        // true.
        boolean isValid = true;
        if (!TextUtils.isEmpty(validDate)) {
            try {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final Date date = sdf.parse(validDate);
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                long timeInMillisOfCurrentDate = com.letv.core.utils.TimerUtils.getCurrentTimer();
                final Calendar calendarNew = Calendar.getInstance();
                calendarNew.setTimeInMillis(timeInMillisOfCurrentDate);
                isValid = calendar.before(calendarNew);// 有效期早于当前时间即为true
            } catch (final ParseException e) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * 保存数据 步骤:写入并立即保存
     * 
     * @param context
     * @param key
     *            保存信息的键
     * @param value
     *            保存的数据对象
     */
    private static void saveMainData(Context context, String key, Object value) {
        // The value must be Serializable. Otherwise writeObject throws NotSerializableException,
        // an IOException, which is caught, and nothing is stored.
        try {
            SharedPreferenceUtils.init(context);
            sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] buffer = baos.toByteArray();
            baos.close();
            oos.close();
            // Base64 turns the serialized bytes into text a string preference can hold;
            // getMainData reverses both steps.
            String str = Base64Utils.encodeByteArray(buffer);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, str);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 
     * 获得存储的数据
     * 
     * @param context
     * @param key
     * @return
     */
    private static Object getMainData(Context context, String key) {
        SharedPreferenceUtils.init(context);
        sharedPreferences = SharedPreferenceUtils.getDefaultPreference(null);
        String str = sharedPreferences.getString(key, null);
        // An absent key, or a value that StringUtils.equalsNull rejects, returns null without
        // decoding.
        if (StringUtils.equalsNull(str)) {
            return null;
        }
        try {
            byte[] buffer = Base64Utils.decodeString(str);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The stored class must still be deserializable; any failure is printed and null is
            // returned.
            Object o = ois.readObject();
            bais.close();
            ois.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用token登录
     * 
     * @param mContext
     * @throws Exception
     */

    public static synchronized void loginByToken(final Context mContext) throws Exception {
        // When the provider has no row, queryInfoFromBox returns null and the first getter throws
        // NullPointerException to the caller.
        final T2UserInfo mUserInfo = LoginUtils.queryInfoFromBox(mContext);
        String token = mUserInfo.getToken();
        String username = mUserInfo.getUserName();
        String uid = mUserInfo.getUid();
        String showname = mUserInfo.getShowName();
        // Rejects an empty or literal "null" username before any network request.
        if (username == null || username.equals("") || username.equals("null")) {
            throw new UserNameIsNullException();
        }

        UserDAO userDAO = new UserDAO(mContext);
        // The box's token, name and uid are exchanged for a server login. The response's name and
        // time are stored, and the uid is stored as the statistics user id.
        LoginCsResponse loginCsResponse = userDAO.tokenLogin(token, username, uid);
        final String usernameBox = loginCsResponse.getUsername();
        final String loginTime = loginCsResponse.getLoginTime();
        final long login_time = TimeUtils.strToLong(loginTime);

        StringBuilder login_times = new StringBuilder();
        login_times.append(login_time);
        LoginUtils.writeToSP(mContext, usernameBox, loginTime);// 将盒子端的登录证书保存到本地
        LoginUtils.writeToSP_PV(mContext, uid);
        // The shown name is the provider's nickname, or the login name when that is empty.
        LetvGlobalData.setLoginNameForShow(mContext, showname);// 修改显示的用户名
        BrowserLoginUtils.LoginLetv(token, mContext);// 给别的apk更改登陆状态
        // 发送接受登陆消息的广播
        final Intent intent = new Intent("com.letv.tv.LoginBrodcastReceive");

        mContext.sendBroadcast(intent);
    }

    /**
     * 读取盒子端的充值标记(recharge_flag)，查询失败时返回空串
     * 
     * @param context
     * @return
     */
    public static String getInvokeState(Context context) {
        // Starts as "", which is returned when the cursor is null or empty, or when the query
        // throws.
        String invokeState = "";
        Uri codeBase = Uri.parse("content://com.letv.account.userinfo/recharge");

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(codeBase, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                invokeState = cursor.getString(cursor.getColumnIndex("recharge_flag"));
                logger.info("get user info successfully");
                logger.info("invokeState = " + invokeState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return invokeState;
    }

    /**
     * 是否显示发票
     * 
     * @return
     */
    public static boolean isShowInvoke(Context context) {
        if (!com.letv.core.utils.DevicesUtils.isOtherDevice()) {
            // True only on the box, when the recharge flag is not "1" and no box account is signed
            // in. For example, flag "" with no account gives true. Other devices always get false.
            if (!LoginUtils.getInvokeState(context).equals("1") && !LoginUtils.isLogin(context)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否是第一次开启应用
     * 
     * @return
     */
    public static boolean isFirstOpen() {
        // Returns true only when the marker file is created by this call or an exception occurs.
        // When storage is not mounted, getSDPath returns null, new File(null) throws
        // NullPointerException, and every call returns true.
        boolean isFirstVelocimetry = false;
        try {
            String rootPath = getSDPath();
            // sdcard 下的 letv 目录
            File rootFile = new File(rootPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            // sdcard 根路径下path+file路径
            String filePath = rootPath + IS_FIRST_OPEN;
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    isFirstVelocimetry = true;
                } catch (IOException e) {
                    // 文件创建失败
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // 特殊情况，判断文件是否存在时发生异常
            // 直接视为开启新用户
            e.printStackTrace();
            isFirstVelocimetry = true;
        }
        return isFirstVelocimetry;
    }

    /**
     * 是否是第一次测速
     * 
     * @param context
     * @return
     */
    public static boolean isFirstVelocimetry(Context context) {
        // True only when storage is mounted, the marker file is created by this call and the
        // speed-test preference flag is false. Later calls find the file and return false, and
        // unmounted storage returns false, unlike isFirstOpen.
        boolean isFirstVelocimetry = false;
        String rootPath = getSDPath();
        // sdcard 下的 letv 目录
        if (rootPath != null) {
            File rootFile = new File(rootPath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            // sdcard 根路径下path+file路径
            String filePath = rootPath + IS_FIRST_VELOCIMETRY;
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // 文件创建失败
                    e.printStackTrace();
                    // A failed file creation reports false and skips the preference check.
                    return isFirstVelocimetry;
                }
                boolean isVelocimetried = getVelocimetriedInSharedPrefrences(context);
                if (!isVelocimetried) {
                    isFirstVelocimetry = true;
                }
            }
        }
        return isFirstVelocimetry;
    }

    /**
     * 取得是否测速过的标记
     * 
     * @param context
     * @return
     */
    public static boolean getVelocimetriedInSharedPrefrences(Context context) {
        SharedPreferenceUtils.init(context);
        // CONFIG names a preference store separate from the default one used for login data.
        boolean _velocimetried = SharedPreferenceUtils.getDefaultPreference(CONFIG).getBoolean(VELOCIMETRIED, false);
        return _velocimetried;
    }

    /**
     * 设置是否测速过的标记
     * 
     * @param context
     * @param _velocimetried
     */
    public static void setVelocimetriedInSharedPrefrences(Context context, boolean _velocimetried) {
        SharedPreferenceUtils.init(context);
        SharedPreferences pre = SharedPreferenceUtils.getDefaultPreference(CONFIG);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(VELOCIMETRIED, _velocimetried);
        editor.commit();
    }

    /**
     * 将数据保存到应用私有目录的文件中去
     * 
     * @param fileName
     * @param message
     * @param context
     */
    public static void writeFileData(String fileName, String message, Context context) {

        try {
            // MODE_PRIVATE truncates any old content. A null message opens and empties the file
            // before getBytes throws, so the file ends up empty and the exception is only printed.
            FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            // Encoded in the platform default charset, while readFileData decodes as UTF-8.
            byte[] bytes = message.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取应用私有目录文件中的数据
     * 
     * @param fileName
     * @return
     */
    public static synchronized String readFileData(String fileName, Context context) {

        // Synchronized on the class, so concurrent readers do not interleave. A missing file, or
        // any read error, yields "".
        String res = "";
        try {
            FileInputStream fin = context.openFileInput(fileName);

            // For a local file, available() gives the remaining length, so a single read fills the
            // buffer.
            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);

            res = EncodingUtils.getString(buffer, "UTF-8");

            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("rbell2", "readFileData=" + res);
        return res;
    }

    /**
     * 将数据写入到sdcard 中去
     * 
     * @param fileName
     * @param message
     */
    public static void writeFileSdcard(String fileName, String message) {

        // When storage is not mounted, the concatenation yields the text "null" followed by
        // fileName, a relative path.
        String filePath = getSDPath() + fileName;
        try {
            FileOutputStream fout = new FileOutputStream(filePath);
            byte[] bytes = message.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取sdcard中的数据
     * 
     * @param fileName
     * @return
     */
    public static String readFileSdcard(String fileName) {

        String res = "";
        // Same path rule as writeFileSdcard; "" is returned when the file cannot be read.
        String filePath = getSDPath() + fileName;
        try {
            FileInputStream fin = new FileInputStream(filePath);

            int length = fin.available();

            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获得sdcard路径
     * 
     * @return
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取跟目录
        }
        // Null when external storage is not mounted; otherwise the storage root plus a fixed
        // subfolder ending in a slash, so callers can append a file name directly.
        return (sdDir == null ? null : sdDir.toString() + "/letv/");
    }

    /**
     * 测速
     * 
     * @param mContext
     * @param myIVelocimetry
     */
    public static void velocimetry(Activity mContext, InvokeSuccess.MyIVelocimetryCallBack myIVelocimetry) {
        // A null activity is ignored; otherwise the speed-test fragment is added into the
        // play_layout container with the callback.
        if (mContext != null) {
            VelocimetryActivity velocimetry = new VelocimetryActivity(myIVelocimetry);
            FragmentUtils.addFragment(mContext, R.id.play_layout, velocimetry, null, false);
        }
    }


    /** The box's account was signed out: the app's stored login is cleared (as loginOut) and its login receivers are told. */
    public static void handleLogout(Context context) {
        // The two-argument loginOut also removes box accounts but sends no broadcast, so the
        // broadcast here follows the clearing.
        loginOut(context, false);
        context.sendBroadcast(new Intent("com.letv.tv.LoginBrodcastReceive"));
    }

    /**
     * The account's mobile number as the login stored it: its name for show is the mobile when the
     * account has one (else its e-mail or nickname, which a mobile check refuses).
     */
    public static String getMobile(Context context) {
        // Returns whatever name for show was last set: "" after a logout, or the typed username
        // from the two-argument startLogin.
        return LetvGlobalData.getLoginNameForShow(context);
    }

    /**
     * A new account: its server name is the one signed in next, its phone (else its name) the name
     * shown; the password only signs in and is not kept.
     */
    public static void saveLoginInfo(String username, String phone, String password, Context context) {
        // Sets only the name. The login flag and login time are untouched, so isLogin and
        // getLoginTime keep their previous values.
        LoginUtils.username = username;
        writeFileData(USERNAME, username, context);
        init(context);
        // init precedes this use so sharedPreferences is set; the file copy written above still
        // takes precedence in getUsername.
        sharedPreferences.edit().putString(USERNAME, username).commit();
        LetvGlobalData.setLoginNameForShow(context, StringUtils.equalsNull(phone) ? username : phone);
    }

    /**
     * The box's own sign-in (its "com.letv" account), opened over the activity; the callback is told
     * how it ended.
     */
    public static void login(Context context, Activity activity, AccountManagerCallback<Bundle> callback) {
        // Passes a null token type, unlike addAccount's "AuthToken", and is not synchronized.
        AccountManager.get(context).addAccount("com.letv", null, null, null, activity, callback, null);
    }
}
