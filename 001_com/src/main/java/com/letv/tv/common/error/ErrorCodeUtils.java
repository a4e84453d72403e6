/*
 * Maps backend error-code strings and a few local integer codes to ErrorCodeEnum constants. It
 * then either shows a toast, passes the code to a caller's listener, or builds an ErrorMessage
 * holding display text and whether a retry is offered. handlerErrorCodeForSelf resolves a code,
 * falling back to the local integer table, and sends codes flagged common to
 * handlerErrorCodeForCommon. That method toasts directly on the main thread, or broadcasts the
 * code when called from another thread. handlerCommonErrorCode only toasts codes that are both
 * common and of toast type, preferring the server message over built-in strings, and every toast
 * goes through showToast, which uses a process-wide ToastCallback when one is set.
 */
package com.letv.tv.common.error;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.LeStringUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.common.R;
import com.letv.tv.uidesign.LetvToast;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and the only mutable state is the static ToastCallback, so no instance
 * is needed.
 */
public class ErrorCodeUtils {

    /**
     * Intent action of the broadcast sent when a common error is handled off the main thread;
     * sERRORCODE and sERRORMESSAGE are the keys of its extras.
     */
    public static final String ERRORCODE_ = "com.letv.tv.errorcode";

    public static final String sERRORCODE = "errorcode";

    public static final String sERRORMESSAGE = "errormessage";

    /**
     * Passed as the single varargs value to handlerErrorCodeForSelf to make it call the listener
     * for common codes too, after the common handling.
     */
    public static final int ERRORCODEALL = 1;

    /**
     * Code string of JSONERROR, which is also what local code CODE_ERROR_DATA (1) maps to.
     */
    private static final String sJSON = "JSONERROR";
    private static final String sNULL = "SNULL";
    private static final String sUNKNOW = "UNKNOW";

    private static final String HK_IP_LIMITED = "0045";
    private static final String MAINLAND_IP_LIMITED = "0012";
    private static final String NO_COPYRIGHT = "9902";
    private static final String OTHER_AREA_IP_LIMITED = "0016";
    private static final String OVERSEAS_IP_LIMITED = "0008";

    private static final String sAB001 = "AB001";
    private static final String sAB002 = "AB002";
    private static final String sAS001 = "AS001";
    private static final String sAS002 = "AS002";
    private static final String sAU001 = "AU001";
    private static final String sAU002 = "AU002";
    private static final String sAU003 = "AU003";
    private static final String sAU004 = "AU004";
    private static final String sRM001 = "RM001";
    private static final String sRM002 = "RM002";
    private static final String sRM003 = "RM003";
    private static final String sRM004 = "RM004";
    private static final String sRWL001 = "RWL001";
    private static final String sRWL002 = "RWL002";
    private static final String sRWL003 = "RWL003";
    private static final String sSCM001 = "SCM001";
    private static final String sSCM002 = "SCM002";
    private static final String sSCM003 = "SCM003";
    private static final String sSLI001 = "SLI001";
    private static final String sSLI002 = "SLI002";
    private static final String sSPC001 = "SPC001";
    private static final String sSPC002 = "SPC002";
    private static final String sSPC003 = "SPC003";
    private static final String sSPC004 = "SPC004";
    private static final String sSPC005 = "SPC005";
    private static final String sSPC006 = "SPC006";
    private static final String sSPC007 = "SPC007";
    private static final String sSPC008 = "SPC008";
    private static final String sSPC009 = "SPC009";
    private static final String sSPC010 = "SPC010";
    private static final String sSPC011 = "SPC011";
    private static final String sSPC014 = "SPC014";
    private static final String sSPC016 = "SPC016";
    private static final String sSPC017 = "SPC017";
    private static final String sSPC018 = "SPC018";
    private static final String sSPC019 = "SPC019";
    private static final String sSPC020 = "SPC020";
    private static final String sSPC021 = "SPC021";
    private static final String sSPC022 = "SPC022";
    private static final String sSPC023 = "SPC023";
    private static final String sSPC024 = "SPC024";
    private static final String sSPC025 = "SPC025";
    private static final String sSPC026 = "SPC026";
    private static final String sSPC027 = "SPC027";
    private static final String sSPC076 = "SPC076";
    private static final String sSPC077 = "SPC077";
    private static final String sSSC002 = "SSC002";
    private static final String sSSR001 = "SSR001";
    private static final String sSSR002 = "SSR002";
    private static final String sSSR003 = "SSR003";
    private static final String sSSR004 = "SSR004";
    private static final String sSTV001 = "STV001";
    private static final String sSTV002 = "STV002";
    private static final String sSUC001 = "SUC001";
    private static final String sSUC002 = "SUC002";
    private static final String sSUC003 = "SUC003";
    private static final String sSUC004 = "SUC004";
    private static final String sSUC005 = "SUC005";
    private static final String sSUC006 = "SUC006";
    private static final String sSUC007 = "SUC007";
    private static final String sSUC008 = "SUC008";
    /**
     * Name string of SUC009, checked by getResourceId before its value scan because the SUC009
     * constant's own code differs from its name.
     */
    private static final String sSUC009 = "SUC009";
    private static final String sSUC010 = "SUC010";
    private static final String sSUC011 = "SUC011";
    private static final String sSUC012 = "SUC012";
    private static final String sSUC013 = "SUC013";
    private static final String sSUC015 = "SUC015";
    private static final String sSUC016 = "SUC016";
    private static final String sSVP001 = "SVP001";
    private static final String sSVP002 = "SVP002";
    private static final String sSVP003 = "SVP003";
    private static final String sSVP004 = "SVP004";
    private static final String sSVP005 = "SVP005";
    private static final String sSVP006 = "SVP006";

