/*
 * Turns server error codes, or local failure codes, into feedback for the user. ErrorCodeEnum
 * resolves a code string to an entry that carries a common flag and a show type, and the handlers
 * use them to choose between a shared toast and the caller's ErrorCodeListener.
 * handlerErrorCodeForSelf is the main entry point: for common codes it shows the toast directly on
 * the main thread, and on other threads it sends a broadcast instead. generateErrorMessage builds
 * ErrorMessage objects with a retry hint for pages, and handleUserKickOut clears the login and
 * shows a re-login dialog or a toast. Every toast goes through a replaceable static ToastCallback,
 * and a static flag stops kick-out dialogs from stacking.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.letv.core.activity.BaseActivity;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.activity.playactivity.ControllerPlayerActivity;
import com.letv.tv.listener.ErrorCodeListener;
import com.letv.tv.view.LetvToast;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeUtils {

    /**
     * The value of the varargs flag in handlerErrorCodeForSelf that forces the listener call even
     * for common codes. The flag only counts when the array has exactly one element equal to this
     * value.
     */
    public static final int ERRORCODEALL = 1;

    /**
     * The code strings that each ErrorCodeEnum entry matches on. getResourceId compares them with
     * equals, so case and whitespace must match exactly.
     */
    private static final String sRWL001 = "RWL001";
    private static final String sRWL002 = "RWL002";
    private static final String sRWL003 = "RWL003";
    private static final String sAS001 = "AS001";
    private static final String sAS002 = "AS002";
    private static final String sAB001 = "AB001";
    private static final String sAB002 = "AB002";
    private static final String sRM001 = "RM001";
    private static final String sRM002 = "RM002";
    private static final String sRM003 = "RM003";
    private static final String sRM004 = "RM004";

    private static final String sAU001 = "AU001";
    private static final String sAU002 = "AU002";
    private static final String sAU003 = "AU003";
    private static final String sAU004 = "AU004";
    private static final String sSUC001 = "SUC001";
    private static final String sSUC002 = "SUC002";
    private static final String sSUC003 = "SUC003";
    private static final String sSUC004 = "SUC004";
    private static final String sSUC005 = "SUC005";
    private static final String sSUC006 = "SUC006";
    private static final String sSUC007 = "SUC007";
    private static final String sSUC008 = "SUC008";
    private static final String sSUC009 = "SUC009";
    private static final String sSUC010 = "SUC010";
    private static final String sSUC011 = "SUC011";
    private static final String sSUC012 = "SUC012";
    private static final String sSUC013 = "SUC013";
    private static final String sSUC015 = "SUC015";
    private static final String sSUC016 = "SUC016";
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

    private static final String sSSR001 = "SSR001";
    private static final String sSSR002 = "SSR002";
    private static final String sSSR003 = "SSR003";
    private static final String sSSR004 = "SSR004";
    private static final String sSCM001 = "SCM001";
    private static final String sSCM002 = "SCM002";
    private static final String sSCM003 = "SCM003";

    private static final String sSLI001 = "SLI001";
    private static final String sSLI002 = "SLI002";

    private static final String sSVP001 = "SVP001";
    private static final String sSVP002 = "SVP002";
    private static final String sSVP003 = "SVP003";
    private static final String sSVP004 = "SVP004";
    private static final String sSVP005 = "SVP005";
    private static final String sSVP006 = "SVP006";
    private static final String sSTV001 = "STV001";
    private static final String sSTV002 = "STV002";

    private static final String sSSC002 = "SSC002";  //没有版权
    private static final String NO_COPYRIGHT = "9902";

    //ip受限错误码
    private static final String MAINLAND_IP_LIMITED = "0012";
    private static final String HK_IP_LIMITED = "0045";
    private static final String OVERSEAS_IP_LIMITED = "0008";
    private static final String OTHER_AREA_IP_LIMITED = "0016";

    /**
     * Public so that callers can compare a raw code against it. Its enum entry is not common, so
     * in handlerErrorCodeForSelf it always goes to the listener.
     */
    public static final String VIP_ACCOUNT_FROZEN = "-10005";


    /**
     * These codes come from inside the app. sUNKNOW is the default errorcode field value and the
     * result of any unmatched lookup. sJSON is what local code 1 maps to. sNULL labels the NULL
     * entry, so the literal text also resolves to NULL.
     */
    private static final String sUNKNOW = "UNKNOW";
    private static final String sJSON = "JSONERROR";
    private static final String sNULL = "SNULL";

    /**
     * Each entry pairs a code string with commonflag (true means the shared toast path handles it
     * instead of a listener) and showtype (1 shows a toast, 0 shows nothing). Entries built with
     * fewer arguments keep the field defaults of false and 0. So NOCOPYRIGHT, the IP-limit entries
     * and VipAccountFrozen are always handled by the listener.
     */
    public enum ErrorCodeEnum {
        //BEGIN 公用报错 -------------------------     根据commonflag进行报错，根据idcode确认报错码
        RWL001(sRWL001, true, 1),
        RWL002(sRWL002, true, 1),
        RWL003(sRWL003, true, 1),
        AS002(sAS002, true, 1),
        AS001(sAS001, false, 0),
        RM001(sRM001, true, 1),
        RM002(sRM002, true, 1),
        RM003(sRM003, true, 1),
        RM004(sRM004, true, 1),
        AB002(sAB002, true, 1),
        AB001(sAB001, false, 0),
        AU001(sAU001, true, 1),
        AU002(sAU002, false, 0),
        AU003(sAU003, false, 0),
        AU004(sAU004, false, 0),

        //播控组Suggest错误码
        SUC001(sSUC001, false, 0),
        SUC002(sSUC002, false, 0),
        SUC003(sSUC003, false, 0),
        SUC004(sSUC004, false, 0),
        SUC005(sSUC005, true, 1),
        SUC006(sSUC006, true, 1),
        SUC007(sSUC007, false, 0),
        SUC008(sSUC008, false, 0),
        /**
         * This entry's code string is "0004", not sSUC009. getResourceId special-cases the
         * "SUC009" text because the loop alone would never match it. getResource returns "0004",
         * so a lookup by that string also lands here.
         */
        SUC009("0004", false, 0),
        SUC010(sSUC010, false, 0),
        SUC011(sSUC011, true, 1),
        SUC012(sSUC012, true, 1),
        SUC013(sSUC013, true, 1),
        SUC015(sSUC015, true, 1),
        SUC016(sSUC016, false, 0),

        //播控组错误码
        SPC001(sSPC001, true, 1),     //未登录
        SPC002(sSPC002, false, 0),
        SPC003(sSPC003, false, 0),
        SPC004(sSPC004, true, 1),
        SPC005(sSPC005, false, 0),
        SPC006(sSPC006, false, 0),
        SPC007(sSPC007, false, 0),
        SPC008(sSPC008, false, 0),
        SPC009(sSPC009, false, 0),
        SPC010(sSPC010, false, 0),
        SPC011(sSPC011, false, 0),
        SPC014(sSPC014, false, 0),

        SPC016(sSPC016, false, 0),
        SPC017(sSPC017, false, 0),
        SPC018(sSPC018, false, 0),
        SPC019(sSPC019, false, 0),
        SPC020(sSPC020, false, 0),
        SPC021(sSPC021, false, 0),
        SPC022(sSPC022, false, 0),
        SPC023(sSPC023, true, 1),
        SPC024(sSPC024, false, 0),
        SPC025(sSPC025, false, 0),
        SPC026(sSPC026, true, 1),
        SPC027(sSPC027, false, 0),
        SPC076(sSPC076, false, 0),
        SPC077(sSPC077, false, 0),
        SSR001(sSSR001, true, 1),
        SSR002(sSSR002, false, 0),
        SSR003(sSSR003, false, 0),
        SSR004(sSSR004, false, 0),
        SCM001(sSCM001, false, 0),
        SCM002(sSCM002, false, 0),
        SCM003(sSCM003, false, 0),
        SLI001(sSLI001, true, 1),
        SLI002(sSLI002, false, 0),
        SVP001(sSVP001, true, 1),
        SVP002(sSVP002, true, 1),
        SVP003(sSVP003, true, 1),
        SVP004(sSVP004, true, 1),
        SVP005(sSVP005, true, 1),
        SVP006(sSVP006, true, 1),
        /**
         * These are common but have show type 0. handlerErrorCodeForSelf routes them to the common
         * path, where handlerCommonErrorCode shows nothing. The listener only sees them when the
         * caller passes ERRORCODEALL.
         */
        STV001(sSTV001, true, 0),
        STV002(sSTV002, true, 0),

        //内部报错
        UNKNOW(sUNKNOW, true, 1),
        JSONERROR(sJSON, true, 1),

        SSC002(sSSC002, false, 0),
        NOCOPYRIGHT(NO_COPYRIGHT, false),

        //iplimit
        MainLandIpLimited(MAINLAND_IP_LIMITED, false),
        HKIpLimited(HK_IP_LIMITED, false),
        OverseasIpLimited(OVERSEAS_IP_LIMITED, false),
        OtherAreaIpLimited(OTHER_AREA_IP_LIMITED, false),
        VipAccountFrozen(VIP_ACCOUNT_FROZEN, false),

        /**
         * Returned for null or empty input. Every handler treats it as nothing to report.
         */
        NULL(sNULL);
        //END 公用报错 -------------------------     根据commonflag进行报错，根据idcode确认报错码


        private String errorcode = sUNKNOW;
        private boolean commonflag = false;
        private int showtype = 0;  //0 为不显示，1为showToast

        ErrorCodeEnum(String errorcode) {
            this.errorcode = errorcode;
        }


        ErrorCodeEnum(String errorcode, boolean commonflag) {
            this.errorcode = errorcode;
            this.commonflag = commonflag;
        }

        /**
         * @param errorcode 错误code
         * @param commonflag true 公用错误， false 通过Listener接口回调
         * @param showtype 公用错误类型，0为不显示，1为showToast
         */
        ErrorCodeEnum(String errorcode, boolean commonflag, int showtype) {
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
         * Finds the entry by a linear scan over values() in declaration order, and the first
         * equals match wins. Null or empty input gives NULL, and unmatched text gives UNKNOW.
         * Examples: "SPC006" gives SPC006, "ABC" gives UNKNOW, and "" gives NULL.
         */
        public static ErrorCodeEnum getResourceId(String errorCode) {
            if (StringUtils.isEmpty(errorCode)) {
                return NULL;
            }
            if (errorCode.equals(sSUC009)) {
                return SUC009;
            }
            ErrorCodeEnum[] commontypes = ErrorCodeEnum.values();
            for (ErrorCodeEnum temp : commontypes) {
                if (errorCode.equals(temp.getResource())) {
                    return temp;
                }
            }
            return UNKNOW;
        }
    }

    /**
     * Local failure codes that callers pass as localcode when the server gave no usable code. Each
     * one is mapped below to a code string.
     */
    private static final int CODE_ERROR_DATA = 1;
    private static final int CODE_ERROR_NETWORK_CONNECT = 2;
    private static final int CODE_ERROR_NETWORK_NO = 3;

    private static final int UN_KNOWEN_RESULT = 1000; //未知


    /**
     * Filled once in the static block and never modified afterwards.
     */
    private static final Map<Integer, String> localError = new HashMap<Integer, String>();

    static {
        localError.put(CODE_ERROR_DATA, sJSON);
        localError.put(CODE_ERROR_NETWORK_CONNECT, sRWL002);
        localError.put(CODE_ERROR_NETWORK_NO, sRWL001);

        localError.put(UN_KNOWEN_RESULT, sUNKNOW);
    }

    /**
     * Returns null for any int that is not mapped, and null then resolves to NULL. For example, 2
     * gives "RWL002" and 5 gives null.
     */
    public static String getErrorCodeByLocal(int code) {
        return localError.get(code);
    }

    /**
     * Matches the showtype value 1 that asks for a toast.
     */
    private static final int TOASTTYPE = 1;

    /**
     * 播控组错误码对应公用Toast报错
     */
    public static void handlerCommonErrorCode(Context c, String idCode, String errorMsg) {
        // A null context returns silently, because both the fallback texts and the toast need
        // resources.
        if (c == null) {
            return;
        }
        ErrorCodeEnum temp = ErrorCodeEnum.getResourceId(idCode);
        if (temp == ErrorCodeEnum.NULL) {
            return;
        }

        // Only common entries with show type 1 produce output. Everything else, including STV001
        // and STV002, is dropped without any feedback.
        if (temp.getCommonFlag()) {
            if (temp.getShowtype() == TOASTTYPE) {
                // RWL003 always shows the formatted resource text with errorMsg substituted into
                // it, never the bare server message.
                if (temp == ErrorCodeEnum.RWL003) {
                    String warning = String.format(c.getResources().getString(R.string.error_rwl003), errorMsg);
                    ErrorCodeUtils.showToast(c, warning);
                } else if (!ErrorCodeUtils.showToast(c, errorMsg)) {
                    if (temp == ErrorCodeEnum.RWL002) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_rwl002));
                    } else if (temp == ErrorCodeEnum.RWL001) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_rwl001));
                    } else if (temp == ErrorCodeEnum.AS002) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_as002));
                    } else if (temp == ErrorCodeEnum.AB002) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_ab002));
                    } else if (temp == ErrorCodeEnum.AU001) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_au001));
                    } else if (temp == ErrorCodeEnum.RM001) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_rm001));
                    } else if (temp == ErrorCodeEnum.RM002) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_rm002));
                    } else if (temp == ErrorCodeEnum.RM003) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_rm003));
                    } else if (temp == ErrorCodeEnum.RM004) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.error_rm004));
                    } else if (temp == ErrorCodeEnum.JSONERROR) {
                        ErrorCodeUtils.showToast(c, c.getResources().getString(R.string.code_error_data));
                    }
                }
            }
        }
    }

    /**
     * A hook that replaces LetvToast for every toast this class shows. The type is the value
     * passed to showToast: 0 by default, or Toast.LENGTH_LONG from handleUserKickOut.
     */
    public static interface ToastCallback {
        public void showShowToast(Context context, String toastMessage, int type);
    }

    /**
     * Shared across the whole process. Null means the built-in LetvToast path is used.
     */
    private static ToastCallback sToastCallback;

    /**
     * Shows the toast with type 0 and returns whether anything was shown.
     */
    public static boolean showToast(Context context, String toastMessage) {
        return showToast(context, toastMessage, 0);
    }

    public static boolean showToast(Context context, String toastMessage, int type) {
        // An empty or null message shows nothing and returns false. handlerCommonErrorCode relies
        // on that false to pick its fallback text.
        if (!StringUtils.isEmpty(toastMessage)) {
            if (sToastCallback == null) {
                LetvToast.makeText(context, toastMessage, type).show();
            } else {
                sToastCallback.showShowToast(context, toastMessage, type);
            }
            return true;
        }
        return false;
    }

    /**
     * 处理公共错误响应，非主线程时通过广播转发
     */
    private static void handlerErrorCodeForCommon(Context context, String code, String msg, boolean isRunMainThread) {
        // A null context is replaced by the application context, so the broadcast or toast still
        // has a context to use.
        if (context == null) {
            context = ContextProvider.getApplicationContext();
        }

        // Off the main thread, the code and message are sent as a broadcast with action
        // com.letv.tv.errorcode and extras errorcode and errormessage, and the UI is not touched.
        // On the main thread the toast logic runs directly.
        if (!isRunMainThread) {
            Intent errorcode = new Intent();
            errorcode.setAction("com.letv.tv.errorcode");
            errorcode.putExtra("errorcode", code);
            errorcode.putExtra("errormessage", msg);
            context.sendBroadcast(errorcode);
        } else {
            handlerCommonErrorCode(context, code, msg);
        }
    }

    /**
     * 错误码处理
     *
     * @param context 上下文环境
     * @param localcode 本地错误码，服务端错误码无法识别时使用
     * @param errorcode 错误码
     * @param msg 错误信息
     * @param listener 错误回调
     * @param flag 1 为强制回调,不管是不是公用错误码回调，0,公用错误码不能进行回调
     */
    public static void handlerErrorCodeForSelf(Context context, int localcode, String errorcode, String msg, ErrorCodeListener listener, int... flag) {

        // The server code is tried first, then the local code if the server code resolves to NULL
        // or UNKNOW. Example: errorcode "XYZ" with localcode 2 becomes "RWL002", a common toast
        // entry. With localcode 7 the local lookup gives null, which resolves to NULL, so the
        // method returns with no toast and no callback.
        ErrorCodeEnum errorCodeEnum = ErrorCodeEnum.getResourceId(errorcode);
        if (errorCodeEnum == ErrorCodeEnum.NULL || errorCodeEnum == ErrorCodeEnum.UNKNOW) {
            // errorcode is overwritten here, so both the toast path and the listener receive the
            // local code string instead of the server one.
            errorcode = getErrorCodeByLocal(localcode);
            errorCodeEnum = ErrorCodeEnum.getResourceId(errorcode);
            // Only NULL stops here. A local code of 1000 resolves to UNKNOW, which is common, so
            // it goes on to the toast path.
            if (errorCodeEnum == ErrorCodeEnum.NULL) {
                return;
            }
        }

        if (errorCodeEnum.getCommonFlag()) {
            // myLooper is null on a thread without a looper, so such a thread counts as a
            // background thread and uses the broadcast.
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                handlerErrorCodeForCommon(context, errorcode, msg, true);
            } else {
                handlerErrorCodeForCommon(context, errorcode, msg, false);
            }

            // Common codes reach the listener only when flag is exactly {ERRORCODEALL}. With no
            // flag, or with {0}, the caller hears nothing beyond the common handling.
            if (flag != null && flag.length == 1 && flag[0] == ERRORCODEALL && listener != null) {
                listener.OnErrorCode(errorcode, msg);
            }
            return;
        } else {
            // Non-common codes never produce a toast here. The listener, when one is given, is the
            // only feedback.
            if (listener != null) {
                listener.OnErrorCode(errorcode, msg);
            }
        }
    }

    /**
     * Stops kick-out dialogs from stacking. It is set from dialog.isShowing() on the UI thread
     * after show, and cleared by the dismiss listener.
     */
    private static boolean isDialogShowing = false;

    /**
     * 处理用户被踢出登录
     *
     * @param title 提示信息
     * @param negativeListener 取消按钮点击事件
     */
    public static synchronized void handleUserKickOut(String title, final DialogInterface.OnClickListener negativeListener) {

        // The topmost tracked activity hosts the dialog. When there is none, or it is not in the
        // foreground, only a long toast with the title is shown.
        final Activity activity = BaseActivity.getTopActivity();

        Logger.i("ErrorCodeUtils", "handle user kickout begin, isShowing=" + isDialogShowing + ", context="
                + activity);
        // Cached user info is cleared before any UI decision, so it happens even when no dialog or
        // toast appears.
        LeLoginUtils.kickOut();//清空缓存用户信息

        if (activity == null || !AppConfigUtils.isForeground(activity.getComponentName().getClassName())) {
            // While a dialog is up, no toast is shown, so repeated kick-outs during an open dialog
            // produce no extra messages.
            if (!isDialogShowing) {
                showToast(ContextProvider.getApplicationContext(), title, Toast.LENGTH_LONG);
            }
            return;
        }

        // Several calls can post a Runnable before the first dialog is shown. So the flag and the
        // foreground state are checked again inside the Runnable, and only the first Runnable to
        // run on the UI thread shows a dialog.
        if (!isDialogShowing) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is not cancelable, so Back cannot dismiss it. Only the two
                    // buttons close it, and each of them triggers the dismiss listener below.
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(activity.getString(R.string.login_again), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.i("ErrorCodeUtils", "user kickout dialog, relogin button is clicked");
                            Activity topActivity = BaseActivity.getTopActivity();
                            // When the player is the only tracked activity, the login page is
                            // opened before the player finishes. Otherwise a player or detail
                            // activity on top is finished first, and then the login page opens.
                            if (BaseActivity.getActivities().size() == 1 && topActivity instanceof ControllerPlayerActivity) {
                                LeLoginUtils.jumpUserLoginPage();
                                topActivity.finish();
                            } else {
                                if (topActivity instanceof ControllerPlayerActivity) {
                                    topActivity.finish();
                                }
                                if (topActivity instanceof DetailActivity) {
                                    topActivity.finish();
                                }
                                LeLoginUtils.jumpUserLoginPage();
                            }

                        }
                    }).setNegativeButton(activity.getString(R.string.cancel), negativeListener).setCancelable(false).create();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Logger.i("ErrorCodeUtils", "handleUserKickOut,,user kickout dialog, onDismiss");
                            // The flag is reset first so that a later kick-out can show a new
                            // dialog. Then a player activity still on top is finished, whichever
                            // button closed the dialog.
                            isDialogShowing = false;
                            Activity topActivity = BaseActivity.getTopActivity();
                            if (topActivity instanceof ControllerPlayerActivity) {
                                Logger.i("ErrorCodeUtils", "handleUserKickOut,finish playActivity");
                                topActivity.finish();
                            }
                        }
                    });
                    // dialog已显示或Activity不在前台时, 不让dialog弹出
                    if (!isDialogShowing && AppConfigUtils.isForeground(activity.getComponentName().getClassName())) {
                        dialog.show();
                        // Key focus starts on the re-login button.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).requestFocus();
                        // The flag is taken from the dialog's own isShowing() rather than set to
                        // true, so it stays false if show did not take effect.
                        isDialogShowing = dialog.isShowing();
                        Logger.i("ErrorCodeUtils", "dialog to be showing,isDialogShowing:" + isDialogShowing);
                    }
                }
            });
        }
    }


    /**
     * 根据错误码生成错误信息，优先使用传入的错误信息
     *
     * @param context 上下文
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @return 错误信息，SUC001、SUC002时为null
     */
    public static ErrorMessage generateErrorMessage(Context context, String errorCode, String errorMsg) {
        // Unlike the two-argument overload, this one prefers the caller's errorMsg. Listed codes
        // pass it through as is, even when it is blank, and only the RWL001, RWL002, UNKNOW and
        // JSONERROR cases use built-in text. It returns null for SUC001 and SUC002, so callers
        // must check for null. canRetry is true for RWL001, RWL002, UNKNOW, JSONERROR, SPC009,
        // SPC006 and SCM001.
        ErrorCodeEnum error = ErrorCodeEnum.getResourceId(errorCode);
        switch (error) {
            case RWL001: { // 与服务器连接失败
                return new ErrorMessage(context.getString(R.string.error_rwl001), true, error.commonflag);
            }
            case RWL002: { // 无法连接本地网络，请检测网络连接(RWL002)
                return new ErrorMessage(context.getString(R.string.error_rwl002_page), true, error.commonflag);
            }
            case UNKNOW: { // 未知错误
                return new ErrorMessage(context.getString(R.string.code_error_data), true, error.commonflag);
            }
            case JSONERROR: { //解析数据错误
                return new ErrorMessage(context.getString(R.string.code_error_data), true, error.commonflag);
            }
            case SUC001: // 没有符合条件的结果
            case SUC002: { // 暂无预告信息
                return null;
            }
            case SUC003: {
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SPC009: { // 请求播放地址
                return new ErrorMessage(errorMsg, true, error.commonflag);
            }
            case SPC006: {
                return new ErrorMessage(errorMsg, true, error.commonflag);
            }
            case SPC007: { // 码流文件不存在（https接口） （与服务器连接失败, 请检查网络设置）
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SPC008: { // 指定码率的切片文件不存在（https接口（与服务器连接失败, 请检查网络设置））
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SCM001: { // 嗡嗡服务器访问超限（嗡嗡连接失败, 请重新加载页面）
                return new ErrorMessage(errorMsg, true, error.commonflag);
            }
            case SSR002: { // 视频不存在
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SSR003: { // 视频未开播
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SSR004: { // 视频已下架
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SCM002: { // call back处理失败（发生致命错误, 请稍后再重新加载页面）
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case SLI002: { // 获取不到收藏列表数据（收藏出错，请重试）
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            case STV001: { // 暂未查询到电视台节目单
                return new ErrorMessage(errorMsg, false, error.commonflag);
            }
            // Every other entry, including NULL for an empty code and SSC002, uses errorMsg if it
            // is not blank, otherwise the generic unknown text.
            default: {
                if (!com.letv.core.utils.StringUtils.isBlank(errorMsg)) {
                    return new ErrorMessage(errorMsg, false, error.commonflag);
                }
                return new ErrorMessage(context.getString(R.string.tv_data_error_code_unknow), false, error.commonflag);
            }
        }
    }

    /**
     * 根据错误码生成对应的错误信息
     *
     * @param context 上下文
     * @param code 错误码
     * @return 错误信息，SUC001、SUC002时为null
     */
    public static ErrorMessage generateErrorMessage(Context context, String code) {
        // Uses built-in resource text only. It has the same null cases and the same canRetry
        // choices as the three-argument overload. It adds an SSC002 case but has no STV001 case,
        // so STV001 gets the generic unknown text here.
        ErrorCodeEnum error = ErrorCodeEnum.getResourceId(code);
        switch (error) {
            case RWL001: { // 与服务器连接失败
                return new ErrorMessage(context.getString(R.string.error_rwl001), true, error.commonflag);
            }
            case RWL002: { // 无法连接本地网络，请检测网络连接(RWL002)
                return new ErrorMessage(context.getString(R.string.error_rwl002_page), true, error.commonflag);
            }
            case UNKNOW: { // 未知错误
                return new ErrorMessage(context.getString(R.string.code_error_data), true, error.commonflag);
            }
            case JSONERROR: { //解析数据错误
                return new ErrorMessage(context.getString(R.string.code_error_data), true, error.commonflag);
            }
            case SUC001: // 没有符合条件的结果
            case SUC002: { // 暂无预告信息
                return null;
            }
            case SPC009: { // 请求播放地址
                return new ErrorMessage(context.getString(R.string.error_spc009), true, error.commonflag);
            }
            case SPC006: {
                return new ErrorMessage(context.getString(R.string.error_spc006), true, error.commonflag);
            }
            case SPC007: { // 码流文件不存在（https接口） （与服务器连接失败, 请检查网络设置）
                return new ErrorMessage(context.getString(R.string.error_spc007), false, error.commonflag);
            }
            case SPC008: { // 指定码率的切片文件不存在（https接口（与服务器连接失败, 请检查网络设置））
                return new ErrorMessage(context.getString(R.string.error_spc008), false, error.commonflag);
            }
            case SCM001: { // 嗡嗡服务器访问超限（嗡嗡连接失败, 请重新加载页面）
                return new ErrorMessage(context.getString(R.string.error_scm001), true, error.commonflag);
            }
            case SSR002: { // 视频不存在
                return new ErrorMessage(context.getString(R.string.error_ssr002), false, error.commonflag);
            }
            case SSR003: { // 视频未开播
                return new ErrorMessage(context.getString(R.string.error_ssr003), false, error.commonflag);
            }
            case SSR004: { // 视频已下架
                return new ErrorMessage(context.getString(R.string.error_ssr004), false, error.commonflag);
            }
            case SCM002: { // call back处理失败（发生致命错误, 请稍后再重新加载页面）
                return new ErrorMessage(context.getString(R.string.error_scm002), false, error.commonflag);
            }
            case SLI002: { // 获取不到收藏列表数据（收藏出错，请重试）
                return new ErrorMessage(context.getString(R.string.error_sli002), false, error.commonflag);
            }
            case SUC003: {
                return new ErrorMessage(context.getString(R.string.error_suc003), false, error.commonflag);
            }
            case SSC002: { // 没有版权
                return new ErrorMessage(context.getString(R.string.error_ssc002), false, error.commonflag);
            }
            // Unlisted codes, NULL included, never carry the caller's text here, and canRetry is
            // false.
            default: {
                return new ErrorMessage(context.getString(R.string.tv_data_error_code_unknow), false, error.commonflag);
            }
        }
    }

    /**
     * The result of generateErrorMessage: the text to show, whether a retry makes sense, and a
     * copy of the entry's commonflag.
     */
    public static class ErrorMessage {
        private String errorMsg;
        private boolean canRetry;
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

    public static ToastCallback getToastCallback() {
        return sToastCallback;
    }

    /**
     * Replaces the toast hook for the whole process. Passing null restores the LetvToast default.
     */
    public static void setToastCallback(ToastCallback toastCallback) {
        sToastCallback = toastCallback;
    }
}
