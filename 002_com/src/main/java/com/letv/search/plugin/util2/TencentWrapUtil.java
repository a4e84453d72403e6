/*
 * Keeps the latest wrap bean for StarPlayRequest data and a timeout flag. refresh clears both,
 * posts a one-second TimeoutTask on the UI thread handler and starts a request whose callback is
 * given this instance. When the task runs, it sets the flag and requests once more if no bean is
 * present yet.
 */
package com.letv.search.plugin.util2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.letv.core.util.ContextHolder;
import com.letv.dynamicconfig.core.utils.HandlerUtils;
import com.letv.search.plugin.detail.leanback.http.request.StarPlayRequest;
import com.letv.search.plugin.detail.leanback.model.TencentWrapBean;
import com.letv.search.plugin.detail.leanback.parameter.SimpleParameter;

public final class TencentWrapUtil
{
    private static TencentWrapUtil instance = null;
    /**
     * 获取单例。
     */
    public static synchronized TencentWrapUtil getInstance()
    {
        if (instance == null)
        {
            Log.i("TencentWrapUtil", "first Init.");
            instance = new TencentWrapUtil();
        }
        return instance;
    }

    private TencentWrapUtil()
    {
    }

    /**
     * Package-visible so that TimeoutTask and the request callback in this package can reach it
     * and the flag below.
     */
    TencentWrapBean wrapBean;
    boolean timedOut;
    private final Runnable timeoutTask = new TimeoutTask(this);

    /** 开始获取数据。 */
    final void requestWrapData()
    {
        new StarPlayRequest(ContextHolder.getContext(), new TencentWrapCallback(this)).execute(new SimpleParameter()
                                                                                                       .combineParams());
    }

    /**
     * 清空已有数据并重新请求；1秒后标记为超时，此时仍无数据则再请求一次。
     */
    public final void refresh()
    {
        Handler handler = HandlerUtils.getUiThreadHandler();
        // Removing the pending task first means repeated refreshes leave only one timeout, counted
        // from the latest call.
        handler.removeCallbacks(timeoutTask);
        // Message.obtain with a Runnable sets it as the message's callback, so the handler runs
        // timeoutTask itself after 1000 ms.
        Message msg = Message.obtain(handler, timeoutTask);
        handler.sendMessageDelayed(msg, 1000);
        timedOut = false;
        wrapBean = null;
        requestWrapData();
    }

    /**
     * 获取数据包装。
     */
    public final TencentWrapBean getWrapBean()
    {
        return wrapBean;
    }

    /**
     * True once the timeout task has run since the last refresh.
     */
    public final boolean isTimedOut()
    {
        return timedOut;
    }
}
