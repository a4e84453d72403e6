/*
 * Receives the outcome of the HTTP auth request and hands it to AmsClient. Failures and empty
 * bodies become an error message (what 1000) for the retry path, and a real body is parsed at once
 * or after AmsClient.delayedTime milliseconds.
 */
package cn.braletor.terminalsdk.ams;

import android.text.TextUtils;
import android.util.Log;

import cn.braletor.terminalsdk.base.jni.HttpResponseListener;
import cn.braletor.terminalsdk.base.utils.Lg;

final class AmsAuthResponseListener implements HttpResponseListener {

    final AmsClient amsClient;
    
    AmsAuthResponseListener(AmsClient amsClient){
        this.amsClient = amsClient;
    }

    @Override
    public final void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            Lg.d(AmsClient.TAG, "comcaAmsAuth onSucess --> response is null or empty !!!");
            // The literal text "null" is sent as the error string, so onError receives it instead
            // of the handler's default text.
            amsClient.setMsg(1000,"null");
        } else {
            Log.d(AmsClient.TAG,"comcaAmsAuth onSuccess --> " + response);
            if(amsClient.delayedTime > 0){
                // A positive delay, at most 5000 ms after addAmsAuthTime clamps it, defers parsing
                // via DelayedAuthResponse on the main looper.
                amsClient.mHandler.postDelayed(new DelayedAuthResponse(this, response), amsClient.delayedTime);
            }else{
                amsClient.distinguishAuthCode(response);
            }
        }
    }

    @Override
    public final void onError(String response) {
        Lg.d(AmsClient.TAG, "comcaAmsAuth onError ----->" + (response == null ? "" : response));
        amsClient.setMsg(1000,response);
    }
}