    /**
     * Local integer codes used as keys of localError: 1, 2, 3 and 1000 map to the codes of
     * JSONERROR, RWL002, RWL001 and UNKNOW.
     */
    private static final int CODE_ERROR_DATA = 1;

    private static final int CODE_ERROR_NETWORK_CONNECT = 2;
    private static final int CODE_ERROR_NETWORK_NO = 3;

    private static final int UN_KNOWEN_RESULT = 1000; // 未知结果
    /**
     * Filled once in the static block and only read afterwards through getErrorCodeByLocal.
     */
    private static final Map<Integer, String> localError = new HashMap<Integer, String>();

    static {
        // Values are taken from the enum constants' code strings, so each string returned here
        // resolves back to the same constant in getResourceId.
        localError.put(CODE_ERROR_DATA, ErrorCodeEnum.JSONERROR.errorcode);
        localError.put(CODE_ERROR_NETWORK_CONNECT, ErrorCodeEnum.RWL002.errorcode);
        localError.put(CODE_ERROR_NETWORK_NO, ErrorCodeEnum.RWL001.errorcode);
        localError.put(UN_KNOWEN_RESULT, ErrorCodeEnum.UNKNOW.errorcode);
    }

    /**
     * 根据本地错误码获取后台error
     */
    public static String getErrorCodeByLocal(int errorCode) {
        // HashMap.get gives null for any int not in the table, e.g. 4; an input of 2 gives
        // "RWL002".
        return localError.get(errorCode);
    }

    /**
     * Equals the code of ErrorCodeEnum.VipAccountFrozen, so getResourceId maps this string to that
     * constant.
     */
    public static final String VIP_ACCOUNT_FROZEN = "-10005";

