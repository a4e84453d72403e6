/*
 * Reads the model from the platform LetvManager, returning null and logging a warning if the call
 * raises an Error.
 */
package eui.tv.letv;

import com.android.letvmanager.LetvManager;

import eui.tv.TvLogger;

public final class LetvTvManager {

    private static TvLogger log = TvLogger.create("tvmanager", "LetvTvManager");

    public static String getLetvModel() {
        String model = null;
        try {
           model = LetvManager.getLetvModel();
        } catch (Error e) {
            log.warn("getModel: " + e.getMessage());
        }
        return model;
    }
}
