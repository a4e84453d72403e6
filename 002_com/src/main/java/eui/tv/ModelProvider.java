/*
 * Returns the TV model string, from the Letv manager on Letv devices and from TvModelProvider's
 * service and property fallbacks otherwise.
 */
package eui.tv;

import eui.tv.letv.LetvTvManager;
import eui.tv.proxy.TvModelProvider;

public final class ModelProvider {

    private static TvLogger log = TvLogger.create("tvmanager", "TvManager");

    public static String getModel() {
        if (PlatformCheck.isLetvDevice) {
            return LetvTvManager.getModel();
        } else {
            return TvModelProvider.getModel();
        }
    }

}