    /**
     * Shows at most one toast per call; a null context or an empty code (resolved to NULL) returns
     * before anything is shown.
     */
    public static void handlerCommonErrorCode(Context context, String errorcode, String errormessage) {
        if (context == null)
            return;
        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.getResourceId(errorcode);
        if (errorCodeEnum == ErrorCodeEnum.NULL)
            return;
        // Codes not flagged common, or common but without TOASTTYPE such as STV001 and STV002,
        // stop here with no toast; UNKNOW passes because it is common and toast type.
        if (!(errorCodeEnum.getCommonFlag() && errorCodeEnum.getShowtype() == TOASTTYPE))
            return;

        // RWL003 特殊处理
        if (errorCodeEnum == ErrorCodeEnum.RWL003) {
            // RWL003 uses its resource string as a format template with the server message as the
            // argument, and returns whatever showToast reports.
            String errorStr = context.getResources().getString(R.string.error_rwl003);
            showToast(context, String.format(errorStr, errormessage));
            return;
        }
        // A non-empty server message wins; the built-in strings below are only a fallback for when
        // showToast reports that nothing was shown.
        if (showToast(context, errormessage)) {
            return;
        }
        // Only ten codes have a fallback string; other common toast-type codes, e.g. SUC005 or
        // UNKNOW, show nothing when the server message is empty.
        if (errorCodeEnum == ErrorCodeEnum.RWL002) {
            showToast(context, context.getResources().getString(R.string.error_rwl002));
        } else if (errorCodeEnum == ErrorCodeEnum.RWL001) {
            showToast(context, context.getResources().getString(R.string.error_rwl001));
        } else if (errorCodeEnum == ErrorCodeEnum.AS002) {
            showToast(context, context.getResources().getString(R.string.error_as002));
        } else if (errorCodeEnum == ErrorCodeEnum.AB002) {
            showToast(context, context.getResources().getString(R.string.error_ab002));
        } else if (errorCodeEnum == ErrorCodeEnum.RM001) {
            showToast(context, context.getResources().getString(R.string.error_rm001));
        } else if (errorCodeEnum == ErrorCodeEnum.RM002) {
            showToast(context, context.getResources().getString(R.string.error_rm002));
        } else if (errorCodeEnum == ErrorCodeEnum.RM003) {
            showToast(context, context.getResources().getString(R.string.error_rm003));
        } else if (errorCodeEnum == ErrorCodeEnum.RM004) {
            showToast(context, context.getResources().getString(R.string.error_rm004));
        } else if (errorCodeEnum == ErrorCodeEnum.AU001) {
            showToast(context, context.getResources().getString(R.string.error_au001));
        } else if (errorCodeEnum == ErrorCodeEnum.JSONERROR) {
            showToast(context, context.getResources().getString(R.string.code_error_data));
        }
    }

    /**
     * Static and unsynchronised; setting it to null restores the LetvToast path in showToast.
     */
    private static ToastCallback sToastCallback;

    /**
     * Implemented by callers that draw toasts themselves; it receives the same text and duration
     * that showToast got.
     */
    public interface ToastCallback {
        void showShowToast(Context context, String errormessage, int duration);
    }

    public static ToastCallback getToastCallback() {
        return sToastCallback;
    }

    public static void setToastCallback(ToastCallback sToastCallback) {
        ErrorCodeUtils.sToastCallback = sToastCallback;
    }

    /**
     * Short-duration variant; it returns the same flag as the three-argument form.
     */
    public static boolean showToast(final Context context, String toast) {

        boolean flag = showToast(context, toast, Toast.LENGTH_SHORT);

        return flag;
    }

    /**
     * Returns true exactly when toast is non-empty, that is, when it was handed to the callback or
     * to LetvToast; callers use false to pick a fallback text. duration is passed through
     * unchanged.
     */
    public static boolean showToast(final Context context, String toast, int duration) {
        boolean flag = false;
        if (!LeStringUtils.isEmpty(toast)) {
            flag = true;
            if (sToastCallback == null)
                LetvToast.makeText(context, toast, duration).show();
            else
                sToastCallback.showShowToast(context, toast, duration);
        }
        return flag;
    }

