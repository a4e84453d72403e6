/*
 * Holds one process-wide UpgradeInterface implementation. init must run with a non-null instance
 * before any getUpgrader call, and a later init replaces the earlier instance.
 */
package letv.plugin.framework.upgrade;

import com.upgrade.UpgradeInterface;

public class UpgradeProvider {

    private static UpgradeInterface sUpgradeImpl;

    private UpgradeProvider() {
    }

    public static void init(UpgradeInterface upgradeImpl) {
        if (upgradeImpl == null) {
            throw new IllegalArgumentException("UpgradeProvider init error! upgradeImpl mustn't be null!");
        }
        sUpgradeImpl = upgradeImpl;
    }

    public static UpgradeInterface getUpgrader() {
        // Calling before init fails fast with IllegalArgumentException rather than handing out
        // null.
        if (sUpgradeImpl == null) {
            throw new IllegalArgumentException("UpgradeProvider sUpgradeImpl error! get method called without init!");
        }
        return sUpgradeImpl;
    }
}
