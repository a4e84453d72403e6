/*
 * Maps server error code strings to ErrorCodeEnum entries and, for entries marked common with the
 * toast show type, shows a toast with a localized or passed-through message. handlerErrorCode is
 * the usual entry point. It resolves the code, runs the common toast path only for common entries,
 * and then hands the code and message to the optional listener. Resolution checks the network
 * first, so while offline every code resolves to RWL001 and the toast shows the no-network string.
 * showCommonToast applies the same offline substitution without any code lookup.
 */
package com.letv.pay.model.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.letv.pay.R;
import com.letv.pay.account.AccountInfo;
import com.letv.pay.model.listener.OnErrorCodeListener;
import com.letv.pay.utils.NetworkUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.LetvToast;

@SuppressWarnings("deprecation")
public class ErrorCodeUtils {

    private static final String sNULL = "sNULL";// 空错误码
    private static final String sUNKNOW = "unknow";// 未知错误码
    /**
     * 无网络
     */
    private static final String sRWL001 = "RWL001";// 无网络

    private static final String sRWL002 = "RWL002";

    private static final String sRWL003 = "RWL003";

    private static final String sAS001 = "AS001";

    private static final String sAS002 = "AS002";

    private static final String sSUC009 = "0004";

    private static final String sJSON = "JSONERROR";

    /**
     * Show type 1 is the only value that leads to a toast; entries built without a show type keep
     * the int default 0.
     */
    public static final int TOASTTYPE = 1;

    private static boolean isDialogShowing = false;

    /**
     * 错误自定义处理接口
     *
     * @param errorCode
     * @param listener
     */
    public static void handlerErrorCode(Context context, int showType, String errorCode, String errMsg, OnErrorCodeListener listener) {
        ErrorCodeEnum enumErrorCode = ErrorCodeEnum.getErrorEnumByCode(errorCode);
        if (enumErrorCode.getCommonFlag()) {
            handleCommonErrorCode(context, showType, errorCode, errMsg);
        }
        // The listener gets the caller's errorCode and errMsg unchanged even when the toast text
        // was replaced, because handleCommonErrorCode only reassigns its own parameter. Example:
        // code "RWL003" with message "x" toasts the formatted error_rwl003 text, but the listener
        // still receives "x".
        if (listener != null) {
            listener.onErrorCode(errorCode, errMsg);
        }
    }

    /**
     * 处理通用错误码
     *
     * @param context
     * @param errorCode
     * @return void
     */
    public static void handleCommonErrorCode(Context context, int showType, String errorCode, String errMsg) {
        // A null context returns before any lookup or toast.
        if (context == null) {
            return;
        }
        ErrorCodeEnum enumErrorCode = ErrorCodeEnum.getErrorEnumByCode(errorCode);
        // NULL is excluded by identity. AS001, SUC009 and UNKNOW also never toast here, because
        // their show type is 0.
        if (enumErrorCode != ErrorCodeEnum.NULL && enumErrorCode.getShowtype() == TOASTTYPE) {
            if (enumErrorCode == ErrorCodeEnum.RWL003) {
                // RWL003 inserts the server message into a format string, while RWL002, RWL001 and
                // AS002 replace it outright. JSONERROR matches none of these branches and shows
                // errMsg as given.
                errMsg = String.format(context.getResources().getString(R.string.error_rwl003), errMsg);
            } else if (enumErrorCode == ErrorCodeEnum.RWL002) {
                errMsg = context.getResources().getString(R.string.error_rwl002);
            } else if (enumErrorCode == ErrorCodeEnum.RWL001) {
                errMsg = context.getResources().getString(R.string.error_rwl001);
            } else if (enumErrorCode == ErrorCodeEnum.AS002) {
                errMsg = context.getResources().getString(R.string.error_as002);
            }
            showToast(context, errMsg);
        }
    }


    /**
     * 用户被踢出时清空账户信息
     *
     * @param context
     * @return void
     */
    public static void handleUserKickOut(Context context, String errMsg, DialogInterface.OnClickListener listener) {
        // Clears the account by storing empty strings in all nine account fields.
        AccountInfo.getInstance().setAccountInfo("", "", "", "", "", "", "", "", "");
    }

    private static void showToast(Context context, String errMsg) {
        // Nothing is shown when StringUtils.equalsNull is true for the message.
        if (StringUtils.equalsNull(errMsg)) {
            return;
        } else {
            LetvToast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        }

    }

    public static void showCommonToast(Context context, String errorMsg) {
        // While offline, the caller's text is replaced by the no-network string before showing.
        if (!NetworkUtil.getInstance().isNetAvailable()) {
            errorMsg = context.getString(R.string.error_rwl001);
        }
        showToast(context, errorMsg);
    }

    /**
     * 错误枚举
     */
    public static enum ErrorCodeEnum {
        RWL001(sRWL001, true, TOASTTYPE),
        RWL002(sRWL002, true, TOASTTYPE),
        RWL003(sRWL003, true, TOASTTYPE),
        AS002(sAS002, true, TOASTTYPE),
        AS001(sAS001),
        SUC009(sSUC009, false), UNKNOW(sUNKNOW, false), JSONERROR(sJSON, true, TOASTTYPE), NULL(sNULL, false);


        /**
         * Every constructor assigns errorCode, so this initial value is always overwritten.
         * commonFlag stays false and showtype stays 0 unless the longer constructors set them.
         */
        private String errorCode = sUNKNOW;
        private boolean commonFlag = false;
        private int showtype;

        /**
         * The one-argument form, used by AS001, leaves the entry non-common with show type 0, so
         * it never reaches the toast path.
         */
        private ErrorCodeEnum(String errCode) {
            this.errorCode = errCode;
        }

        private ErrorCodeEnum(String errCode, boolean isCommon) {
            this.errorCode = errCode;
            this.commonFlag = isCommon;
        }

        private ErrorCodeEnum(String errCode, boolean isCommon, int showtype) {
            this.errorCode = errCode;
            this.commonFlag = isCommon;
            this.showtype = showtype;
        }

        public int getShowtype() {
            return showtype;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public boolean getCommonFlag() {
            return commonFlag;
        }

        /**
         * Returns the same value as getErrorCode; getErrorEnumByCode matches codes against it.
         */
        public String getResource() {
            return errorCode;
        }

        /**
         * 根据错误码获取枚举类型
         *
         * @param errCode
         * @return
         */
        public static ErrorCodeEnum getErrorEnumByCode(String errCode) {

            // Network state is checked before the code itself, so while offline even null or empty
            // codes map to RWL001.
            if (!NetworkUtil.getInstance().isNetAvailable()) {
                return ErrorCodeEnum.RWL001;
            }
            if (StringUtils.isStringEmpty(errCode))
                return ErrorCodeEnum.NULL;
            // Example: "0004" returns SUC009 here. Any other code is matched by a linear scan in
            // declaration order, and no match gives UNKNOW.
            if (errCode.equals(sSUC009))
                return ErrorCodeEnum.SUC009;
            ErrorCodeEnum[] emunArr = ErrorCodeEnum.values();
            int len = emunArr.length;
            for (int i = 0; i < len; i++) {
                ErrorCodeEnum emun = emunArr[i];
                if (errCode.equals(emun.getResource())) {
                    return emun;
                }
            }
            return ErrorCodeEnum.UNKNOW;
        }
    }
}