    /**
     * Chooses between acting now and deferring by broadcast, based on the isUIThread flag computed
     * by handlerErrorCodeForSelf.
     */
    private static void handlerErrorCodeForCommon(Context context, String errorcode, String errormessage,
            boolean isUIThread) {
        // Uses the application context so the broadcast or toast still has a context when the
        // caller passed none.
        if (context == null)
            context = ContextProvider.getApplicationContext();
        // Off the main thread no toast is built here; the code and message travel as extras of an
        // ERRORCODE_ broadcast.
        if (!isUIThread) {// 非UI线程 发送广播
            Intent intent = new Intent();
            intent.setAction(ERRORCODE_);
            intent.putExtra(sERRORCODE, errorcode);
            intent.putExtra(sERRORMESSAGE, errormessage);
            context.sendBroadcast(intent);
        } else {// UI线程直接走逻辑
            // On the main thread the toast decision is made immediately, with the possibly
            // substituted context.
            handlerCommonErrorCode(context, errorcode, errormessage);
        }
    }

    /**
     * Entry point for a failed request: it resolves the code, then routes common codes to the
     * global handler and all other codes to the listener.
     */
    public static void handlerErrorCodeForSelf(Context context, int errorcode, String errorCodeStr, String message,
            final ErrorCodeListener listener, int... extra) {
        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.getResourceId(errorCodeStr);
        // A missing or unrecognised server code falls back to the local integer code, e.g. "XYZ"
        // with errorcode 3 becomes "RWL001", and errorcode 1000 gives "UNKNOW"; the substituted
        // string is what the handlers and listener receive.
        if (errorCodeEnum == ErrorCodeEnum.NULL || errorCodeEnum == ErrorCodeEnum.UNKNOW) {
            errorCodeStr = getErrorCodeByLocal(errorcode);
            errorCodeEnum = ErrorCodeEnum.getResourceId(errorCodeStr);
            // Only a NULL result stops here; UNKNOW, which is common and toast type, goes on to
            // the common handling.
            if (errorCodeEnum == ErrorCodeEnum.NULL)
                return;
        }
        if (errorCodeEnum.getCommonFlag()) {
            boolean flag = false;
            // The main thread is detected as this thread having a Looper that is the main one; a
            // thread without a Looper counts as a background thread and takes the broadcast path.
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {// UI线程
                flag = true;
            }
            handlerErrorCodeForCommon(context, errorCodeStr, message, flag);
            // With extra exactly {ERRORCODEALL} the listener is also called, after the common
            // handling; no extra or any other extra leaves the code to the common path alone.
            if (null != extra && extra.length == 1 && extra[0] == ERRORCODEALL
                    && null != listener) {
                listener.OnErrorCode(errorCodeStr, message);
            }
        } else {
            // Non-common codes reach only the listener; with a null listener they are dropped.
            if (null != listener) {
                listener.OnErrorCode(errorCodeStr, message);
            }
        }

    }

    /**
     * Only constants built with this showtype and commonflag true pass the toast check in
     * handlerCommonErrorCode; the default showtype 0 does not.
     */
    private static final int TOASTTYPE = 1;

