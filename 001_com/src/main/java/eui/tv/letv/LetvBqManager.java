/*
 * Static facade over one BqMonitorManager instance, fetched once when the class initializes and
 * shared by every call. Each method forwards its arguments unchanged and returns the manager's
 * result. Nothing is caught here, so any exception the manager throws reaches the caller.
 */
package eui.tv.letv;

import com.quadatec.bianque.BqMonitorManager;

public class LetvBqManager {
    private static BqMonitorManager mBqMonitorManager = BqMonitorManager.getInstance();

    public final static int REPORT_INDEX = 1;
    public final static int REPORT_EVENT = 2;

    public static boolean canReport(String host, int verb) {
        return mBqMonitorManager.canReport(host, verb);
    }

    public static String getSpecificConfig(String host, int verb) {
        return mBqMonitorManager.getSpecificConfig(host, verb);
    }

    public static int reportIndex(String index, String json) {
        return mBqMonitorManager.reportIndex(index, json);
    }

    public static int reportEvent(String evevntName, String json) {
        return mBqMonitorManager.reportEvent(evevntName, json);
    }

}
