/*
 * Routes bq reporting calls (index and event reports, the report check and the per-type config
 * lookup) to LetvBqManager or ThirdBqManager, chosen on each call by DeviceUtil.isLetvDevice;
 * arguments and results pass through unchanged.
 */
package eui.tv;

import com.quadatec.bianque.BqMonitorManager;

import eui.tv.letv.LetvBqManager;
import eui.tv.third.ThirdBqManager;

public class BqManager {
    private static BqMonitorManager mBqMonitorManager = BqMonitorManager.getInstance();
    public static final int REPORT_INDEX = 0x01;
    public static final int REPORT_EVENT = 0x02;

    /**
     * The same JSON string and conf file path go to whichever backend is chosen, and the int
     * returned is that backend's own value, with no mapping here.
     */
    public static int reportIndex(String jsonStr, String bqConfFile) {
        return DeviceUtil.isLetvDevice ? LetvBqManager.reportIndex(jsonStr, bqConfFile) :
                ThirdBqManager.reportIndex(jsonStr, bqConfFile);
    }

    public static int reportEvent(String jsonStr, String bqConfFile) {
        return DeviceUtil.isLetvDevice ? LetvBqManager.reportEvent(jsonStr, bqConfFile) :
                ThirdBqManager.reportEvent(jsonStr, bqConfFile);
    }

    public static boolean canReport(String bqConfFile, int reportType) {
        return DeviceUtil.isLetvDevice ? LetvBqManager.canReport(bqConfFile, reportType) :
                ThirdBqManager.canReport(bqConfFile, reportType);
    }

    public static String getSpecificConfig(String bqConfFile, int reportType) {
        return DeviceUtil.isLetvDevice ? LetvBqManager.getSpecificConfig(bqConfFile, reportType) :
                ThirdBqManager.getSpecificConfig(bqConfFile, reportType);
    }
}
