/*
 * Same routing as HomeTaskCallBack, but for CommonListWithPlusResult responses: success delivers
 * both the list and the extra plus payload.
 */
package com.letv.core.http.task;

import com.letv.core.http.simple.CommonListWithPlusResult;

import java.util.List;

public abstract class HomeTaskPlusCallBack<T,V> implements TaskCallBack {

    @Override
    public void callback(int result, String msg, String pageJson, Object response) {
        // A null response under CODE_OK maps to error -2; any other result forwards pageJson as
        // the error code.
        if (result == TaskCallBack.CODE_OK) {
            // 处理成功结果
            if (response == null) {
                // 数据失败
                onError(msg, "-2");
            } else {
                // Any response that is not a CommonListWithPlusResult throws ClassCastException
                // here.
                CommonListWithPlusResult<T,V> mList = (CommonListWithPlusResult<T,V>) response;
                onSuccess(mList.getData(),mList.getPlus());
            }

        } else {
            // 处理失败结果
            onError(msg, pageJson);
        }
    }

    public void onStart() {

    }

    public abstract void onSuccess(List<T> response,V plus);
    public abstract void onError(String msg, String errorCode);
}
