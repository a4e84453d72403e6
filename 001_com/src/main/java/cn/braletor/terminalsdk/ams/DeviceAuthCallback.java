package cn.braletor.terminalsdk.ams;

import cn.braletor.terminalsdk.base.jni.HttpResponseListener;

/**
 * After the device is registered the licence check starts; a failed registration is an auth error.
 */
final class DeviceAuthCallback implements HttpResponseListener {
    final AmsClient amsClient;

    DeviceAuthCallback(AmsClient amsClient) {
        this.amsClient = amsClient;
    }

    @Override
    public final void onSuccess(String response) {
        // Message 2002 carries the registration answer on to the licence check.
        amsClient.setMsg(2002, response);
    }

    @Override
    public final void onError(String response) {
        // Message 1000 reports the failed registration as an auth error.
        amsClient.setMsg(1000, response);
    }
}
