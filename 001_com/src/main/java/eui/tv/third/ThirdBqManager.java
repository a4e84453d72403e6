/*
 * Forwards reporting calls to the service registered as TV_SYSTEM_BQMANAGER_SERVICE. Each public
 * method first refreshes the cached proxy, then delegates. If the service is missing or any
 * exception is thrown, it prints the stack trace and returns 0, false or null.
 */
package eui.tv.third;

import android.os.ServiceManager;

import com.letv.baseservice.aidl.IThirdBqManager;

public class ThirdBqManager {
    private static IThirdBqManager thirdBqManager;

    /**
     * Looks the service up again when there is no proxy yet or its binder has died, e.g. after the
     * service process restarted. If the service is not registered, asInterface gets null and the
     * field stays null.
     */
    private static void getThirdBqManager() {
        if (thirdBqManager == null || !thirdBqManager.asBinder().isBinderAlive()) {
            thirdBqManager = IThirdBqManager.Stub.asInterface(ServiceManager.getService(ThirdConstant.TV_SYSTEM_BQMANAGER_SERVICE));
        }
    }

    public static int reportIndex(String index, String value) {
        getThirdBqManager();
        if (thirdBqManager != null) {
            try {
                return thirdBqManager.reportIndex(index, value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }

    public static int reportEvent(String module, String reason) {
        getThirdBqManager();
        if (thirdBqManager != null) {
            try {
                return thirdBqManager.reportEvent(module, reason);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean canReport(String func, int level) {
        getThirdBqManager();
        if (thirdBqManager != null) {
            try {
                return thirdBqManager.canReport(func, level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * defValue is only forwarded to the service; if the call cannot be made, null is returned.
     */
    public static String getSpecificConfig(String key, int defValue) {
        getThirdBqManager();
        if (thirdBqManager != null) {
            try {
                return thirdBqManager.getSpecificConfig(key, defValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
