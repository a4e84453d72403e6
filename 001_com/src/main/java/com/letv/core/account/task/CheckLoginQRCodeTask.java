/*
 * Polls the QR-code login status for a guid. A signed GET with plat, guid and type parameters runs
 * in the background. On the main thread the "bean" object of the JSON reply is unpacked into the
 * SSO token, user name, uid and mobile number. The callback receives the errorCode and message
 * fields, the raw bean JSON and these values, with the user name in place of the mobile number
 * when the number is empty.
 */
package com.letv.core.account.task;

import android.os.AsyncTask;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.account.manager.AccountDomains;
import com.quadatec.t2.account.util.AccountUtils;
import com.letv.core.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = 3)
public class CheckLoginQRCodeTask extends AsyncTask<Void, Void, Void> {
    private final String reqUrl = "/sdkAccount/checkLoginQRCode/version/3.0";
    private final String TAG = CheckLoginQRCodeTask.class.getName();
    private final String KEY_QR_BEAN = "bean";
    private final String KEY_SSO_TK = "sso_tk";
    private final String KEY_PHONE = "mobile";
    private final String KEY_UID = "uid";
    private final String KEY_USERNAME="username";

    public interface CheckLoginQRCodeCallBack {
        void onCheckLoginCallback(int errCode, String message, String beanStr,
                String ssoTk, String phoneNumber, String uid);
    }

    private final BaseRunner mRunner;
    private final CheckLoginQRCodeCallBack mCallback;

    public CheckLoginQRCodeTask(String guid, CheckLoginQRCodeCallBack callback) {
        String url = AccountDomains.getInstance().getQRCodeDomain() + reqUrl;
        Logger.print(TAG, "createQrUrl " + url);

        mRunner = new BaseRunner(url);
        mRunner.setParams("plat", "tv_letvcount");
        mRunner.setParams("guid", guid);
        mRunner.setParams("type", "tv");
        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runCheckLogin(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleCheckLoginResult(result);
    }

    protected Void runCheckLogin(Void... params) {
        // true makes the transport add the TK signature header.
        mRunner.doGetWork(true);
        return null;
    }

    protected void handleCheckLoginResult(Void result) {
        super.onPostExecute(result);

        String ssoTk = null;
        String phoneNumber = null;
        String uid = null;
        JSONObject obj = null;
        String aliasName = null;

        String responseStr = mRunner.getResponseStr();
        try {
            // getResponseStr returns "" when nothing was parsed, and that makes this constructor
            // throw; the catch then leaves every value null.
            JSONObject root = new JSONObject(responseStr);
            if (root.has(KEY_QR_BEAN)) {
                // obj is set before the sso_tk check, so the callback still gets the bean JSON
                // when no token is present.
                obj = root.getJSONObject(KEY_QR_BEAN);
                if (obj != null && obj.has(KEY_SSO_TK)) {
                    // Fields are read in this order and getString throws on a missing key, so a
                    // missing uid leaves ssoTk and aliasName set but uid and phoneNumber null.
                    ssoTk = obj.getString(KEY_SSO_TK);
                    aliasName = obj.getString(KEY_USERNAME);
                    uid = obj.getString(KEY_UID);
                    phoneNumber = obj.getString(KEY_PHONE);
                }
            }

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        int errCode = -1;
        if (TextUtils.isEmpty(null)) {
            // errCode comes from the reply's errorCode field whether or not a token was found.
            errCode = AccountUtils.safeInteger(mRunner.getErrCode());
        }
        if (mCallback != null) {
            mCallback.onCheckLoginCallback(errCode, getMessage(), obj == null ? null : obj.toString(),
                    ssoTk, TextUtils.isEmpty(phoneNumber) ? aliasName : phoneNumber, uid);
        } else {
            Logger.print(TAG, "onPostExecute - mCallback == null");
        }
    }
    public String getMessage() {
        return mRunner.getStrResponse("message");
    }
}
