/*
 * Sends a DELETE for this device's binding on a background thread, then notifies the callback on
 * the UI thread without passing any status.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.os.AsyncTask;

import com.quadatec.t2.account.util.LetvManagerUtil;

public class DeleteTask extends AsyncTask<Void,Void,Void> {

    private static final String KEY_TOKEN="sso_tk";
    private Context mContext;
    private DeleteCallback mCallback;
    private String reqUrl="api/v1/device/bind/";
    private BaseRunner mRunner;


    public interface DeleteCallback{
        void onDeleteFinished();
    }
    public DeleteTask(Context context,String token,DeleteCallback callback){
        mContext=context;
        String ID = LetvManagerUtil.getID();
        String url= BaseRunner.getBindDeviceServiceAddr(context,BaseRunner.PROTO_HTTPS)+ reqUrl+ID+"?"+KEY_TOKEN+"="+token;
         // No IP list is loaded, and doDelete does not switch hosts in any case.
         mRunner=new BaseRunner(url,context,false);
        mCallback=callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doDeleteBind(params);
    }
    protected Void doDeleteBind(Void... params) {
        mRunner.doDelete();
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        onDeleteResult(aVoid);
    }


    protected void onDeleteResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if (mCallback != null) {
            // Runs whether or not the delete succeeded, since the reply is not inspected.
            mCallback.onDeleteFinished();
        }
    }

}
