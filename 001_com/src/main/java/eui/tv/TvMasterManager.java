/*
 * Lets callers listen for activity changes, check permissions, list packages, read values and
 * configured properties, and test whether a package is illegal. Each of these forwards to
 * LetvTvMasterManager or ThirdTvMasterManager, chosen by DeviceUtil.isLetvDevice at call time.
 * Listener registration is the exception: it is forwarded only when the flag is true and is
 * silently ignored otherwise. getAllPermissionInfo is the single instance method and builds a new
 * backend object on each call, while the others are static. The lower part defines string keys, an
 * action name, STV_HANDLE_* message codes and TYPE_* list codes.
 */
package eui.tv;

import eui.tv.letv.LetvTvMasterManager;
import eui.tv.third.ThirdTvMasterManager;

import java.util.Map;

import letv.tvmaster.ITvMasterListener;

/**
 * 和TVMaster应用交互接口
 * @hide
 */
public class TvMasterManager {
    private static final LogUtils sLogger = LogUtils.getInstance("tvmaster", "TvMasterManager");
    public static final String TVMASTER_PACKAGE_NAME = "com.quadatec.helper.service";
    public static final String SERVICE_NAME = "tvmaster.service";
    public static final String SYSTEM_PACKAGE_NAME = "android";

    /**
     * When DeviceUtil.isLetvDevice is false this does nothing, so a listener registered there
     * never gets callbacks. Pair each call with unListenActivityChanged on the same listener
     * object.
     */
    public static void listenActivityChanged(ITvMasterListener listener) {
        if (DeviceUtil.isLetvDevice) {
            LetvTvMasterManager.listenActivityChanged(listener);
        }
    }

    /**
     * This is also a no-op when the flag is false, matching listenActivityChanged, so registering
     * and unregistering stay balanced on both kinds of device.
     */
    public static void unListenActivityChanged(ITvMasterListener listener) {
        if (DeviceUtil.isLetvDevice) {
            LetvTvMasterManager.unListenActivityChanged(listener);
        }
    }

    /**
     * 检查指定uid是否拥有该权限
     *
     * @param name The permission name.
     * @param uid  The UID for which to check permission.
     * @return 权限检查结果
     */
    public static int checkPermission(String name, int uid) {
        // There are two checkPermission overloads. (String, int) checks a named permission for a
        // uid, and (int, int) checks whether sourceUid may act on targetUid. Java chooses between
        // them by argument types, so two ints never reach the permission-name version.
        return (DeviceUtil.isLetvDevice) ? LetvTvMasterManager.checkPermission(name, uid) : ThirdTvMasterManager.checkPermission(name, uid);
    }

    /**
     * 判断uid是否有权限操作（如杀某个进程）
     *
     * @param targetUid
     * @param sourceUid
     * @return 是否有权限
     */
    public static int checkPermission(int targetUid, int sourceUid) {
        return (DeviceUtil.isLetvDevice) ? LetvTvMasterManager.checkPermission(targetUid, sourceUid) :ThirdTvMasterManager.checkPermission(targetUid, sourceUid);
    }

    /**
     * @return 获取所有已安装应用的包名
     */
    public static String[] getAllPackageNames(int operator) {
        return (DeviceUtil.isLetvDevice) ? LetvTvMasterManager.getAllPackageNames(operator) : ThirdTvMasterManager.getAllPackageNames(operator);
    }

    /**
     * @param uid
     * @return 获取指定uid的权限级别
     */
    public Map<String, Integer> getAllPermissionInfo(int uid) {
        // Unlike its neighbours this is an instance method, so a caller needs a TvMasterManager
        // object. Each call builds a new LetvTvMasterManager or ThirdTvMasterManager, so no
        // backend object is shared between calls.
        return (DeviceUtil.isLetvDevice) ? new LetvTvMasterManager().getAllPermissionInfo(uid) :
                new ThirdTvMasterManager().getAllPermissionInfo(uid);
    }

    public static String getValue(String key) {
        return (DeviceUtil.isLetvDevice) ? LetvTvMasterManager.getValue(key) : ThirdTvMasterManager.getValue(key);
    }

    /**
     * 判断该包是否为非法包
     *
     * @param packageName 应该去校验的packageName
     * @return true：非法包
     */
    public static boolean isIllegalApp(String packageName) {
        return (DeviceUtil.isLetvDevice) ? LetvTvMasterManager.isIllegalApp(packageName) : ThirdTvMasterManager.isIllegalApp(packageName);
    }

