/*
 * Opens the VIP pay desk for the logged-in user. Account data is read from login utilities and
 * shared preferences into static fields, passed to PayUtils.setAccountInfo, and payVip is then
 * started with the empty source fields. On each pay callback, PayOtherUtil observers are notified;
 * a paid status also refreshes account info and stores the status under PayOtherUtil.PAY_STATUS.
 */
package com.letv.tv.utils;

import android.content.Context;

import com.letv.lib.core.login.LeLoginUtils;
import com.letv.lib.core.utils.LeSPUtil;
import com.letv.core.login.utils.LoginUtils;
import com.letv.pay.PayUtils;
import com.letv.pay.control.interfaces.PayTaskCallBack;
import com.letv.pay.model.PayConstants;

public class PayOtherHelper implements IPayHelper {

    /** 我们平台自己的UID */
    private static String userid;
    private static String userToken;
    private static String loginTime;
    /** 用户账号（手机或者邮箱） */
    private static String userName;
    /** 用户的昵称 */
    private static String displayName;
    /** 电子邮箱 */
    private static String email;

    /** 手机号 */
    private static String mobile;

    /** 语言代码 */
    private static String langcode = "zh_cn";

    /**
     * Country code passed next to langcode in setAccountInfo.
     */
    private static String wcode = "cn";

    private static String mFromPageId = "";

    /** 回调路径 */
    private static String mCallBackUrl = "";

    /** 包优先级 */
    private static String mPackagePriority = "";

    /** 活动优先级 */
    private static String mActivities = "";

    /** 位置，标识从客户哪一个位置进去支付 */
    private static String mPosition = "";

    @Override
    public void gotoPayDesk(Context context) {

        displayName = LeLoginUtils.getNickName();
        loginTime = LeSPUtil.getInstance().getString("userinfotime");
        userToken = LeSPUtil.getInstance().getString("userinfotoken");
        userid = LeSPUtil.getInstance().getString("userinfouid");
        userName = LeSPUtil.getInstance().getString("userinfologinname");
        // mobile reads the same login-name preference as userName; email keeps its initial null.
        mobile = LeSPUtil.getInstance().getString("userinfologinname");

        /** 1、设置用户数据  */
        PayUtils.setAccountInfo(userToken, userName, userid, displayName, mobile, email, langcode,
                                wcode, loginTime);
        /** 2、跳到收银台进行选择支付 */
        PayUtils.payVip(mFromPageId, mCallBackUrl, mPackagePriority, mActivities, mPosition,
                new PayTaskCallBack() {
                    @Override
                    public void callback(int orderStatus, String msg) {
                        // Observers are notified before the status check, so they hear about every
                        // outcome, not only successful payment.
                        PayOtherUtil.onPayChanged();
                        if (PayConstants.ORDER_STATUS_PAYED == orderStatus) {
                            /** 更新用户账号信息 */
                            LoginUtils.updateAccountInfo();
                            LeSPUtil.getInstance().put(PayOtherUtil.PAY_STATUS, orderStatus);
                        }
                    }
                });
    }

}
