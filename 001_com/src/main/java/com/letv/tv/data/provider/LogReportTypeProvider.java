/*
 * Holds the server's log-report type configuration in a static field and builds the model for a
 * log upload. The one-argument requestLogReportType sends a request with a ten-minute cache time,
 * and its inner callback stores the reply data in sLogReportResponse. getLogReportTypeList reads
 * that data by category number, and setLogReportResponce can also set it directly. The
 * two-argument form hands the reply to the caller's callback instead. clear drops the stored data,
 * the shared instance and the inner callback, so the next getInstance builds a fresh instance;
 * buildLogReportModel is static and combines fixed ids, app, ROM, login and network details, the
 * caller's ids and a device-specific log directory.
 */
package com.letv.tv.data.provider;

import android.content.Context;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.core.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.http.model.LogReportResponse;
import com.letv.tv.http.model.LogReportType;
import com.letv.tv.http.parameter.LogReportParameter;
import com.letv.tv.http.request.LogReportRequest;
import com.letv.tv.model.LogReportModel;

import java.util.List;

public class LogReportTypeProvider {

    private static final String APPID = "PxFn";
    private static final String UPTYPE = "2";

    /**
     * 10 * 60 * 1000 = 600000 milliseconds, i.e. ten minutes, passed to execute by both request
     * methods.
     */
    private static final long CACHE_TIME = 10 * 60 * 1000;

    /**
     * Directories returned by getPath and set as the model's path.
     */
    private static final String LOG_PATH_X60 = "/sdcard/Log/";
    private static final String LOG_PATH_OTHER = "/data/Logs/";

    /**
     * Static, so it is shared by every instance; null until a reply arrives or
     * setLogReportResponce is called, and again after clear.
     */
    private static LogReportResponse sLogReportResponse;
    /**
     * Callback used by the one-argument requestLogReportType; clear sets it to null.
     */
    private LogReportTypeResponseTaskCallBack callBack = new LogReportTypeResponseTaskCallBack();
    private static LogReportTypeProvider sLogReportTypeProvider;

    /**
     * 设置获取的数据
     */
    public void setLogReportResponce(LogReportResponse logReportResponce) {
        sLogReportResponse = logReportResponce;
    }