    public static String getConfiguredProperty(String key) {
        return (DeviceUtil.isLetvDevice) ? LetvTvMasterManager.getConfiguredProperty(key) : ThirdTvMasterManager.getConfiguredProperty(key);
    }

    /*******************                                    接口Flag值、命令值等定义              *************************************/
    /**
     * 限制启动广播列表的分隔符
     */
    public static final String RESTRICT_BOOT_INTENT_SEPARATOR = ",";
    /**
     * 通知ams不杀应用的key
     */
    public static final String NOTIFY_AMS_NOT_KILL_KEY ="notKill";
    /**
     * 向TvHelper发送binder的key
     */
    public static final String KEY_BINDER = "com.quadatec.helper.service.ams_binder";

    public static final String ACTION_START_TVMASTER_SERVICE = "com.quadatec.helper.service.action.START_HELPER_SERVICE";

    /**
     * 限制广播
     */
    public static final String KEY_RESTRICT_BOOT_INTENT = "stv.restrict_boot_intent";

    /**
     *  向tvmaster获取开关机配置获取接口key和值
     */
    public static final String KEY_SWITCH_CONFIG = "TV_AppSetupConfig--SwitchConfig";
    /**
     *  向tvmaster获取显示配置的key
     */
    public static final String KEY_DISPLAY_CONFIG = "TV_AppSetupConfig--DisplayConfig";

    /**
     * 启动tvmaster客户端
     */
    public static final int STV_HANDLE_START_TV_MASTER_CLIENT = 5;
    /**
     * 通知ams tvmaster客户端已就绪
     */
    public static final int STV_HANDLE_NOTIFY_AMS_TVMASTER_CLIENT_READY = 3;

    /**
     * 杀掉所有进程
     */
    public static final int STV_HANDLE_KILL_ALL_PROCESS = 6;

    /**
     * 通知ams tvmaster数据库已变化
     */
    public static final int STV_HANDLE_NOTIFY_AMS_TVMASTER_DB_CHANGED = 4;
    /**
     * Activity切换时的消息
     */
    public static final int STV_HANDLE_MESSAGE_ON_ACTIVITY_SWITCH = 1;
    /**
     * Activity停留时的消息
     */
    public static final int STV_HANDLE_MESSAGE_ON_ACTIVITY_STAYING = 2;
    /**
     * 向TvHelper发送消息，通知上一个APP包名
     */
    public static final int STV_HANDLE_PREVIOUS_PKG = 11;

    /**
     * TYPE_* values are list codes, not positions, and several numbers repeat. TYPE_STARTUP and
     * TYPE_SHUMEI_LOGIN_ANTI_FRAUD are both 2, and 1 and 3 are each used twice as well, so one
     * switch cannot hold both constants of a pair as separate case labels.
     */
    public static final int TYPE_ACCOUNT = 9;//账号白名单
    public static final int TYPE_ADVANCED_INSTALL = 12;//修改安装来源
    public static final int TYPE_AUTHENTICATION = 11;//鉴权白名单
    public static final int TYPE_KEEP_3RD_APP = 21;
    public static final int TYPE_KEEP_LIVE = 15;//拉活白名单
    public static final int TYPE_KEEP_PREVIOUS = 20;//点击返回键不销毁的白名单应用
    public static final int TYPE_KILLER_IO = 18;//IO卡顿检测
    public static final int TYPE_KILLER_SYSLOAD = 19;//系统负载kill应用黑名单
    public static final int TYPE_NOTKILL = 10;//后台应用无需kill白名单
    public static final int TYPE_NOT_BACKGROUND_RUN = 3;//应用不在后台运行
    public static final int TYPE_NOT_INSTALL = 1;//应用不安装
    public static final int TYPE_NOT_RUN = 16;//不运行黑名单
    public static final int TYPE_POPUP = 7;//弹窗
    public static final int TYPE_POSITION = 8;//窗口位置
    public static final int TYPE_QUICK_INSTALL = 5;//快速安装
    public static final int TYPE_SHUMEI_CHEAT_ANTI_FRAUD = 3;//作弊反欺诈
    public static final int TYPE_SHUMEI_LOGIN_ANTI_FRAUD = 2;//登录反欺诈
    public static final int TYPE_SHUMEI_REGISTER_ANTI_FRAUD = 1;//注册反欺诈
    public static final int TYPE_SILENT_INSTALL = 6;//静默安装
    public static final int TYPE_SILIENT_UNINSTALL = 4;//静默卸载
    public static final int TYPE_STARTUP = 2;//禁用应用的启动
    public static final int TYPE_UPDATE_APP = 13;//升级应用
}
