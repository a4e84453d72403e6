/*
 * Base for this app's requests that fixes both the connection and read timeouts at the shared
 * 10000 value from LetvTVConstant. The rest of the request flow stays with BaseRequest.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.core.http.LetvTVConstant;
import com.letv.coresdk.request.BaseRequest;
import com.letv.coresdk.request.ResponseCallback;

public abstract class LetvHttpBaseRequest extends BaseRequest {

    public LetvHttpBaseRequest(Context context, ResponseCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected int getConnectTimeOut() {
        return LetvTVConstant.CONNECT_TIMEOUT;
    }

    @Override
    protected int getReadTimeOut() {
        return LetvTVConstant.READ_TIMEOUT;
    }
}
