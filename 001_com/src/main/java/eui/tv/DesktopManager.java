/*
 * Gathers the constants shared by desktop code (the lock provider URI, its columns and status
 * values, the port switch action and its extras, desktop names and indices, and input port names)
 * and exposes a static facade over two backends. Every method tests DeviceUtil.isLetvDevice at
 * call time, forwards its arguments unchanged to LetvDesktopManager or ThirdDesktopManager, and
 * returns that result as is. Apart from a logger no state lives here, so anything stored through a
 * setter is held by whichever backend was chosen, and a later getter reaches it only if the flag
 * still selects that backend.
 */
package eui.tv;

import eui.tv.letv.LetvDesktopManager;
import eui.tv.third.ThirdDesktopManager;

import java.util.Map;

/**
 * Desktop
 */
public class DesktopManager {
    private static final LogUtils sLogger = LogUtils.getInstance("desktop", "DesktopManager");
    /**
     * The service name of Desktop
     */
    public static final String SERVICE_NAME = "desktop_manager";



    //-----------------------------------------------------------------
    // Desktop lock provider & columns
    //-----------------------------------------------------------------
    /**
     * EUI定义的Desktop Lock Provider URI
     * 通过此Provider可以获取desktop的锁定状态
     */
    public static final String DESKTOP_LOCK_URI = "content://com.quadatec.helper.DesktopLockProvider/desktoplock";

    /**
     * EUI定义的Desktop Lock 对应于以上Provider中的Table Field Tag，
     * 类型为String，内容类似"box","signal"，"search"等
     */
    public static final String DESTOP_LOCK_TAG = "tag";

    /**
     * EUI定义的Desktop Lock 对应于以上Provider中的Table Field Status，
     * 类型为String，内容为"1"或"0"
     */
    public static final String DESTOP_LOCK_STATUS = "status";

    /**
     * EUI定义的Desktop Lock Status 常量，0表示未锁定
     */
    public static final String DESKTOP_STATUS_UNLOCKED = "0";

    /**
     * EUI定义的Desktop Lock Status 常量，1表示锁定
     */
    public static final String DESKTOP_STATUS_LOCKED = "1";

    //-----------------------------------------------------------------
    // Helper
    //-----------------------------------------------------------------
    /**
     * Desktop Launcher包名
     */
    public static final String LAUNCHER_PACKAGENAME = "com.quadatec.launcher";

    /**
     * 切换端口的Action
     */
    public static final String ACTION_SWITCH_PORT = "com.letv.desktop.action.switch_port";

    /**
     * Desktop 切换所需的额外字段，表示切换的方向
     */
    public static final String EXTRA_DIRECTION = "extraDirection";

    /**
     * Desktop 切换所需的额外字段，表示要切到哪一个page
     */
    public static final String EXTRA_PAGE = "extraPage";

    /**
     * Desktop 切换所需的额外字段，表示切换时是否要带动画
     */
    public static final String EXTRA_WITH_ANIM = "extraWithAnim";

    /**
     * Desktop 切换所需的额外字段，指定切换目标port名称
     */
    public static final String EXTRA_PORT = "extraPort";

    /**
     * Desktop 切换所需的额外字段，指定切换目标desktop的index值
     */
    public static final String EXTRA_DESKTOP_INDEX = "toDesktopIndex";

    /**
     * Desktop 切换所需的额外字段，指定切换目标desktop的name值
     */
    public static final String EXTRA_DESKTOP_NAME = "toDesktopName";

    //-----------------------------------------------------------------
    // Desktop Tag Group
    //-----------------------------------------------------------------
    public static final String DESKTOP_NAME_SIGNAL = "signal";
    /**
     * The lock provider's tag column holds strings of this kind, such as "box", "signal" and
     * "search", so these values can be compared with it directly; note the on-demand desktop is
     * spelled "vod".
     */
    public static final String DESKTOP_NAME_SEARCH = "search";
    public static final String DESKTOP_NAME_LIVE = "live";
    public static final String DESKTOP_NAME_APP = "app";
    public static final String DESKTOP_NAME_ONDEMAND = "vod";
    public static final String DESKTOP_NAME_BOX = "box";
    /**
     * -1 lies outside the 0 to 5 range used by the indices below, so it cannot collide with a real
     * desktop index.
     */
    public static final int DESKTOP_INVALID = -1;
    /**
     * The indices do not follow the declaration order of the names: box is 1 and search is 2, so
     * map through these constants rather than by list position.
     */
    public static final int DESKTOP_SIGNAL = 0;
    public static final int DESKTOP_SEARCH = 2;
    public static final int DESKTOP_BOX = 1;
    public static final int DESKTOP_TV = 3;
    public static final int DESKTOP_ONDEMAND = 4;
    public static final int DESKTOP_APP = 5;

    /**
     * Read as an inclusive range, 2 to 5 covers search, TV, on-demand and app but leaves out
     * signal (0) and box (1).
     */
    public static final int DESKTOP_LAUNCHER_MIN = 2;
    public static final int DESKTOP_LAUNCHER_MAX = 5;

