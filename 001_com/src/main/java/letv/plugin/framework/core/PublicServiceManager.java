package letv.plugin.framework.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects the host and its widgets share by name; cleared when the framework exits.
 */
final class PublicServiceManager {
    private static final Map<String, Object> sServices = new HashMap<>();

    static synchronized void clearOnDestroy() {
        sServices.clear();
    }
}
