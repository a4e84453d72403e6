/*
 * Opens the log-report screen and starts log feedback. jumpToLogReportPage passes a page type and
 * a LogReportModel to LogReportTypeActivity; the second overload first builds the model from
 * separate fields. The deprecated startFeedBack fetches a help number asynchronously and then
 * submits the model's fields through the feedback request component. The three-argument overload
 * instead sends a service intent with a description string and a log directory chosen by device
 * type. Both startFeedBack overloads reject a null model with IllegalArgumentException.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.letv.component.feedback.mgr.FeedCallBack;
import com.letv.component.feedback.request.GetRequestUrl;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.activity.LogReportTypeActivity;
import com.letv.tv.component.cde.CdeUtil;
import com.letv.tv.data.provider.LogReportTypeProvider;
import com.letv.tv.model.LogReportModel;

public class LogReportTypeUtils {

    /**
     * Action of the service intent sent by the three-argument startFeedBack.
     */
    public static final String FEEDBACK_ACTION = "com.letv.action.feedback_addon";

    /**
     * Extra key for the description built as appVersion-userId-logTypeName.
     */
    public static final String FEEDBACK_DEC_KEY = "leapp_descripe";

    /**
     * Extra key for the log directory, whose value is one of the two paths below, picked by device
     * type.
     */
    public static final String LOGPATH_KEY = "addon_path";

    public static final String LOGPATH_X60 = "/mnt/sdcard/Log";

    public static final String LOGPATH_OTHER = "/data/Logs";

    public static final int FEEDBACK_TYPE = 1;

    public static final String FEEDBACK_PACKAGE_NAME = "com.quadatec.feedback";
    public static final int TYPE_PLAY = 0; //播放页面上传
    public static final int TYPE_PLAY_LOG = 1; //播放日志页面
    public static final int TYPE_SEARCH = 2; //搜索页面
    public static final int TYPE_DETAIL = 3; //详情页面
    public static final int TYPE_COMMON = 4;  //无带题参数页面（搜索历史，观看历史。。。）
    /**
     * Extra keys under which jumpToLogReportPage stores the page type and the model.
     */
    public static final String TYPE_PAGE = "logReportPage";
    public static final String REPORT_MODEL = "reportModel";
    public static final String REPORT_TYPE_MODEL = "logReportModel";

    /**
     * 进入上传日志页面
     */
    public static void jumpToLogReportPage(Context context,
                                           int type, LogReportModel logReportModel) {
        Logger.print("LogReportTypeUtils", "jumpToLogReportPage");

        Intent intent = new Intent();
        // Without an activity context, the application context is used. Starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        if (context == null) {
            context = ContextProvider.getApplicationContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(TYPE_PAGE, type);
        intent.putExtra(REPORT_MODEL, logReportModel);

        intent.setClass(context, LogReportTypeActivity.class);
        context.startActivity(intent);

    }

    public static void jumpToLogReportPage(Context context,
                                           int type, String upType, String appId, String logTypeId, String appVersion, String romVersion, String userId,
                                           String userName) {
        // The provider builds the model from the given fields and context; the type is passed
        // through unchanged.
        LogReportModel logReportModel = LogReportTypeProvider.buildLogReportModel(
                context, upType, appId, logTypeId, appVersion, romVersion, userId, userName);
        jumpToLogReportPage(context, type, logReportModel);
    }

    /**
     * 废弃
     */
    @Deprecated
    public static void startFeedBack(Context context, LogReportModel logReportModel) {


        // Checked before the async call, so a null model fails at once instead of inside the
        // callback.
        if (logReportModel == null) {
            Logger.print("LogReportTypeUtils", "startFeedBack,logReportModel is null");
            throw new IllegalArgumentException("logReportModel is null");
        }


        // Submission happens only inside this callback, so it waits for the help-number lookup. A
        // null tecId leaves the model's existing value in place.
        CdeUtil.getInstance().getHelpNumber("", new CdeUtil.GetHelpNumberCallback() {

            @Override
            public void onGetHelpNumber(String string, String tecId) {
                if (tecId != null) {
                    logReportModel.setTecId(tecId);
                    Logger.print("LogReportTypeUtils", "tecID:" + logReportModel.getTecId());
                }

                // Arguments are positional. The literal empty strings fill slots that have no
                // model field, and the callback only logs the response code.
                GetRequestUrl.getInstance().startFeedback(
                        logReportModel.getUpType(),
                        logReportModel.getAppId(),
                        logReportModel.getLogTypeId(),
                        logReportModel.getAppVersion(),
                        logReportModel.getRomVersion(),
                        logReportModel.getUserId(),
                        logReportModel.getUserName(),
                        logReportModel.getUserLogin(),
                        logReportModel.getUserLevel(),
                        logReportModel.getPid(),
                        logReportModel.getVid(),
                        logReportModel.getLiveId(),
                        logReportModel.getPageId(),
                        logReportModel.getTecId(),
                        logReportModel.getAblumName(),
                        logReportModel.getVideoName(),
                        logReportModel.getLiveVideoName(),
                        logReportModel.getLogTypeName(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        logReportModel.getNetType(),
                        "",
                        logReportModel.getPath(),
                        new FeedCallBack() {

                            @Override
                            public void response(String code) {
                                Logger.print("LogReportTypeUtils", "response:" + code);
                            }
                        }, context);
                // Logs the fields after the submit call has been made.
                printParam(logReportModel);
            }
        });
    }

    /**
     * Logs every field sent by the deprecated path as one line of name:value pairs separated by
     * semicolons.
     */
    private static void printParam(LogReportModel logReportModel) {

        Logger.print("LogReportTypeUtils", "upTYpe:" + logReportModel.getUpType()
                + ";appId:" + logReportModel.getAppId() + ";logTypeId:" + logReportModel.getLogTypeId()
                + ";appVersion:" + logReportModel.getAppVersion()
                + ";romVersion:" + logReportModel.getRomVersion()
                + ";userId:" + logReportModel.getUserId() + ";userName:"
                + logReportModel.getUserName() + ";userLogin:"
                + logReportModel.getUserLogin() + ";userLevel:"
                + logReportModel.getUserLevel()
                + ";pid:" + logReportModel.getPid()
                + ";vid:" + logReportModel.getVid()
                + ";liveId:" + logReportModel.getLiveId()
                + ";pageId:" + logReportModel.getPageId()
                + ";tecId:" + logReportModel.getTecId()
                + ";ablumName:" + logReportModel.getAblumName()
                + ";videoName:" + logReportModel.getVideoName()
                + ";liveVideoName:" + logReportModel.getLiveVideoName()
                + ";logTypeName:" + logReportModel.getLogTypeName()
                + ";netType:" + logReportModel.getNetType()
                + ";path:" + logReportModel.getPath());
    }

    public static void startFeedBack(Context context, LogReportModel logReportModel, int type) {


        if (logReportModel == null) {
            Logger.print("LogReportTypeUtils", "startFeedBack,logReportModel is null");
            throw new IllegalArgumentException("logReportModel is null");
        }

        // Example: appVersion 2.1, userId 42 and logTypeName play give "2.1-42-play". A null field
        // appears as "null" through string concatenation.
        String descri = logReportModel.getAppVersion() + "-" + logReportModel.getUserId()
                + "-" + logReportModel.getLogTypeName();

        Logger.print("LogReportTypeUtils", "startFeedBack,descri:" + descri);
        Logger.print("LogReportTypeUtils", "romVersion:" + logReportModel.getRomVersion());

        // Any exception while building or sending the intent is logged and swallowed, so callers
        // get no failure signal. Only the null-model check throws.
        try {
            Intent intent = new Intent(FEEDBACK_ACTION);
            if (isServiceApi()) {
                intent.setPackage(FEEDBACK_PACKAGE_NAME);
            }
            intent.putExtra(FEEDBACK_DEC_KEY, descri);

            String deviceType = DevicesUtils.getDevice().getType();
            // Device types x60 and max70 log under LOGPATH_X60. Every other type, including a null
            // one, uses LOGPATH_OTHER.
            if ("x60".equals(deviceType) || "max70".equals(deviceType)) {
                intent.putExtra(LOGPATH_KEY, LOGPATH_X60);
            } else {
                intent.putExtra(LOGPATH_KEY, LOGPATH_OTHER);
            }
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Exception e) {
            Logger.print("LogReportTypeUtils", "startFeedBack error");
            e.printStackTrace();
        }

    }

    /**
     * True only for SDK level 19 and above, so 18 gives false and 19 gives true. Each call logs
     * the level.
     */
    private static boolean isServiceApi() {
        int sdk = Build.VERSION.SDK_INT;
        Logger.print("LogReportTypeUtils", "Build.VERSION.SDK_INT:" + sdk);
        if (sdk >= 19) {
            Logger.print("LogReportTypeUtils", "Build.VERSION.SDK_INT >= 19");
            return true;
        }
        return false;
    }
}