    /**
     * 0-4 分别对应 play、playlog、search、detail、common 打点类型
     */
    public List<LogReportType> getLogReportTypeList(int type) {
        if (sLogReportResponse == null) {
            return null;
        }
        List<LogReportType> reportTypes;
        // Example: type 2 returns getSearch(); any number outside 0 to 4 takes the default branch
        // and the method returns null.
        switch (type) {
            case 0:
                reportTypes = sLogReportResponse.getPlay();
                break;
            case 1:
                reportTypes = sLogReportResponse.getPlaylog();
                break;
            case 2:
                reportTypes = sLogReportResponse.getSearch();
                break;
            case 3:
                reportTypes = sLogReportResponse.getDetail();
                break;
            case 4:
                reportTypes = sLogReportResponse.getCommon();
                break;
            default:
                reportTypes = null;
                break;
        }
        // An empty list is turned into null, so callers only need a null check to know there is
        // nothing to report for that type.
        if (reportTypes != null && reportTypes.size() > 0) {
            Logger.print("LogReportTypeProvider", "getLogReportTypeList:type:" + type + ";reportTypeList:"
                    + reportTypes.size());
            return reportTypes;
        } else {
            return null;
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        Logger.print("LogReportTypeProvider", "clear data");
        sLogReportResponse = null;
        sLogReportTypeProvider = null;
        // The instance field is also cleared, so the next getInstance call creates a new provider
        // with a new callback.
        callBack = null;
    }

    /**
     * 获取 LogReportProvider 实例
     */
    public synchronized static LogReportTypeProvider getInstance() {
        if (sLogReportTypeProvider == null) {
            sLogReportTypeProvider = new LogReportTypeProvider();
        }
        return sLogReportTypeProvider;
    }

    /**
     * 请求上报打点信息
     */
    public void requestLogReportType(Context mContext) {
        LogReportRequest logReportRequest = new LogReportRequest(mContext, callBack);
        logReportRequest.execute(new LogReportParameter().combineParams(), true, CACHE_TIME);
    }

    /**
     * Same request and cache time, but the reply goes only to the given callback, so
     * sLogReportResponse is not updated by this path.
     */
    public void requestLogReportType(Context mContext, TaskCallBack callBack) {
        LogReportRequest logReportRequest = new LogReportRequest(mContext, callBack);
        logReportRequest.execute(new LogReportParameter().combineParams(), true, CACHE_TIME);
    }

    private class LogReportTypeResponseTaskCallBack implements TaskCallBack {
        @Override
        public void callback(int code, String msg, String errorCode, Object obj) {
            Logger.print("LogReportTypeProvider", "code:" + code + ";msg:" + msg + ";errorCode:" + errorCode + ";obj:"
                    + obj);
            if (code == 0 && obj != null) {
                // Unchecked cast that expects a CommonResponse of LogReportResponse whenever code
                // is 0; a failed reply only logs and keeps the previously stored data.
                CommonResponse<LogReportResponse> response = (CommonResponse<LogReportResponse>) obj;
                sLogReportResponse = response.getData();
            } else {
                Logger.print("LogReportTypeProvider", "error,errorCode:" + errorCode + ";msg:" + msg);
            }
        }
    }

    /**
     * 构建上报打点model
     */
    public static LogReportModel buildLogReportModel(Context context, String pId, String vId, String liveId,
                                                     String pageId, String albumName, String videoName, String liveVideoName) {
        LogReportModel model = new LogReportModel();
        model.setUpType(UPTYPE);
        model.setAppId(APPID);
        model.setAppVersion(SystemUtil.getVersionName(context));
        model.setRomVersion(AppConfigUtils.getRomVersion());
        model.setUserId(LeLoginUtils.getUid());
        model.setUserName(LeLoginUtils.getUserName());
        // Login status is sent as the string "1" or "0".
        model.setUserLogin(LeLoginUtils.isLogin() ? "1" : "0");
        model.setPid(pId);
        model.setVid(vId);
        model.setLiveId(liveId);
        model.setPageId(pageId);
        model.setAblumName(albumName);
        model.setVideoName(videoName);
        model.setLiveVideoName(liveVideoName);
        model.setNetType(SystemUtil.getNetType(context));
        model.setPath(getPath());
        return model;
    }

    /**
     * 区分x60，以外的盒子
     */
    private static String getPath() {
        // Example: DEVICE_X60 or DEVICE_MAX70 gives /sdcard/Log/, DEVICE_X450 gives /data/Logs/,
        // and any device type not listed also falls back to /sdcard/Log/.
        switch (DevicesUtils.getDeviceType()) {
            case DEVICE_MAX70:
            case DEVICE_X60:
                return LOG_PATH_X60;
            case DEVICE_MAX365:
            case DEVICE_MAX3120:
            case DEVICE_MAX470:
            case DEVICE_UMAX120S:
            case DEVICE_UMAX85:
            case DEVICE_S40:
            case DEVICE_S50:
            case DEVICE_S240F:
            case DEVICE_S250F:
            case DEVICE_S250U:
            case DEVICE_S255U:
            case DEVICE_X340S:
            case DEVICE_X343S:
            case DEVICE_X365:
            case DEVICE_X355P:
            case DEVICE_X440:
            case DEVICE_X443:
            case DEVICE_X443P:
            case DEVICE_X449:
            case DEVICE_X449P:
            case DEVICE_X450:
            case DEVICE_X450P:
            case DEVICE_X455:
            case DEVICE_X455C:
            case DEVICE_X465:
            case DEVICE_X465C:
                return LOG_PATH_OTHER;
            default:
                return LOG_PATH_X60;
        }
    }
}
