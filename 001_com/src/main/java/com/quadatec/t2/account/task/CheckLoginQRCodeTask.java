/*
 * Checks the state of a QR-code login for a guid with a signed GET on a background thread. On the
 * UI thread it pulls sso_tk, username, uid and mobile from the reply's bean object and passes them
 * to the callback with the error code and message. It uses the same QR service address and
 * plat/type parameters as CreateQRCodeTask.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.quadatec.t2.account.util.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLoginQRCodeTask extends AsyncTask<Void, Void, Void> {


    private final  String reqUrl = "/sdkAccount/checkLoginQRCode/version/3.0";
    private final  String TAG = CheckLoginQRCodeTask.class.getName();
    private BaseRunner mRunner;
    private CheckLoginQRCodeCallBack mCallback;
    private final String KEY_QR_BEAN = "bean";
    private final String KEY_SSO_TK = "sso_tk";
    private final String KEY_PHONE = "mobile";
    private final String KEY_UID = "uid";
    private final String KEY_USERNAME = "username";

    public interface CheckLoginQRCodeCallBack {
        void onCheckLoginCallback(int errCode, String message, String beanData, String ssoTk, String account, String userId);
    }

    public CheckLoginQRCodeTask(Context context, String guid, CheckLoginQRCodeCallBack callback) {
        String url = BaseRunner.getQrCodeServiceAddr(context, BaseRunner.PROTO_HTTPS) + reqUrl;
        Logger.print(TAG, "createQrUrl " + url);
        // Uses the two-argument constructor, so the fallback IP list is loaded and an exception
        // during the request moves the retry on to the next IP.
        mRunner = new BaseRunner(url, context);
        mRunner.setParams("plat", "tv_letvcount");
        mRunner.setParams("guid", guid);
        mRunner.setParams("type", "tv");
        mCallback = callback;
    }


    @Override
    protected Void doInBackground(Void... params) {
        return doQRCodeLoginCheck(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onCheckLoginResult(aVoid);
    }

    protected Void doQRCodeLoginCheck(Void... params) {
        // true makes the transport add the TK signature header.
        mRunner.doQRCodeLoginGet(true);
        return null;
    }

    protected void onCheckLoginResult(Void aVoid) {
        super.onPostExecute(aVoid);
        String data = mRunner.getResponseStr();
        String beanData = null;
        JSONObject betaJson = null;
        String ssoTk = null;
        String userName = null;
        String uid = null;
        String account = null;
        try {
            // An empty reply string (nothing parsed) throws here and leaves every field null.
            JSONObject json = new JSONObject(data);
            if (json.has(KEY_QR_BEAN)) {
                betaJson = json.getJSONObject(KEY_QR_BEAN);
                if (betaJson != null && betaJson.has(KEY_SSO_TK)) {
                    ssoTk = betaJson.getString(KEY_SSO_TK);
                    // Fields are read in order and a missing one throws, so every later field
                    // stays null. For example, a bean with sso_tk and username but no uid leaves
                    // uid and mobile null.
                    userName = betaJson.getString(KEY_USERNAME);
                    uid = betaJson.getString(KEY_UID);
                    account = betaJson.getString(KEY_PHONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int errCode = -1;
        // beanData keeps its null value in this method, so errCode is read from the reply's
        // errorCode field on every call.
        if (TextUtils.isEmpty(beanData)) {
            errCode = AccountUtils.safeInteger(mRunner.getErrCode());
        }

        if (mCallback != null) {
            // Passes the whole bean as JSON text when it was present, otherwise null.
            String rawData = betaJson != null ? betaJson.toString() : beanData;
            // The account argument is the mobile number, or the username when mobile is empty.
            mCallback.onCheckLoginCallback(errCode, getMessage(), rawData, ssoTk, TextUtils.isEmpty(account) ? userName : account, uid);
        } else {
            Logger.print(TAG, "onPostExecute - mCallback == null");
        }
    }

    public String getMessage() {
        return mRunner.getStrResponse("message");
    }


}
