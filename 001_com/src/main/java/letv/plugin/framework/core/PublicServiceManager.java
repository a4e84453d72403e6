package letv.plugin.framework.core;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects the host and its widgets share by name; cleared when the framework exits.
 */
public final class PublicServiceManager {
    private static final Map<String, Object> sServices = new HashMap<>();
    private static final PublicServiceManager sInstance = new PublicServiceManager();

    public static PublicServiceManager getInstance() {
        return sInstance;
    }

    /**
     * The binder shared under the name of the given interface, or null when none is.
     */
    public synchronized IBinder getService(Class<?> service) {
        // Keyed by the fully qualified interface name; an object stored there that isn't an
        // IBinder reads as null.
        Object binder = sServices.get(service.getName());
        return binder instanceof IBinder ? (IBinder) binder : null;
    }

    static synchronized void clearOnDestroy() {
        // After this, every getService returns null.
        sServices.clear();
    }
}
