/*
 * Report identifiers for login, QR code, logout and find-password, plus an expose event name.
 */
package com.letv.core.account.util;

public interface ReportConstants {

    String RECORD_LOGIN_BTN_SPMID = "221759.000005.0006";
    String EXPOSE = "expose";
    String QR_CODE_SPMID = "221759.000005.0003";
    String LOGOUT_SPMID = "221759.000005.0009";
    String FIND_PASSWORD_SPMID = "221759.000005.0010";

}