    /**
     * 后台返回码
     *
     */
    public static enum ErrorCodeEnum {
        /**
         * Each constant holds its server code, whether it is handled globally (commonflag) and its
         * showtype; constants built with one argument are non-common with showtype 0.
         */
        RWL001("RWL001", true, TOASTTYPE),
        RWL002("RWL002", true, TOASTTYPE),
        RWL003("RWL003", true, TOASTTYPE),
        AS002("AS002", true, TOASTTYPE),
        AS001("AS001"),
        RM001("RM001", true, TOASTTYPE),
        RM002("RM002", true, TOASTTYPE),
        RM003("RM003", true, TOASTTYPE),
        RM004("RM004", true, TOASTTYPE),
        AB002("AB002", true, TOASTTYPE),
        AB001("AB001"),
        AU001("AU001", true, TOASTTYPE),
        AU002("AU002"),
        AU003("AU003"),
        AU004("AU004"),
        SUC001("SUC001"),
        SUC002("SUC002"),
        SUC003("SUC003"),
        SUC004("SUC004"),
        SUC005("SUC005", true, TOASTTYPE),
        SUC006("SUC006", true, TOASTTYPE),
        SUC007("SUC007"),
        SUC008("SUC008"),
        /**
         * Its code differs from its name: "0004" matches in the value scan, and the string
         * "SUC009" is matched separately in getResourceId.
         */
        SUC009("0004"),
        SUC010("SUC010"),
        SUC011("SUC011", true, TOASTTYPE),
        SUC012("SUC012", true, TOASTTYPE),
        SUC013("SUC013", true, TOASTTYPE),
        SUC015("SUC015", true, TOASTTYPE),
        SUC016("SUC016"),
        SPC001("SPC001", true, TOASTTYPE),
        SPC002("SPC002"),
        SPC003("SPC003"),
        SPC004("SPC004", true, TOASTTYPE),
        SPC005("SPC005"),
        SPC006("SPC006"),
        SPC007("SPC007"),
        SPC008("SPC008"),
        SPC009("SPC009"),
        SPC010("SPC010"),
        SPC011("SPC011"),
        SPC014("SPC014"),
        SPC016("SPC016"),
        SPC017("SPC017"),
        SPC018("SPC018"),
        SPC019("SPC019"),
        SPC020("SPC020"),
        SPC021("SPC021"),
        SPC022("SPC022"),
        SPC023("SPC023", true, TOASTTYPE),
        SPC024("SPC024"),
        SPC025("SPC025"),
        SPC026("SPC026", true, TOASTTYPE),
        SPC027("SPC027"),
        SPC076("SPC076"),
        SPC077("SPC077"),
        SSR001("SSR001", true, TOASTTYPE),
        SSR002("SSR002"),
        SSR003("SSR003"),
        SSR004("SSR004"),
        SCM001("SCM001"),
        SCM002("SCM002"),
        SCM003("SCM003"),
        SLI001("SLI001", true, TOASTTYPE),
        SLI002("SLI002"),
        SVP001("SVP001", true, TOASTTYPE),
        SVP002("SVP002", true, TOASTTYPE),
        SVP003("SVP003", true, TOASTTYPE),
        SVP004("SVP004", true, TOASTTYPE),
        SVP005("SVP005", true, TOASTTYPE),
        SVP006("SVP006", true, TOASTTYPE),
        /**
         * Common but with showtype 0, so handlerErrorCodeForSelf routes them to the common
         * handler, which then shows no toast.
         */
        STV001("STV001", true),
        STV002("STV002", true),
        /**
         * Returned by getResourceId for any non-empty string that matches no code.
         */
        UNKNOW("UNKNOW", true, TOASTTYPE),
        JSONERROR(sJSON, true, TOASTTYPE),
        SSC002("SSC002"),
        NOCOPYRIGHT("9902"),
        MainLandIpLimited("0012"),
        HKIpLimited("0045"),
        OverseasIpLimited("0008"),
        OtherAreaIpLimited("0016"),
        VipAccountFrozen("-10005"),
        /**
         * Returned for empty input; the scan also returns it if a server sends exactly its code
         * string.
         */
        NULL("SNULL");

        /**
         * The default is replaced by every constructor.
         */
        private String errorcode = "UNKNOW";
        private boolean commonflag = false;
        private int showtype = 0;

        private ErrorCodeEnum(String errorcode) {
            this.errorcode = errorcode;
        }

        /**
         *
         * @param errorcode
         * @param commonflag
         *            是否是globle
         */
        private ErrorCodeEnum(String errorcode, boolean commonflag) {
            this.errorcode = errorcode;
            this.commonflag = commonflag;
        }

        /**
         * The only constructor that sets showtype, which the toast path requires.
         */
        private ErrorCodeEnum(String errorcode, boolean commonflag, int showtype) {
            this.errorcode = errorcode;
            this.commonflag = commonflag;
            this.showtype = showtype;
        }

        public int getShowtype() {
            return showtype;
        }

        public String getResource() {
            return errorcode;
        }

        public boolean getCommonFlag() {
            return commonflag;
        }

