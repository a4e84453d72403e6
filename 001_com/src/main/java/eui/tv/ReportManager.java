package eui.tv;

import android.content.Context;

import eui.tv.letv.LetvReportManager;
import eui.tv.third.ThirdReportManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报数据相关方法实现
 * @hide
 */
public class ReportManager {
    /**
     * Shared instance created by getInstance; the class itself has no other static state.
     */
    private static ReportManager sReportManager;
    private Context mContext;

    /**
     * The constructor is public, so instances other than the shared one can still be created, each
     * keeping its own context.
     */
    public ReportManager(Context context) {
        this.mContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context from the
     * first call is kept and later contexts are ignored.
     */
    public static synchronized ReportManager getInstance(Context context) {
        if (sReportManager == null) {
            sReportManager = new ReportManager(context);
        }
        return sReportManager;
    }

    /**
     * 上传日志
     *
     * @param appId 区分上传的产品名
     * @param type  上传日志的类型
     * @param log   上传日志的内容
     * @return true：上传成功，false：上传失败
     */
    public boolean reportLog(String appId, String type, String log) {
        // On third-party devices the type argument is not forwarded; only appId and log reach
        // reportToHttp.
        return (DeviceUtil.isLetvDevice) ? LetvReportManager.getInstance(mContext).reportLog(appId, type, log):
                ThirdReportManager.getInstance(mContext).reportToHttp(appId, log);
    }

    /**
     * 向第三方平台汇报数据
     *
     * @param showType 显示方式
     * @param context  上传内容体
     * @param data     需要上传的数据
     * @return true：上传成功，false，上传失败
     */
    public boolean reportThird(String showType, String context, Map<String, String> data) {
        // ret stays true unless the Letv backend sets it.
        boolean ret = true;
        if (DeviceUtil.isLetvDevice) {
            ret = LetvReportManager.getInstance(mContext).reportThird(showType, context, data);
        } else {
            ThirdReportManager.getInstance(mContext).reportToThird(showType, context, data);
        }
        return ret;
    }

    /**
     * 向Agnes平台发送上报
     * @param modId     模块Id
     * @param showType  显示格式
     * @param context   数据体内容
     * @param values    多个键值的值
     * @return true：上报成功，false：上报失败
     */
    public boolean reportAgnes(String modId, String showType, String context, HashMap<String, String> values) {
        // ret starts as true and only the Letv call can change it.
        boolean ret = true;
        if (DeviceUtil.isLetvDevice) {
            ret = LetvReportManager.getInstance(mContext).reportAgnes(modId, showType, context, values);
        } else {
            ThirdReportManager.getInstance(mContext).reportToAgnes(modId, showType, context, values);
        }
        return ret;
    }

    /**
     * 批量agnes上报接口
     * @param projectId      工程项目Id
     * @param modIds         上报数据信息Id
     * @param showTypes      各modId 对应的显示类型
     * @param contents       各modId 对应的内容体
     * @return true：上传成功，false：上传失败
     */
    public boolean reportAgnesByBatch(String projectId, List<String> modIds, List<String> showTypes, List<HashMap<String, String>> contents) {
        // The four lists are forwarded unchanged; no check is made here that modIds, showTypes and
        // contents have matching sizes.
        boolean ret = true;
        if (DeviceUtil.isLetvDevice) {
            ret = LetvReportManager.getInstance(mContext).reportAgnesByBatch(projectId, modIds, showTypes, contents);
        } else {
            ThirdReportManager.getInstance(mContext).reportBatchToAgnes(projectId, modIds, showTypes, contents);
        }
        return ret;
    }

    /**
     *  云平台上报
     * @param showType        显示的类型
     * @param content         上传内容体
     * @return                true：上报成功，false：上报失败
     */
    public boolean reportCloud(String showType, String content) {
        boolean ret = true;
        if (DeviceUtil.isLetvDevice) {
            // On Letv devices this goes to reportCloud; on others the same arguments go to
            // reportToStargazer.
            ret = LetvReportManager.getInstance(mContext).reportCloud(showType, content);
        } else {
            ThirdReportManager.getInstance(mContext).reportToStargazer(showType, content);
        }
        return ret;
    }

    /**
     * 向酷云平台上报
     * @param context     上下文对象
     * @param showType    显示类型
     * @param content     上传内容体
     * @return            true：上传成功，false：上传失败
     */
    public boolean reportKuyun(Context context, String showType, Map<String, String> content) {
        boolean ret = true;

        if (DeviceUtil.isLetvDevice) {
            // The context argument is forwarded as given, while the backend instance is obtained
            // with the context stored in this manager.
            ret = LetvReportManager.getInstance(mContext).reportKuyun(context, showType, content);
        } else {
            ThirdReportManager.getInstance(mContext).reportToKuyun(context, showType, content);
        }
        return ret;
    }
}
