/*
 * Runs CibnVerifier on a background thread: the MAC is read in onPreExecute on the main thread,
 * checkBroadcast runs in doInBackground, and the boolean result is passed to the callback on the
 * main thread.
 */
package com.letv.tv.cibn;

import android.os.AsyncTask;

import com.letv.core.log.Logger;
import com.letv.core.utils.SystemUtil;

public class CibnVerifyTask extends AsyncTask<Void, Void, Boolean> {

    private String mac;
    private VerifyCallback callback;

    public interface VerifyCallback {
        void onVerifyFinished(boolean authorisedResult);
    }

    @Override
    protected Boolean doInBackground (Void... voids) {
        return verifyInBackground(voids);
    }

    protected Boolean verifyInBackground(Void... voids) {
        CibnVerifier cibnVerifier = new CibnVerifier();
        boolean authorisedResult = cibnVerifier.checkBroadcast(mac);
        return authorisedResult;
    }

    @Override
    protected void onPostExecute(Boolean authorisedResult) {
        handleVerifyResult(authorisedResult);
    }

    /**
     * The callback is optional; without one the result is only logged.
     */
    protected void handleVerifyResult(Boolean authorizedBoolean) {
        super.onPostExecute(authorizedBoolean);
        Logger.print("CibnVerifyTask", "verify result = " + authorizedBoolean);

        if (callback != null) {
            callback.onVerifyFinished(authorizedBoolean);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The MAC is fetched before the background work starts and kept in a field for
        // verifyInBackground.
        mac = SystemUtil.getMacAddress();
        Logger.print("CibnVerifyTask", "mac = " + mac);
    }

    public void setCallback(final VerifyCallback callback) {
        this.callback = callback;
    }

}