        /**
         * Scans in declaration order and the first match wins, e.g. "RM002" returns RM002, "0012"
         * returns MainLandIpLimited, and "ABC" returns UNKNOW.
         */
        public static ErrorCodeEnum getResourceId(String code) {
            if (LeStringUtils.isEmpty(code))
                return NULL;
            // SUC009 的错误码是 0004，按名称单独匹配，放遍历之外
            if (code.equals(sSUC009))
                return SUC009;
            for (ErrorCodeEnum errorcode : ErrorCodeEnum.values()) {
                if (code.equals(errorcode.getResource()))
                    return errorcode;
            }
            return UNKNOW;
        }
    }

    /**
     * 错误信息类
     */
    public static class ErrorMessage {

        /**
         * Null when generateErrorMessage passes through a null server message, e.g. for SUC003.
         */
        private String errorMsg;
        /**
         * Whether the UI may offer a retry; true only for the data, network and a few backend
         * codes listed in generateErrorMessage.
         */
        private boolean canRetry;
        /**
         * Copied from the enum constant's commonflag at construction.
         */
        private boolean isCommonFlag;

        public ErrorMessage(String errorMsg, boolean canRetry, boolean isCommonFlag) {
            this.errorMsg = errorMsg;
            this.canRetry = canRetry;
            this.isCommonFlag = isCommonFlag;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public boolean isCanRetry() {
            return canRetry;
        }

        public void setCanRetry(boolean canRetry) {
            this.canRetry = canRetry;
        }

        public boolean isCommonFlag() {
            return isCommonFlag;
        }

        public void setIsCommonFlag(boolean isCommonFlag) {
            this.isCommonFlag = isCommonFlag;
        }

    }

    /**
     * For backend codes the text comes from the server message; for UNKNOW, JSONERROR, RWL001 and
     * RWL002 that message is ignored in favour of local strings, with retry allowed. For SUC001
     * and SUC002 it returns null.
     */
    public static ErrorMessage generateErrorMessage(Context context, String errorcode, String errormessage) {
        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.getResourceId(errorcode);
        ErrorMessage msg = null;
        switch (errorCodeEnum) {
            case UNKNOW:
                // An unrecognised code is shown like bad data, and a retry is offered.
                msg = new ErrorMessage(context.getString(R.string.code_error_data), true, errorCodeEnum.commonflag);
                break;
            case JSONERROR:
                msg = new ErrorMessage(context.getString(R.string.code_error_data), true, errorCodeEnum.commonflag);
                break;
            case RWL001:
                msg = new ErrorMessage(context.getString(R.string.error_rwl001), true, errorCodeEnum.commonflag);
                break;
            case RWL002:
                msg = new ErrorMessage(context.getString(R.string.error_rwl002_page), true, errorCodeEnum.commonflag);
                break;
            // No ErrorMessage is built for these codes, so callers receive null and need to check
            // for it.
            case SUC001:
            case SUC002:
                break;
            case SUC003:
                msg = new ErrorMessage(errormessage, false, errorCodeEnum.commonflag);
                break;
            // SPC008, SPC007, SSR002 to SSR004, SCM002, SLI002 and STV001 show the server text
            // without a retry; SPC006, SPC009 and SCM001 allow one.
            case SPC008:
                msg = new ErrorMessage(errormessage, false, errorCodeEnum.commonflag);
                break;
            case SPC007:
                msg = new ErrorMessage(errormessage, false, errorCodeEnum.commonflag);
                break;
            case SPC006:
            case SPC009:
                msg = new ErrorMessage(errormessage, true, errorCodeEnum.commonflag);
                break;
            case SSR002:
            case SSR003:
            case SSR004:
                msg = new ErrorMessage(errormessage, false, errorCodeEnum.commonflag);
                break;
            case SCM001:
                msg = new ErrorMessage(errormessage, true, errorCodeEnum.commonflag);
                break;
            case SCM002:
            case SLI002:
            case STV001:
                msg = new ErrorMessage(errormessage, false, errorCodeEnum.commonflag);
                break;
            default:
                // Every other code, including NULL from an empty code, uses the server message if
                // it is not blank, else a generic unknown-error string; retry is never offered on
                // this path.
                if (StringUtils.isBlank(errormessage))
                    msg = new ErrorMessage(
                            context.getString(
                                    com.letv.tv.common.R.string.tv_data_error_code_unknow),
                            false,
                            errorCodeEnum.commonflag);
                else
                    msg = new ErrorMessage(errormessage, false, errorCodeEnum.commonflag);
                return msg;
        }
        return msg;
    }

