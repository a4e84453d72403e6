/*
 * Turns API content into a playable stream URL by running a local JavaScript file inside a hidden
 * WebView and handing its answer to a listener. getStreamByApi loads the script, waits DELAY_TIME,
 * then calls the script's dealWithRequest with Base64-encoded, escaped JSON built by getJsData.
 * The script returns its result through JsCallBackProxy.onResult. A second delayed task reports
 * null if no result has come. Both paths share isOutPutFlag and mListener, so whichever runs first
 * is the only one that reaches the listener.
 */
package com.letv.leso.common.webplayer.tools;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.utils.Base64Utils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.webplayer.model.JsCallBackModel;
import com.letv.leso.common.webplayer.model.JsRule;

import java.io.File;

/**
 * 使用js解析获取流数据工具
 */
@SuppressLint("JavascriptInterface")
public class StreamGetByApiTool {
    private final String JS_LOAD_URL = "javascript:JsCallBackProxy.onResult(dealWithRequest('%s'));"; // 调用js加载流
    private final String JS_LOCAL_FILE_PATH_PREFIX = "file:///"; // 本地js文件前缀
    private final String JS_INTERFACE_CLASS_NAME = "JsCallBackProxy"; // js回调类名

    private final String JS_PARAM_REQUEST_URL = "requestUrl"; // 请求接口 解析之后的url
    private final String JS_PARAM_API_CONTENT = "apiContent"; // 接口内容
    private final String JS_PARAM_U_STREAM = "uStream"; // 备用流数据
    private final String JS_PARAM_TE = "te";
    private final String JS_PARAM_TS = "ts";
    private final String JS_PARAM_RULE = "rule";

    /**
     * Used twice: as the wait before calling the script and as the timeout after it, so a silent
     * script yields null about 4000 ms after the request starts.
     */
    private final int DELAY_TIME = 2 * 1000; // 无结果情况下等待时间

    /**
     * The no-argument Handler binds to the current thread's Looper, so this tool must be
     * constructed on a thread that has one, normally the main thread.
     */
    private final Handler mHandler = new Handler(); // 延时处理任务
    private boolean isOutPutFlag; // 流url结果标识
    private WebView mWebView;
    private OnGetStreamUrlListener mListener;

    public void getStreamByApi(final String requestUrl, final String apiContent, final String
            uStream, final String rule, final OnGetStreamUrlListener listener) {
        Logger.print("StreamGetByApiTool", "getStreamByApi");
        // With empty apiContent and a listener present, the listener gets null at once and the
        // WebView is never created or touched.
        if (StringUtils.equalsNull(apiContent) && listener != null) {
            Logger.print("StreamGetByApiTool", "jsParam is not enable");
            listener.OnGetStreamUrl(null);
            return;
        }
        final String jsFilePath = LesoJsTool.getInstance().getJsFilePath();
        if (!checkFileExist(jsFilePath) && listener != null) {
            Logger.print("StreamGetByApiTool", "js file is not exist");
            listener.OnGetStreamUrl(null);
            return;
        }
        // Listener and flag are overwritten per call and shared with the proxy and the timeout
        // runnable.
        this.mListener = listener;
        isOutPutFlag = false;
        // The WebView is created lazily once per tool instance and reused by later calls.
        if (mWebView == null) {
            initWebView();
        }
        mWebView.clearCache(true);
        // The interface is registered before the page load because WebView exposes added
        // interfaces to pages loaded afterwards.
        mWebView.addJavascriptInterface(new JsCallBackProxy(), JS_INTERFACE_CLASS_NAME);
        mWebView.loadUrl(JS_LOCAL_FILE_PATH_PREFIX + jsFilePath);
        // Built and escaped now, so the delayed runnable only substitutes a ready string.
        final String jsData = escapeJsString(getJsData(requestUrl,apiContent, uStream,rule));
        // The delay gives the local script time to load before dealWithRequest is called; the
        // timeout is only armed after that call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The escaped JSON becomes the single-quoted argument of dealWithRequest, and its
                // return value is passed straight to JsCallBackProxy.onResult.
                mWebView.loadUrl(String.format(JS_LOAD_URL, jsData));
                dealWithAndroidRequestError();
            }
        }, DELAY_TIME);
    }

    /**
     * Builds the script's input: each text field is Base64-encoded or "" when empty. rule is
     * parsed as JsRule and only te and ts are copied, so an empty rule gives
     * {"requestUrl":"","apiContent":"...","uStream":"","rule":{}}.
     */
    private String getJsData(String requestUrl, String apiContent, String uStream, String rule) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(JS_PARAM_REQUEST_URL,StringUtils.equalsNull(requestUrl) ? "" : Base64Utils.encodeString(requestUrl));
        jsonObject.put(JS_PARAM_API_CONTENT, StringUtils.equalsNull(apiContent) ? "" : Base64Utils.encodeString(apiContent));
        jsonObject.put(JS_PARAM_U_STREAM, StringUtils.equalsNull(uStream) ? "" : Base64Utils.encodeString(uStream));
        JSONObject ruleObject = new JSONObject();
        if (!StringUtils.equalsNull(rule)) {
            JsRule jsRule = JSON.parseObject(rule, JsRule.class);
            if (jsRule != null) {
                ruleObject.put(JS_PARAM_TE, jsRule.getTe());
                ruleObject.put(JS_PARAM_TS,jsRule.getTs());
            }
        }
        jsonObject.put(JS_PARAM_RULE,ruleObject);
        return jsonObject.toString();
    }

    private String escapeJsString(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // c < 0x20 covers control characters such as newline and tab; 0x2028 and 0x2029 are
            // the line and paragraph separators, which also break JS string literals.
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private void dealWithAndroidRequestError() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isOutPutFlag makes sure the listener fires at most once, whichever comes first:
                // the JS result or this timeout. The flag is reset at the start of each request.
                if (!isOutPutFlag) {
                    isOutPutFlag = true;
                    if (mListener != null) {
                        mListener.OnGetStreamUrl(null);
                    }
                }
            }
        }, DELAY_TIME);
    }

    /**
     * A null or empty path counts as missing, without touching the file system.
     */
    private boolean checkFileExist(String path) {
        return !StringUtils.equalsNull(path) && new File(path).exists();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Built on the application context, so the WebView is not tied to any activity.
        mWebView = new WebView(ContextProvider.getApplicationContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false); // 禁用应用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存
    }

    @SuppressLint("JavascriptInterface")
    public class JsCallBackProxy {
        @JavascriptInterface
        public void onResult(String json) {
            if (!isOutPutFlag) {
                isOutPutFlag = true;
                JsCallBackModel model = null;
                try {
                    model = JSON.parseObject(json, JsCallBackModel.class);
                } catch (Exception e) {
                    Logger.print("StreamGetByApiTool", "js result parse failed");
                }
                // A JSON parse failure leaves model null, so the listener gets "" here, while
                // early exits and the timeout give null.
                String result = model == null ? "" : model.getStream();
                if (mListener != null) {
                    mListener.OnGetStreamUrl(result);
                }
            }
        }
    }

    /**
     * Receives null for early exits and timeouts, and otherwise whatever the script's result
     * yields.
     */
    public interface OnGetStreamUrlListener {
        void OnGetStreamUrl(String url);
    }

}
