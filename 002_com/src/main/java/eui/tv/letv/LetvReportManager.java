/*
 * Lazily creates one wrapper around the platform LetvManager and forwards events to it, turning
 * any Error into a false result and a warning.
 */
package eui.tv.letv;

import android.content.Context;

import com.android.letvmanager.LetvManager;

import eui.tv.TvLogger;

import java.util.HashMap;

public final class LetvReportManager {

    private static LetvReportManager instance = null;
    private static TvLogger log = TvLogger.create("report", "LetvReportManager");
    private LetvManager letvManager;

    private LetvReportManager(Context context) {
        // Catching Error covers a LetvManager that cannot be loaded or built at run time;
        // letvManager then stays null.
        try {
            letvManager = new LetvManager(context);
        } catch (Error e) {
            log.warn("LetvReportManager: " + e.getMessage());
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the Context from the first
     * call is the one used.
     */
    public static synchronized LetvReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new LetvReportManager(context);
        }
        return instance;
    }

    /**
     * A null letvManager makes this return false without reporting.
     */
    public final boolean reportEvent(String category, String action, String label, HashMap<String, String> params) {
        boolean reported;
        if (letvManager == null) {
            return false;
        }
        try {
            // The params map is handed to the platform manager as given.
            letvManager.reportEvent(category, action, label, params);
            reported = true;
        } catch (Error e) {
            reported = false;
            log.warn("reportAgnes: " + e.getMessage());
        }
        return reported;
    }
}
