/*
 * Turns a raw TaskCallBack result into typed callbacks. When what is 0 and the object is non-null,
 * it unwraps a CommonResponse and passes its data to onSuccess. Anything else goes to onError,
 * with code "-2" when the object is null.
 */
package com.letv.tv.home.data;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;

public abstract class HomeTaskCallBack<T> implements TaskCallBack {
    public void onStart(){

    }

    @Override
    public void callback(int what, String msg, String errorCode, Object object) {
        if (what == 0) {
            if (object == null) {
                onError(msg, "-2");
                return;
            }

            CommonResponse<T> result;
            result = (CommonResponse<T>) object;
            onSuccess(result.getData());
        } else {
            onError(msg, errorCode);
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onError(String msg, String errorCode);

}
