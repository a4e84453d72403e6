package com.quadatec.t2.account.util;

/**
 * These are report event types and spm ids. The ids share the "221759.000005." prefix, with the
 * last part telling the entries apart.
 */
public interface ReportConstants {
    //行为id、事件type
    String EXPOSE = "expose";//曝光
    String CLICK = "click";//点击

    String LOGIN_ERROR = "login_error";//登录出错
    String LOGIN = "login";//登录
    String LOGOUT = "logout";//登出

    String QR_CODE_SPMID = "221759.000005.0003";//二维码登录
    String ACCOUNT_RECORD_SPMID = "221759.000005.0005";//账号记录（列表）
    String BUG_VIP_SPMID = "221759.000005.0008";//开通VIP（列表）
    String FIND_PASSWORD_SPMID = "221759.000005.0010";//找回密码
    String SMS_REGISTER_SPMID = "221759.000005.0012";//手机号注册(列表)
    String RECORD_LOGIN_BTN_SPMID = "221759.000005.0006";//账号记录登录按钮
    String RECORD_DELETE_SPMID = "221759.000005.0007";//记录删除按钮
    String LOGIN_SPMID = "221759.000005.0004";//普通登录按钮
    String LOGOUT_SPMID = "221759.000005.0009";//登出按钮
    String REGISTER_SPMID = "221759.000005.0011";//邮箱注册

}
