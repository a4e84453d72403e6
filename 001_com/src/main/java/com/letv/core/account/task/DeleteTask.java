package com.letv.core.account.task;

import android.content.Context;
import android.os.AsyncTask;

import com.letv.core.account.util.LetvManagerUtil;

/**
 * @ClassName DeleteTask
 * @Description 解除绑定
 */
public class DeleteTask extends AsyncTask<Void, Void, Void> {
    private static final String KEY_TOKEN = "sso_tk";

    /**
     * 完成解除绑定的回调
     */
    public interface DeleteCallback {
        void onDeleteFinished();
    }

    private final Context mContext;
    private final String reqUrl = "api/v1/device/bind/";
    private final BaseRunner mRunner;
    private final DeleteCallback mCallback;

    public DeleteTask(Context context, String token, DeleteCallback callback) {
        super();

        mContext = context;
        // The device id is the hex MAC from LetvManagerUtil, which may be empty when no eth0 or
        // wlan0 address was read.
        String mac = LetvManagerUtil.getID();
        String addr = BaseRunner.getBindDeviceServiceAddr(context, "https://");
        // The token is appended unencoded, so it must already be URL-safe.
        String url = addr + reqUrl + mac + "?" + KEY_TOKEN + "=" + token;
        mRunner = new BaseRunner(url, context, false);
        mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runDeleteRequest(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onDeleteComplete(result);
    }

    protected Void runDeleteRequest(Void... params) {
        // Runs on the background thread; the result is not returned, so the callback fires whether
        // or not the request succeeded.
        mRunner.execute();
        return null;
    }

    /**
     * Called on the UI thread from onPostExecute; the callback is optional.
     */
    protected void onDeleteComplete(Void result) {
        super.onPostExecute(result);
        if (mCallback != null) {
            mCallback.onDeleteFinished();
        }
    }
}