    /**
     * Same routing, but every text comes from resources, so server wording is never shown; it also
     * handles SSC002, while STV001, which has a case in the three-argument form, falls to default
     * here.
     */
    public static ErrorMessage generateErrorMessage(Context context, String errorcode) {
        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.getResourceId(errorcode);
        ErrorMessage msg = null;
        switch (errorCodeEnum) {
            case UNKNOW:
                msg = new ErrorMessage(context.getString(R.string.code_error_data), true, errorCodeEnum.commonflag);
                break;
            case JSONERROR:
                msg = new ErrorMessage(context.getString(R.string.code_error_data), true, errorCodeEnum.commonflag);
                break;
            case RWL001:
                msg = new ErrorMessage(context.getString(R.string.error_rwl001), true, errorCodeEnum.commonflag);
                break;
            case RWL002:
                msg = new ErrorMessage(context.getString(R.string.error_rwl002_page), true, errorCodeEnum.commonflag);
                break;
            case SUC001:
            case SUC002:
                break;
            case SUC003:
                msg = new ErrorMessage(context.getString(R.string.error_suc003), false, errorCodeEnum.commonflag);
                break;
            case SPC008:
                msg = new ErrorMessage(context.getString(R.string.error_spc008), false, errorCodeEnum.commonflag);
                break;
            case SPC007:
                msg = new ErrorMessage(context.getString(R.string.error_spc007), false, errorCodeEnum.commonflag);
                break;
            case SPC006:
                // SPC006, SPC009 and SCM001 keep retry true, each with its own string.
                msg = new ErrorMessage(context.getString(R.string.error_spc006), true, errorCodeEnum.commonflag);
                break;
            case SPC009:
                msg = new ErrorMessage(context.getString(R.string.error_spc009), true, errorCodeEnum.commonflag);
                break;
            case SSR002:
                msg = new ErrorMessage(context.getString(R.string.error_ssr002), false, errorCodeEnum.commonflag);
                break;
            case SSR003:
                msg = new ErrorMessage(context.getString(R.string.error_ssr003), false, errorCodeEnum.commonflag);
                break;
            case SSR004:
                msg = new ErrorMessage(context.getString(R.string.error_ssr004), false, errorCodeEnum.commonflag);
                break;
            case SCM001:
                msg = new ErrorMessage(context.getString(R.string.error_scm001), true, errorCodeEnum.commonflag);
                break;
            case SCM002:
                msg = new ErrorMessage(context.getString(R.string.error_scm002), false, errorCodeEnum.commonflag);
                break;
            case SLI002:
                msg = new ErrorMessage(context.getString(R.string.error_sli002), false, errorCodeEnum.commonflag);
                break;
            case SSC002:
                msg = new ErrorMessage(context.getString(R.string.error_ssc002), false, errorCodeEnum.commonflag);
                break;
            // Any code without its own case, including STV001 and NULL, gets the generic unknown
            // text and no retry.
            default:
                msg = new ErrorMessage(context.getString(R.string.tv_data_error_code_unknow), false,
                        errorCodeEnum.commonflag);
                return msg;
        }
        return msg;
    }

    private static final boolean isDialogShowing = false;

    /**
     * As a static synchronized method, concurrent callers lock on the ErrorCodeUtils class.
     */
    public synchronized static void handleUserKickOut(String serverMessage,
            DialogInterface.OnClickListener onClickListener) {
    }

}
