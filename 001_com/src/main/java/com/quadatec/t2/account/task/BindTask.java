/*
 * Posts a device-bind body to the bind service on a background thread, with the token in the query
 * string. On the UI thread it reads errno from the reply and passes it to the callback.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.os.AsyncTask;

import com.quadatec.t2.account.util.AccountUtils;

public class BindTask extends AsyncTask<Void, Void, Void> {
    private static final String KEY_TOKEN = "sso_tk";
    private String reqUrl = "api/v1/device/bind/?";
    private BaseRunner mRunner;
    private BindCallback mCallback;
    private String mBody = "";

    public interface BindCallback {
        void onBindFinished(int errno);
    }

    public BindTask(Context context, String token, String body, BindCallback callback) {

        String url = BaseRunner.getBindDeviceServiceAddr(context, BaseRunner.PROTO_HTTPS) + reqUrl + KEY_TOKEN + "=" + token;
        // No IP list is loaded, so this POST has no fallback host.
        mRunner = new BaseRunner(url, context, false);
        mBody = body;
        mCallback = callback ;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doBindPost(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onBindResult(aVoid);
    }

    protected Void doBindPost(Void... params) {
        mRunner.doContentTypePostWork(mBody);
        return null;
    }

    protected void onBindResult(Void aVoid) {
        super.onPostExecute(aVoid);
        // If the POST failed or the reply lacks errno, getStrResponse returns null, and the number
        // depends on how AccountUtils.safeInteger handles null.
        int errno = AccountUtils.safeInteger(mRunner.getStrResponse("errno"));
        if (mCallback != null) {
            mCallback.onBindFinished(errno);
        }
    }
}
