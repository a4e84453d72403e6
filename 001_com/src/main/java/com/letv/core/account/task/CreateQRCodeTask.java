/*
 * Asks the server for a new login QR code. A signed GET with plat, type and an optional loginname
 * runs in the background. On the main thread the bean's qr_img and guid go to the callback with
 * the message field. The error code stays -1 when a QR image URL came back; otherwise it is the
 * reply's errorCode field.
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
public class CreateQRCodeTask extends AsyncTask<Void, Void, Void> {
    private final String reqUrl =  "/sdkAccount/createLoginQRCode/version/3.0";
    private final String TAG = CreateQRCodeTask.class.getName();
    private final String KEY_QR_ULR = "qr_img";
    private final String KEY_QR_BEAN = "bean";
    private final String KEY_QR_GUID = "guid";

    public interface GetQRUrlCallBack {
        void onGetQRUrlCallBack(int errCode, String qrCodeUrl, String message, String guid);
    }

    private final BaseRunner mRunner;
    private final GetQRUrlCallBack mCallback;

    public CreateQRCodeTask( String loginName, GetQRUrlCallBack callback) {
        String url = AccountDomains.getInstance().getQRCodeDomain() + reqUrl;
        Logger.print(TAG, "createQrUrl " + url);

        mRunner = new BaseRunner(url);
        mRunner.setParams("plat", "tv_letvcount");
        mRunner.setParams("type", "tv");

        // A null or empty login name is left out rather than sent as an empty parameter.
        if(!TextUtils.isEmpty(loginName)){
            mRunner.setParams("loginname", loginName);
        }

        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runCreateQR(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleCreateQRResult(result);
    }

    protected Void runCreateQR(Void... params) {
        mRunner.doGetWork(true);
        return null;
    }

    protected void handleCreateQRResult(Void result) {
        super.onPostExecute(result);

        String qrUrl = null;
        String guid = null;

        String responseStr = mRunner.getResponseStr();
        try {
            JSONObject root = new JSONObject(responseStr);
            if(root.has(KEY_QR_BEAN)) {
                JSONObject obj = root.getJSONObject(KEY_QR_BEAN);
                // Both keys are required: if qr_img is missing, getString throws before guid is
                // read, and both stay null.
                qrUrl = obj.getString(KEY_QR_ULR);
                guid = obj.getString(KEY_QR_GUID);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        int errorCode = -1;
        // For example, a bean with a non-empty qr_img keeps -1, while a reply without a bean, or
        // one that could not be parsed, reads errorCode instead.
        if (TextUtils.isEmpty(qrUrl)) {
            errorCode = AccountUtils.safeInteger(mRunner.getErrCode());
        }
        // mCallback is called without a null check, so this task needs a non-null callback.
        mCallback.onGetQRUrlCallBack(errorCode, qrUrl, getMessage(), guid);
    }

    public String getMessage() {
        return mRunner.getStrResponse("message");
    }
}
