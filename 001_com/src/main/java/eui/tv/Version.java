/*
 * Reports a fixed version name and code; the support getters return the same two constants.
 */
package eui.tv;

import android.os.RemoteException;

public class Version {
    private final static String VERSION_NAME = "3.0.01";
    private final static int VERSION_CODE = 3001;
    static LogUtils logger = LogUtils.getInstance("LetvVersion");

    /**
     * Declares RemoteException, so callers must catch or rethrow it, though the body only returns
     * the constant.
     */
    public static String getVersionName() throws RemoteException {
        return Version.VERSION_NAME;
    }

    public static int getVersionCode() {
        return Version.VERSION_CODE;
    }

    public static int getSupportVersionCode() {
        return VERSION_CODE;
    }

    public static String getSupportVersionName() {
        return Version.VERSION_NAME;
    }
}
