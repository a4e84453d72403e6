package cn.braletor.terminalsdk.tms;

import cn.braletor.terminalsdk.base.BaseUrl;
import cn.braletor.terminalsdk.base.jni.HttpRequest;
import cn.braletor.terminalsdk.base.jni.HttpResponseListener;

/**
 * Registers this device with the terminal management server.
 */
public class DeviceAuthMethod {
    private static volatile DeviceAuthMethod instance;

    public static DeviceAuthMethod getInstance() {
        if (instance == null) {
            synchronized (DeviceAuthMethod.class) {
                if (instance == null) {
                    instance = new DeviceAuthMethod();
                }
            }
        }
        return instance;
    }

    public void deviceAuth() {
        // Registers with no listener; use the other form to learn the outcome.
        deviceAuth(null);
    }

    public void deviceAuth(HttpResponseListener listener) {
        // Calls the native method comcaDeviceAuth with the address from BaseUrl.returnUtermUrl.
        HttpRequest.getInstance().excute("comcaDeviceAuth", BaseUrl.returnUtermUrl(), listener);
    }
}
