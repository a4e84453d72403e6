/*
 * Base request that fixes both the read and the connect timeout at 10000 for every subclass.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.async.LetvTeleHttpAsyncRequest;
import com.letv.core.async.TaskCallBack;

public abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest{

    public LetvHttpBaseRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected int getReadTimeOut() {
        return 10000;
    }

    @Override
    protected int getConnectTimeOut() {
        return 10000;
    }
}