    //-----------------------------------------------------------------
    // Port Name
    //-----------------------------------------------------------------
    public static final String PORT_HDMI = "HDMI";
    /**
     * The numbered HDMI names contain a space, as in "HDMI 1", and differ from the bare "HDMI", so
     * string comparisons must match exactly.
     */
    public static final String PORT_HDMI1 = "HDMI 1";
    public static final String PORT_HDMI2 = "HDMI 2";
    public static final String PORT_HDMI3 = "HDMI 3";
    public static final String PORT_YPBPR = "YPBPR";
    public static final String PORT_VGA = "VGA";
    public static final String PORT_TV = "Analog TV";
    public static final String PORT_CVBS = "Composite";
    public static final String PORT_LE_SOURCE = "LE SOURCE";
    public static final String PORT_LETV = "Super TV";

    public static final String PORT_DTV = "Digital TV";

    //-----------------------------------------------------------------
    // Common
    //-----------------------------------------------------------------

    /**
     * 设置当前desktop环境的根可见性.
     */
    public static void setCurrentDesktopVisibility(boolean show)
    {
        // The branch is chosen on each call, so if DeviceUtil.isLetvDevice is reassigned, the next
        // call goes to the other backend.
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setCurrentDesktopVisibility(show);
        } else {
            ThirdDesktopManager.setCurrentDesktopVisibility(show);
        }
    }

    /**
     * 获取可用的desktop tag列表.
     * @return 返回当前可用的全部desktop tag列表
     */
    public static String[] getEnabledDesktopTags()
    {
        // The array comes back exactly as the backend returns it; this layer neither copies it nor
        // checks it for null.
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getEnabledDesktopTags() :
                ThirdDesktopManager.getEnabledDesktopTags();
    }

    /**
     * Names and tags are separate lists with separate getters and setters, and nothing in this
     * layer keeps the two aligned.
     */
    public static String[] getEnabledDesktopNames()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getEnabledDesktopNames() :
                ThirdDesktopManager.getEnabledDesktopNames();
    }

    /**
     * 获取全部desktop tag.
     * @return 获取的desktop tag 列表
     */
    public static String[] getAllDesktopTags()
    {
        // setAllDesktopTags below writes through the same flag test, so the two only meet when
        // both calls pick the same backend.
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getAllDesktopTags() :
                ThirdDesktopManager.getAllDesktopTags();
    }

    public static String[] getAllDesktopNames()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getAllDesktopNames() :
                ThirdDesktopManager.getAllDesktopNames();
    }

    /**
     * Counterpart of setLockedDesktopTags; both pass through the same flag test.
     */
    public static String[] getLockedDesktopTags()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getLockedDesktopTags() :
                ThirdDesktopManager.getLockedDesktopTags();
    }

    /**
     * The map is handed back without copying or wrapping; its keys and values are whatever the
     * backend puts in it.
     */
    public static Map<String, String> getAllLockedDesktopMap()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getAllLockedDesktopMap() :
                ThirdDesktopManager.getAllLockedDesktopMap();
    }

    /**
     * 根据tag来切换到指定的desktop.
     * @return 返回值表示是否动作成功
     */
    public static boolean switchDesktopByTag(String tag, boolean noAnim)
    {
        // noAnim is forwarded unchanged; its sense is the opposite of the name of the
        // EXTRA_WITH_ANIM extra, so take care when turning one into the other.
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.switchDesktopByTag(tag, noAnim) :
                ThirdDesktopManager.switchDesktopByTag(tag, noAnim);
    }

    /**
     * 获取支持的输入源列表.
     */
    public static String[] getSupportInput()
    {
        // No mapping happens here, so the returned entries match the PORT_ constants only if the
        // backend uses those same strings.
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getSupportInput() :
                ThirdDesktopManager.getSupportInput();
    }

    /**
     * This getter and the setter below take and return a plain desktop string with no validation
     * in this layer.
     */
    public static String getCurrentDesktopScreen()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getCurrentDesktopScreen() :
                ThirdDesktopManager.getCurrentDesktopScreen();
    }

    public static void setCurrentDesktopScreen(String desktop)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setCurrentDesktopScreen(desktop);
        } else {
            ThirdDesktopManager.setCurrentDesktopScreen(desktop);
        }
    }

    public static String getMainDesktopTag()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getMainDesktopTag() :
                ThirdDesktopManager.getMainDesktopTag();
    }

    public static boolean isCurrentDesktopShowed()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.isCurrentDesktopShowed() :
                ThirdDesktopManager.isCurrentDesktopShowed();
    }

    /**
     * The port name is neither checked against the PORT_ constants here nor normalised, so spacing
     * and case must already match.
     */
    public static String getCurrentPortName()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getCurrentPortName() :
                ThirdDesktopManager.getCurrentPortName();
    }

    public static void setCurrentPortName(String portName)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setCurrentPortName(portName);
        } else {
            ThirdDesktopManager.setCurrentPortName(portName);
        }
    }

    /**
     * The boolean comes from the backend; there is no bounds or wraparound logic in this layer.
     */
    public static boolean switchToLeftDesktop()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.switchToLeftDesktop() :
                ThirdDesktopManager.switchToLeftDesktop();
    }

    public static boolean switchToRightDesktop()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.switchToRightDesktop() :
                ThirdDesktopManager.switchToRightDesktop();
    }

    /**
     * The name is forwarded unchanged, so a null or empty value reaches the backend as given.
     */
    public static boolean switchToSignalDesktop(String name)
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.switchToSignalDesktop(name) :
                ThirdDesktopManager.switchToSignalDesktop(name);
    }

    public static boolean detectInputSource(String name)
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.detectInputSource(name) :
                ThirdDesktopManager.detectInputSource(name);
    }

    /**
     * The count is the backend's int; this layer supplies no default for an unknown desktop
     * string.
     */
    public static int getProgramCount(String desktop)
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getProgramCount(desktop) :
                ThirdDesktopManager.getProgramCount(desktop);
    }

    /**
     * The array is passed by reference, so changing it after the call may alter what the backend
     * sees, depending on whether the backend copies it.
     */
    public static void setAllDesktopTags(String[] tags)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setAllDesktopTags(tags);
        } else {
            ThirdDesktopManager.setAllDesktopTags(tags);
        }
    }

    /**
     * Enabled tags and enabled names are set by separate calls, and each call is routed
     * independently.
     */
    public static void setEnabledDesktopTags(String[] tags)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setEnabledDesktopTags(tags);
        } else {
            ThirdDesktopManager.setEnabledDesktopTags(tags);
        }
    }

    public static void setLockedDesktopTags(String[] tags)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setLockedDesktopTags(tags);
        } else {
            ThirdDesktopManager.setLockedDesktopTags(tags);
        }
    }

    public static void setAllDesktopNames(String[] names)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setAllDesktopNames(names);
        } else {
            ThirdDesktopManager.setAllDesktopNames(names);
        }
    }

    public static void setEnabledDesktopNames(String[] names)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setEnabledDesktopNames(names);
        } else {
            ThirdDesktopManager.setEnabledDesktopNames(names);
        }
    }

    /**
     * isStorageMode below reads the mode back through the same flag test.
     */
    public static void setStorageMode(boolean storageMode)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setStorageMode(storageMode);
        } else {
            ThirdDesktopManager.setStorageMode(storageMode);
        }
    }

    public static boolean isStorageMode()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.isStorageMode() :
                ThirdDesktopManager.isStorageMode();
    }

    /**
     * The main tag is not checked here against the enabled or all-tags lists.
     */
    public static void setMainDesktopTag(String tag)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setMainDesktopTag(tag);
        } else {
            ThirdDesktopManager.setMainDesktopTag(tag);
        }
    }

    /**
     * The count passes through without a range check, so zero or negative values reach the
     * backend.
     */
    public static void setMiniDesktopCount(int desktopCount)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setMiniDesktopCount(desktopCount);
        } else {
            ThirdDesktopManager.setMiniDesktopCount(desktopCount);
        }
    }

    public static int getMiniDesktopCount()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.getMiniDesktopCount() :
                ThirdDesktopManager.getMiniDesktopCount();
    }


    /**
     * Despite its verb-like name, this takes no argument and returns the backend's boolean; it
     * pairs by name with setSwitchToDefaultBySTR below.
     */
    public static boolean switchToDefaultBySTR()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.switchToDefaultBySTR() :
                ThirdDesktopManager.switchToDefaultBySTR();
    }

    public static void setSwitchToDefaultBySTR(boolean isEnable)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setSwitchToDefaultBySTR(isEnable);
        } else {
            ThirdDesktopManager.setSwitchToDefaultBySTR(isEnable);
        }
    }

    /**
     * Together with hasMonitorModeConfirmBackEvent, this forms another set-and-query pair routed
     * through the same flag test.
     */
    public static void setMonitorModeConfirmBackEvent(boolean isEnable)
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.setMonitorModeConfirmBackEvent(isEnable);
        } else {
            ThirdDesktopManager.setMonitorModeConfirmBackEvent(isEnable);
        }
    }

    public static boolean hasMonitorModeConfirmBackEvent()
    {
        return DeviceUtil.isLetvDevice ? LetvDesktopManager.hasMonitorModeConfirmBackEvent() :
                ThirdDesktopManager.hasMonitorModeConfirmBackEvent();
    }

    /**
     * Only the selected backend is called, so any cache in the other backend is left as it is.
     */
    public static void clearDesktopCache()
    {
        if (DeviceUtil.isLetvDevice) {
            LetvDesktopManager.clearDesktopCache();
        } else {
            ThirdDesktopManager.clearDesktopCache();
        }
    }
}
