/*
 * Adapts TaskCallBack for feedback submission: it logs the code and message, then routes the
 * message to onSuccess or onError.
 */
package com.letv.core.http.task;

import com.letv.core.log.Logger;

/**
 * 意见反馈回调
 */
public abstract class FeedbackTaskCallBack implements TaskCallBack {

    @Override
    public void callback(int type, String msg, String pageJson, Object response) {
        Logger.print("FeedbackTaskCallBack", "code>>" + type + "<<msg>>" + msg);
        // Only a code of 1 counts as success; every other value, 0 included, goes to onError with
        // the same message.
        if (type == 1) {
            onSuccess(msg);
        } else {
            onError(msg);
        }
    }

    /**
     * 处理成功结果
     */
    public abstract void onSuccess(String msg);

    /**
     * 处理失败结果
     */
    public abstract void onError(String msg);
}
