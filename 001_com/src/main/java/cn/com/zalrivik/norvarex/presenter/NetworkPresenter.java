/*
 * Base class for presenters that make HTTP calls, holding the shared request connection, the
 * model, the success listener and the last request. Both constructors take the connection from a
 * platform and install one static VideoOsIResponse plugin that all instances share. Subclasses
 * override connect and record pendingRequest so that cancel() can abort it and drop the listener.
 */
package cn.com.zalrivik.norvarex.presenter;

import android.content.Context;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.Request;
import cn.com.zalrivik.norvarex.httpconnect.VideoOsIResponse;
import cn.com.zalrivik.norvarex.listener.LoadSuccessListener;
import cn.com.zalrivik.norvarex.model.ILocationModel;

/**
 * 网络联网的基类
 */
class NetworkPresenter extends BasePresenter {

    protected LoadSuccessListener<String> successListener;

    protected IRequestConnect requestConnect;

    protected ILocationModel locationModel;

    protected HttpRequest pendingRequest;

    protected Context context;

    /**
     * 响应的解析插件
     */
    private static VideoOsIResponse sResponsePlugin;

    public NetworkPresenter(Context context, ILocationModel location) {
        this.context = context;
        this.locationModel = location;

        // When the static platform is null, requestConnect stays null, and a subclass that
        // connects would call a method on null.
        if (LocationPresenter.mPlatFrom != null) {
            if (null != requestConnect)
                return;
            requestConnect = LocationPresenter.mPlatFrom.getRequestConnect();
            if (null == sResponsePlugin)
                sResponsePlugin = new VideoOsIResponse();
            requestConnect.setExtraResponsePlugin(sResponsePlugin);
        }
    }

    public NetworkPresenter(Context context, Platform platFrom) {
        this.context = context;
        if (null != requestConnect || null == platFrom)
            return;
        requestConnect = platFrom.getRequestConnect();
        if (null == sResponsePlugin)
            sResponsePlugin = new VideoOsIResponse();
        requestConnect.setExtraResponsePlugin(sResponsePlugin);
    }

    /**
     * 直接连接
     */
    public void connect() {

    }

    /**
     * Empty hook; RetryDownFrameworkPresenter overrides it with a URL and a label.
     */
    public void connect(String key, String path) {

    }

    @Override
    public void updatePosition(long currentTimeMillis, boolean visible, boolean activity) {

    }

    /**
     * 取消联网
     */
    public void cancel() {
        if (requestConnect != null && pendingRequest != null) {
            requestConnect.abort(pendingRequest);
        }

        // Subclasses read successListener inside their response callbacks, so clearing it keeps
        // responses that arrive later from reaching the caller.
        successListener = null;
    }

    public void cancel(Request request) {

    }

    public void setOnSuccessListener(LoadSuccessListener<String> successListener) {
        this.successListener = successListener;
    }
}
