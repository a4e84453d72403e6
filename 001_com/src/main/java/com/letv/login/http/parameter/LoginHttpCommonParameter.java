/*
 * Builds the parameter set that every login request shares: user id, token, MAC or IMEI, an
 * optional device key, terminal and app identifiers, region and language, plus an MD5 sign over a
 * subset of these. Subclasses call combineParams first and add their own fields to the object it
 * returns, so only the fields named in the sign string are signed. Each call returns a fresh
 * instance and leaves this object's own entries untouched.
 */
package com.letv.login.http.parameter;

import android.text.TextUtils;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LanguageCodeUtil;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.login.http.LoginHttpContants;
import com.letv.core.login.utils.LoginUtils;

public class LoginHttpCommonParameter extends RequestParams2 {

    private static final String USERID = "userId";//登录时生成的userId
    private static final String USERTOKEN = "token";//登录时生成的token
    private static final String TERMINAL_BRAND = "terminalBrand";//品牌名称
    private static final String TERMINAL_UUID = "terminalUuid";//机器的UUID
    private static final String TERMINAL_APPLICATION = "terminalApplication";//请求应用标识
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String MAC = "mac";//地址
    private static final String SIGN = "sign";//签名字符串
    private static final String BROADCAST_ID = "broadcastId";//渠道
    private static final String APP_CODE = "appCode";//应用版本号
    private static final String APP_ID = "appId";
    private static final String CLIENT = "client";//终端应用
    private static final String BS_CHANNEL = "bsChannel";//合作方渠道
    private static final String P_DEVTYPE = "p_devType";//生产商类型，HTC,SAMSUNG之类
    protected static final String DEV_SIGN = "devSign";//BASE64（厂商类型@设备型号@设备序列号@mac）
    private static final String SALESAREA = "salesArea";//销售区域（终端上的配置文件传入，地区分小地区）
    private static final String COUNTRYAREA = "countryArea";//国家区域
    private static final String SYSTEM_LAUGUAGE = "langcode";//系统语言
    private final String DEVICE_KEY = "deviceKey";

    public LoginHttpCommonParameter() {
    }

    public RequestParams2 combineParams() {
        // Fills a fresh instance rather than this one, so repeated calls never pile entries onto
        // the same object.
        RequestParams2 params = new LoginHttpCommonParameter();
        // 请求参数中添加userId,token等信息
        params.put(USERID, LoginUtils.getUid());
        params.put(USERTOKEN, LoginUtils.getToken());
        // Mobile TV devices send the IMEI in place of the MAC. The sign string below makes the
        // same choice, so the signed value equals the sent one.
        params.put(MAC, LoginUtils.isMobileTV() ? SystemUtil.getIMEI() : SystemUtil.getMacAddress());

        // Stays null without bind support, so deviceKey is neither sent nor signed.
        String devicekey = null;
        if(DevicesUtils.isSupportDeviceBind()) {
            devicekey = DevicesUtils.getDeviceKey();
            params.put(DEVICE_KEY, devicekey);
        }

		/* mac地址，手机端为IMEI.
         * 注意: DevicesUtils.getDeviceKey()需要参与签名.
		 * DevicesUtils.getDeviceKey() 对应 deviceKey
		 */
        int appcode = SystemUtil.getVersionCode(ContextProvider.getApplicationContext());
        // Empty when there is no device key, so the sign string skips that pair; the pair's
        // trailing '&' lives inside this optional part.
        String devicekeyString = !TextUtils.isEmpty(devicekey) ? DEVICE_KEY + "=" + DevicesUtils
                .getDeviceKey() + "&" : "";
        StringBuffer stringBuffer = new StringBuffer();
        // The pair order is fixed: appCode, devSign, the optional deviceKey, mac, token, userId,
        // then the key appended with no separator. Example without a device key:
        // appCode=12&devSign=S&mac=M&token=T&userId=U followed by the key, whose MD5 becomes sign.
        // Reordering the pairs or changing a separator changes the digest.
        stringBuffer.append(APP_CODE).append("=").append(appcode).append("&")
                .append(DEV_SIGN).append("=").append(DevicesUtils.getDeviceSign()).append("&")
                .append(devicekeyString).append(MAC).append("=")
                .append(LoginUtils.isMobileTV() ? SystemUtil.getIMEI() : SystemUtil.getMacAddress
                        ()).append("&")
                .append(USERTOKEN).append("=").append(LoginUtils.getToken()).append("&")
                .append(USERID).append("=").append(LoginUtils.getUid())
                .append(LoginHttpContants.MD5_KEY);
        params.put(DEV_SIGN, DevicesUtils.getDeviceSign());
        // Lower-cased, so sign is lowercase hex whatever case MD5Util returns.
        params.put(SIGN, MD5Util.MD5(stringBuffer.toString()).toLowerCase());

        // Fields from here on are sent but are not part of the sign string.
        params.put(TERMINAL_BRAND, LoginHttpContants.TERMINAL_BRAND);
        params.put(TERMINAL_SERIES, DevicesUtils.getTerminalSeries());
        params.put(BROADCAST_ID, TerminalUtils.getBroadcastId());
        params.put(TERMINAL_UUID, TerminalUtils.getTerminalUUID());
        params.put(BS_CHANNEL, LoginUtils.getBsChannel());

        params.put(APP_CODE, appcode);
        params.put(APP_ID, LoginHttpContants.APPLICATION_ID);
        //终端应用
        params.put(CLIENT, LoginHttpContants.CLIENT);
        params.put(TERMINAL_APPLICATION, LoginUtils.getTerminalApplicationName());
        params.put(P_DEVTYPE, DevicesUtils.getPDevType());
        params.put(SALESAREA, DevicesUtils.getSalesArea(ContextProvider.getApplicationContext()));
        //语言信息
        params.put(SYSTEM_LAUGUAGE, LanguageCodeUtil.getLanguageCode());

        return params;
    }

}
