/*
 * Sends HTTP requests through a connector held per instance and reports results to a
 * caller-supplied Handler as Message codes. Each public method builds an HttpRequest, sets the
 * retry count and, for most calls, priority, encryption and a VideoOsIResponse plugin, then
 * connects with an anonymous IRequestHandler. Every finished response first passes its headers to
 * UnixUtil.saveUnix. After that, a success posts the body under the caller's what code, while some
 * methods signal failure with what + 1 or, for the coupon call, what + 2. cancel aborts whatever
 * is pending on the connector.
 */
package cn.com.zalrivik.norvarex.httpconnect;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.priority.Priority;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.presenter.LocationPresenter;
import cn.com.zalrivik.norvarex.utils.UnixUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpStringConnectUtil {

    /**
     * Header names for the user token and identity, filled from userInfo[2] and userInfo[3];
     * entries 0 and 1 are never read in this class.
     */
    public static final String HEADER_USER_TOKEN = "Token";
    public static final String HEADER_USER_IDENTITY = "Identity";
    private Handler mHandler;
    private Context mContext;
    /**
     * Passed to setRetryCount on every request built here.
     */
    private static final int NETWORK_RETRY_COUNT = 2;
    private IRequestConnect mRequestConnect;

    /**
     * The field is always null on a fresh instance, so each construction asks RequestFactory for
     * an OkHttp connector built with LocationPresenter.mPlatFrom.
     */
    public HttpStringConnectUtil(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
        if (mRequestConnect == null) {
            mRequestConnect = RequestFactory.initConnect(RequestFactory.HttpPlugin.OK_HTTP, LocationPresenter.mPlatFrom);
        }

    }
    /**
     * Headers are added only when userInfo has at least four entries; with fewer, a plain GET goes
     * out without them.
     */
    public void getHttpConnect(String url, final int what, String... userInfo) {
        HttpRequest request;
        if (userInfo != null && userInfo.length >= 4) {
            Map<String, String> header = new HashMap<>();
            header.put(HEADER_USER_TOKEN, userInfo[2]);//userToken
            header.put(HEADER_USER_IDENTITY, userInfo[3]);//userID
            request = HttpRequest.get(url, header, new HashMap<String, String>());

        } else {
            request = HttpRequest.get(url);
        }
        // These settings apply to both the header and the plain branch.
        request.setPriority(Priority.HIGH);
        request.needEncrypted(true);
        request.setRetryCount(NETWORK_RETRY_COUNT);
        // Reporting is configured only when the platform is set; with a null mPlatFrom the request
        // is sent without it.
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        // The response plugin is set on this instance's connector again right before each connect.
        mRequestConnect.setExtraResponsePlugin(new VideoOsIResponse());
        mRequestConnect.connect(request, new IRequestHandler() {

            @Override
            public void startRequest(Request request) {
                NorvarexLog.i("=====请求开始======", request.url);
            }

            // Transport errors are only logged; no message reaches the Handler, so the caller
            // receives neither what nor what + 1.
            @Override
            public void requestError(Request request, Exception e) {
                NorvarexLog.e("=====请求错误======", "request error" + e);
            }

            @Override
            public void requestProgress(Request request, int progress) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                // Server time from the headers is saved before the Handler is told, for success
                // and failure alike.
                UnixUtil.saveUnix(mContext, response.getHeaders());
                NorvarexLog.i("=====请求回复=====", response.getString());
                if (mHandler != null) {
                    // Success posts what with the body string as obj. Any other completion posts
                    // an empty what + 1, so what 10 yields 11, and callers must keep that next
                    // code free.
                    if (response.isSuccess()) {
                        String responsestring = response.getString();
                        Message message = new Message();
                        message.what = what;
                        message.obj = responsestring;
                        mHandler.sendMessage(message);
                    } else {
                        mHandler.sendEmptyMessage(what + 1);
                    }
                }
            }

        });
    }

    /**
     * Unlike getHttpConnect, this method needs at least four userInfo entries; fewer throws
     * ArrayIndexOutOfBoundsException before any request is built.
     */
    public void postHttpConnect(String url, final int what, Map<String, String> requestObj, String... userInfo) throws Exception {

        Map<String, String> header = new HashMap<>();
        header.put(HEADER_USER_TOKEN, userInfo[2]);
        header.put(HEADER_USER_IDENTITY, userInfo[3]);
        HttpRequest request = HttpRequest.post(url, header, requestObj);
        request.setRetryCount(NETWORK_RETRY_COUNT);
        request.setPriority(Priority.HIGH);
        request.needEncrypted(true);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        mRequestConnect.setExtraResponsePlugin(new VideoOsIResponse());
        mRequestConnect.connect(request, new IRequestHandler() {

            @Override
            public void startRequest(Request request) {
                NorvarexLog.i("=====post请求开始======", request.toString());

            }

            @Override
            public void requestError(Request request, Exception e) {
                NorvarexLog.e("=====post请求fail====", e);
            }

            @Override
            public void requestProgress(Request request, int progress) {
            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                NorvarexLog.i("=====post请求回复======", response.toString());
                UnixUtil.saveUnix(mContext, response.getHeaders());
                // Only a success reaches the Handler; a failed response posts nothing.
                if (response.isSuccess()) {
                    String responsestring = response.getString();
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = what;
                        message.obj = responsestring;
                        mHandler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Works like postHttpConnect, except that reporting is never configured and a failed response
     * posts what + 1.
     */
    public void postHttpUnlimitedConnect(String url, final int what, Map<String, String> requestObj, String... userInfo) throws Exception {

        Map<String, String> header = new HashMap<>();
        header.put(HEADER_USER_TOKEN, userInfo[2]);
        header.put(HEADER_USER_IDENTITY, userInfo[3]);
        HttpRequest request = HttpRequest.post(url, header, requestObj);
        request.setRetryCount(NETWORK_RETRY_COUNT);
        request.needEncrypted(true);
        request.setPriority(Priority.HIGH);
        mRequestConnect.setExtraResponsePlugin(new VideoOsIResponse());
        mRequestConnect.connect(request, new IRequestHandler() {

            @Override
            public void startRequest(Request request) {


            }

            // Transport errors are ignored without logging, and no message is sent.
            @Override
            public void requestError(Request request, Exception e) {


            }

            @Override
            public void requestProgress(Request request, int progress) {
            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                UnixUtil.saveUnix(mContext, response.getHeaders());
                if (response.isSuccess()) {
                    String responsestring = response.getString();
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = what;
                        message.obj = responsestring;
                        mHandler.sendMessage(message);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(what + 1);
                    }
                }
            }
        });
    }

    /**
     * Also needs four userInfo entries, or it throws before building the request.
     */
    public void getCouponHttpConnect(final String url, final int what, String... userInfo) {
        Map<String, String> header = new HashMap<>();
        header.put(HEADER_USER_TOKEN, userInfo[2]);//userToken
        header.put(HEADER_USER_IDENTITY, userInfo[3]);//userID

        HttpRequest request = HttpRequest.get(url, header, new HashMap<String, String>());
        request.setPriority(Priority.HIGH);
        request.needEncrypted(true);
        request.setRetryCount(NETWORK_RETRY_COUNT);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        mRequestConnect.setExtraResponsePlugin(new VideoOsIResponse());
        mRequestConnect.connect(request, new IRequestHandler() {

            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestError(Request request, Exception e) {

            }

            @Override
            public void requestProgress(Request request, int progress) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                UnixUtil.saveUnix(mContext, response.getHeaders());
                if (response.isSuccess()) {
                    String responsestring = response.getString();
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = what;
                        message.obj = responsestring;
                        mHandler.sendMessage(message);
                    }
                } else {
                    // A failed response body is parsed as JSON. Only status 100001 posts what + 2
                    // (what 10 gives 12). Other statuses and empty bodies post nothing, and a
                    // parse error is just printed.
                    String error = response.getString();
                    if (!TextUtils.isEmpty(error)) {
                        if (mHandler != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(error);
                                if (jsonObject.optInt("status") == 100001) {
                                    mHandler.sendEmptyMessage(what + 2);
                                }
                            } catch (JSONException e) {
                               ThrowableExtension.printStackTrace(e);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Sent without token headers, priority, encryption flag or a plugin set by this call. Success
     * delivers the body and the requested URL in a Bundle under "summaryJson" and "summaryUrl"
     * with obj left null, so the handler can tell which URL answered. Failure posts nothing.
     */
    public void getSummaryDetail(final String url, final int what) {

        HttpRequest request = HttpRequest.get(url);
        request.setRetryCount(NETWORK_RETRY_COUNT);
        if (LocationPresenter.mPlatFrom != null) {
            request.needReport(LocationPresenter.mPlatFrom.getReport());
        }
        mRequestConnect.connect(request, new IRequestHandler() {

            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestError(Request request, Exception e) {

            }

            @Override
            public void requestProgress(Request request, int progress) {
            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                UnixUtil.saveUnix(mContext, response.getHeaders());
                if (response.isSuccess()) {
                    String responsestring = response.getString();
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = what;
                        Bundle bundle = new Bundle();
                        bundle.putString("summaryJson", responsestring);
                        bundle.putString("summaryUrl", url);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                }
            }
        });

    }

    /**
     * Aborts all requests on this instance's connector; messages already queued on the Handler are
     * not removed.
     */
    public void cancel() {
        if (mRequestConnect != null) {
            mRequestConnect.abortAll();
        }
    }
}
