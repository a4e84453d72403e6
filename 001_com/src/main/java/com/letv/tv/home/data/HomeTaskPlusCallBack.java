/*
 * Turns a raw TaskCallBack result into typed callbacks for list-plus responses. When what is 0 and
 * the object is non-null, it casts the object to CommonListWithPlusResult and passes its list and
 * plus to onSuccess. Other results reach onError, with code "-2" when the object is null.
 */
package com.letv.tv.home.data;

import com.letv.core.async.TaskCallBack;
import com.letv.tv.home.data.model.CommonListWithPlusResult;

import java.util.List;

public abstract class HomeTaskPlusCallBack<T, V> implements TaskCallBack {
    public void onStart(){

    }

    @Override
    public void callback(int what, String msg, String errorCode, Object object) {
        if (what == 0) {
            if (object == null) {
                onError(msg, "-2");
                return;
            }

            CommonListWithPlusResult<T, V> result;
            result = (CommonListWithPlusResult<T, V>) object;
            onSuccess(result.getData(), result.getPlus());
        } else {
            onError(msg, errorCode);
        }
    }

    public abstract void onSuccess(List<T> list, V plus);

    public abstract void onError(String msg, String errorCode);

}
