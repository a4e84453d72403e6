/*
 * Requests a new login QR code with a signed GET on a background thread. On the UI thread it hands
 * the image URL, guid and message from the reply's bean to the callback.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.quadatec.t2.account.util.AccountUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateQRCodeTask extends AsyncTask<Void, Void, Void> {

    private final String reqUrl = "/sdkAccount/createLoginQRCode/version/3.0";
    private final String TAG = CreateQRCodeTask.class.getName();
    private BaseRunner mRunner;
    private GetQRUrlCallBack mCallback;
    private final String KEY_QR_ULR = "qr_img";
    private final String KEY_QR_BEAN = "bean";
    private final String KEY_QR_GUID = "guid";

    public interface GetQRUrlCallBack {
        void onGetQRUrlCallBack(int errCode, String url, String message, String guid);
    }

    public CreateQRCodeTask(Context context, String loginName, GetQRUrlCallBack callback) {
        String url = BaseRunner.getQrCodeServiceAddr(context, BaseRunner.PROTO_HTTPS) + reqUrl;
        Logger.print(TAG, "createQrUrl " + url);
        mRunner = new BaseRunner(url, context);
        mRunner.setParams("plat", "tv_letvcount");
        mRunner.setParams("type", "tv");
        // loginname is sent only when given, and empty values would be left out of the signed
        // query anyway.
        if(!TextUtils.isEmpty(loginName)) {
            mRunner.setParams("loginname", loginName);
        }

        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doCreateQRCode(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onCreateQRCodeResult(aVoid);
    }

    protected Void doCreateQRCode(Void... params) {
        // The true flag adds the TK header.
        mRunner.doQRCodeLoginGet(true);
        return null;
    }

    protected void onCreateQRCodeResult(Void aVoid) {
        super.onPostExecute(aVoid);
        String data = mRunner.getResponseStr();
        String qrUrl = null;
        String qrGuid = null;
        try {
            JSONObject json = new JSONObject(data);
            if (json.has(KEY_QR_BEAN)) {
                JSONObject betaJson = json.getJSONObject(KEY_QR_BEAN);
                // If qr_img is missing, the exception also skips reading guid, so both stay null.
                qrUrl = betaJson.getString(KEY_QR_ULR);
                qrGuid = betaJson.getString(KEY_QR_GUID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int errCode = -1;
        // -1 survives only when a QR URL was found. Otherwise the code comes from errorCode; for
        // example, a reply without bean yields its errorCode value.
        if (TextUtils.isEmpty(qrUrl)) {
            errCode = AccountUtils.safeInteger(mRunner.getErrCode());
        }
        // Called without a null check, so callers must supply a callback.
        mCallback.onGetQRUrlCallBack(errCode, qrUrl, getMessage(), qrGuid);
    }

    public String getMessage() {
        return mRunner.getStrResponse("message");
    }
}
