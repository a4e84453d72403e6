/*
 * Binds a device by POSTing a caller-supplied body to the bind endpoint, with the SSO token in the
 * query string. On the main thread it then reads the reply's errno field and hands it to the
 * callback.
 */
package com.letv.core.account.task;

import android.os.AsyncTask;

import com.letv.core.account.manager.AccountDomains;
import com.quadatec.t2.account.util.AccountUtils;

public class BindTask extends AsyncTask<Void, Void, Void> {

    private static final String KEY_TOKEN = "sso_tk";

    public interface BindCallback {
        void onBindFinished(int errCode);
    }

    private final BaseRunner mRunner;
    private final BindCallback mCallback;
    private final String reqUrl = "api/v1/device/bind/?";
    private String mBody;

    public BindTask(String token, String body, BindCallback callback) {
        // The result looks like bind domain + "api/v1/device/bind/?sso_tk=" + token; the transport
        // strips this query before logging the URL.
        String url = AccountDomains.getInstance().getBindDeviceDomain()
                + "api/v1/device/bind/?"
                + KEY_TOKEN + "=" + token;
        mRunner = new BaseRunner(url);
        mBody = body;
        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runBind(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        notifyBindResult(result);
    }

    protected Void runBind(Void... params) {
        mRunner.doContentTypePostWork(mBody);
        return null;
    }

    protected void notifyBindResult(Void result) {
        super.onPostExecute(result);
        // If the POST failed or returned no JSON, the transport holds no reply and getStrResponse
        // gives null for errno.
        int errCode = AccountUtils.safeInteger(mRunner.getStrResponse("errno"));
        if (mCallback != null) {
            mCallback.onBindFinished(errCode);
        }
    }
}
