/*
 * Contract for sending a Request, either asynchronously through an IRequestHandler or
 * synchronously, with status, plugin and abort controls.
 */
package cn.com.norvarex.common.http.base;

import android.support.annotation.WorkerThread;

import cn.com.norvarex.common.interf.Method;

import java.io.IOException;

public interface IRequestConnect {
    void connect(Request request, IRequestHandler handler);

    /**
     * Blocks the caller, so only call it off the main thread; transport failures surface as
     * IOException.
     */
    @WorkerThread
    IResponse syncConnect(Request request) throws IOException;

    RequestConnectStatus getConnectStatus();

    void setExtraResponsePlugin(Method<HttpExtraPlugin> extraResposneCallback);

    boolean abort(Request request);

    boolean abortAll();
}
