/*
 * Reports version numbers. Two are fixed: this SDK's own name and code. Two come from LetvManager:
 * the SDK name and code the platform says it supports. The support getters turn a thrown Error
 * into a warning log and a 0 or null result.
 */
package eui.tv.letv;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.android.letvmanager.LetvManager;
import com.letv.baseservice.aidl.IThirdVersion;

import eui.tv.LogUtils;

public class LetvVersion {

    static LogUtils log = LogUtils.getInstance(LetvVersion.class.getSimpleName());


    private static final String VERSION_NAME = "2.1.11";
    private static final int VERSION_CODE = 2111;


    /**
     * Throws RemoteException only when the remote call fails; an unregistered service gives a null
     * proxy and the call is skipped.
     */
    public static String getVersionName() throws RemoteException {
        IThirdVersion iThirdVersion = IThirdVersion.Stub.asInterface(
                ServiceManager.getService("Third_Version_Service"));
        String result = null;
        // The service version is only logged; the SDK's own version is returned
        if (iThirdVersion != null) {
            result = iThirdVersion.getVersionName();
            Log.e("TestTestTestTest", "third_version_service : " + result);
        }
        return VERSION_NAME;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static int getSupportVersionCode() {
        int code = 0;
        // Catching Error also covers linkage errors when the platform lacks this LetvManager
        // method; the result then stays 0.
        try {
            code = LetvManager.getSupportEuiSDKCode();
        } catch(Error e) {
            log.w("getSupportVersionCode: " + e.getMessage());
        }
        return code;
    }

    public static String getSupportVersionName() {
        String name = null;
        try {
            name = LetvManager.getSupportEuiSDKName();
        } catch(Error e) {
            log.w("getSupportVersionName: " + e.getMessage());
        }
        return name;
    }

}
