/*
 * Builds and sends the payment and vendor API requests, and keeps a static registry of clients
 * keyed by a scope tag. Every client shares one static map of device and client fields. Each
 * request merges those fields with the callback's own params. It then prefixes its path with a
 * base URL, which LocalServerOverride may replace, and sends through the HttpClient that
 * VolleyHttpClient returns for the same tag. cancelAll resets the registry and the shared fields
 * for all clients.
 */
package com.le.lepay.unitedsdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.le.lepay.unitedsdk.LocalServerOverride;
import com.le.lepay.unitedsdk.ServerSelector;
import com.le.lepay.unitedsdk.config.LePay;
import com.le.lepay.unitedsdk.http.HttpClient;
import com.le.lepay.unitedsdk.http.HttpClient.RequestCallback;
import com.le.lepay.unitedsdk.http.VolleyHttpClient;
import com.le.lepay.unitedsdk.util.DeviceInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ApiClient implements NetworkService {
    /**
     * Shared by every ApiClient instance: initCommonParams builds it and mergeParams copies it
     * into each request, with 'unknown' in place of any empty value.
     */
    private static Map<String, String> commonParams;
    /**
     * Registry of clients by scope tag: getInstance fills it and cancelAll empties it, so clients
     * made after a cancelAll are new objects.
     */
    private static Map<String, ApiClient> instances = new HashMap();
    private Context context;
    private HttpClient requester;

    /**
     * Private, so clients come only from getInstance; the tag also picks the VolleyHttpClient
     * instance, which ties this client's requests to that scope.
     */
    private ApiClient(Context context, String tag) {
        this.context = context;
        initCommonParams(context);
        this.requester = VolleyHttpClient.getInstance(context, tag);
    }

    /**
     * A non-empty tag reuses its stored client or creates one. On first use, an empty tag gets the
     * shared 'ApiClient' entry. Once that key exists, each later empty-tag call creates and
     * registers a new client under 'key:' followed by the current time in milliseconds.
     */
    public static NetworkService getInstance(Context context, String scopeTag) {
        String requestId;
        if (TextUtils.isEmpty(scopeTag)) {
            String generatedTag = ApiClient.class.getSimpleName();
            if (!instances.containsKey(generatedTag)) {
                requestId = generatedTag;
                instances.put(requestId, new ApiClient(context, requestId));
            } else {
                requestId = "key:" + System.currentTimeMillis();
                instances.put(requestId, new ApiClient(context, requestId));
            }
        } else {
            requestId = scopeTag;
            if (!instances.containsKey(requestId)) {
                instances.put(requestId, new ApiClient(context, requestId));
            }
        }
        return instances.get(requestId);
    }

    /**
     * Base for the protocol request, whose endpoint is passed without a leading slash.
     */
    private String prefixBaseUrl(String endpoint) {
        return LocalServerOverride.readServerOverride(this.context, ServerSelector.ActiveServerUrls.activeItvStaticUrl) + endpoint;
    }

    private void initCommonParams(Context context) {
        // The parameters are rebuilt only when absent or empty. cancelAll empties them, so the
        // next client to be created, or the next request to be sent, refills them.
        if (commonParams == null || commonParams.isEmpty()) {
            commonParams = new HashMap();
            putCommonParam("d_sdk_version", DeviceInfo.getSdkVersion(context));
            putCommonParam("d_app_version", DeviceInfo.getAppVersionName(context));
            putCommonParam("d_devid", DeviceInfo.getDeviceId(context));
            putCommonParam("d_wifi_mac", DeviceInfo.getWifiMac());
            putCommonParam("d_model", DeviceInfo.getModel());
            putCommonParam("d_os_version", DeviceInfo.getAndroidVersion(context));
            putCommonParam("d_display", DeviceInfo.getDisplayResolution(context));
            putCommonParam("d_package_version", DeviceInfo.getChannelId(context));
            putCommonParam("d_package_name", DeviceInfo.getSdkVersion(context));
            putCommonParam("d_ram", DeviceInfo.getStorageTotal(context));
            putCommonParam("d_terminal", DeviceInfo.getTerminalType());
            putCommonParam("d_osname", DeviceInfo.getTerminalType());
            putCommonParam("mac", DeviceInfo.getWifiMac());
            putCommonParam("client", "android");
            putCommonParam("langCode", "zh_cn");
            putCommonParam("salesArea", "CN");
            putCommonParam("terminalBrand", "examplebrand");
            putCommonParam("source", "native");
            putCommonParam("appVersion", DeviceInfo.getSdkVersion(context));
            putCommonParam("appCode", DeviceInfo.getChannelId(context));
            putCommonParam("deviceKey", DeviceInfo.getDeviceId(context));
            putCommonParam("broadcastId", DeviceInfo.getBroadcastId());
            putCommonParam("channelId", LePay.getInstance().getConfig().channelId);
        }
    }

    /**
     * TextUtils.isEmpty covers null too, so every common key is present with a non-empty value.
     */
    private void putCommonParam(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            commonParams.put(key, "unknown");
        } else {
            commonParams.put(key, value);
        }
    }

    /**
     * Order requests; this uses the same activeLegouUrl base as prefixPayUrl.
     */
    private String prefixOrderUrl(String endpoint) {
        return LocalServerOverride.readServerOverride(this.context, ServerSelector.ActiveServerUrls.activeLegouUrl) + endpoint;
    }

    private String prefixIptvUrl(String endpoint) {
        return LocalServerOverride.readServerOverride(this.context, ServerSelector.ActiveServerUrls.activeItvApiUrl) + endpoint;
    }

    private String prefixPayUrl(String endpoint) {
        return LocalServerOverride.readServerOverride(this.context, ServerSelector.ActiveServerUrls.activeLegouUrl) + endpoint;
    }

    /**
     * Calls initCommonParams first so fields cleared by cancelAll are rebuilt before use. The copy
     * leaves the shared map unchanged. Callback params are applied last, so a caller key such as
     * 'channelId' overrides the common value.
     */
    private Map<String, String> mergeParams(RequestCallback callback) {
        initCommonParams(this.context);
        Map<String, String> allParams = new HashMap(commonParams);
        if (!(callback == null || callback.getParams() == null)) {
            allParams.putAll(callback.getParams());
        }
        return allParams;
    }

    @Override
    public String buildSignedUrl(String baseUrl, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(baseUrl).append("?");
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!(key == null || value == null)) {
                sb.append(key).append("=").append(URLEncoder.encode(value)).append("&");
            }
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    @Override
    public String signParams(Map<String, String> params) {
        // Returns the full URL for the pay base plus /order/u/toPayOld.json with the given params;
        // nothing is sent here.
        return buildSignedUrl(prefixPayUrl("/order/u/toPayOld.json"), params);
    }

    @Override
    public void cancelAll() {
        instances.clear();
        if (commonParams != null) {
            commonParams.clear();
        }
        this.requester.cancelAll();
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl, int cacheTtlMs) {
        // Takes the drawing cache before clearing the drawable. If that bitmap is still live it is
        // recycled and garbage collection is requested. The view then goes to the requester with
        // the given cache time.
        Bitmap oldBmp = imageView.getDrawingCache();
        imageView.setImageDrawable(null);
        if (oldBmp != null && !oldBmp.isRecycled()) {
            oldBmp.recycle();
            System.gc();
        }
        this.requester.loadImage(imageView, imageUrl, cacheTtlMs);
    }

    @Override
    public void loadImageWithListener(ImageView imageView, String imageUrl, ImageLoader.ImageListener listener) {
        // The view is optional here because only the cleanup uses it; the loaded image reaches the
        // caller through the listener alone.
        if (imageView != null) {
            Bitmap oldBmp = imageView.getDrawingCache();
            imageView.setImageDrawable(null);
            if (oldBmp != null && !oldBmp.isRecycled()) {
                oldBmp.recycle();
                System.gc();
            }
        }
        this.requester.loadImage(imageUrl, listener);
    }

    @Override
    public void requestCashier(RequestCallback callback) {
        // Each request method resolves its endpoint against a base, merges the common and callback
        // params, and sends through the scoped requester, which reports to the callback.
        String url = prefixOrderUrl("/order/u/showCashier.json");
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }

    @Override
    public void requestProtocol(RequestCallback callback, String protocolId) {
        String endpoint = "api/conf/terminal/insurance/agreement";
        // An empty protocolId selects agreement.json and any other value selects
        // agreement_hypublic.json; the id itself is added to neither the URL nor the params.
        endpoint = TextUtils.isEmpty(protocolId) ? endpoint + ".json" : endpoint + "_hypublic.json";
        endpoint = prefixBaseUrl(endpoint);
        this.requester.sendRequestWithParams(endpoint, mergeParams(callback), callback);
    }

    @Override
    public void requestPromotion(RequestCallback callback) {
        String url = prefixIptvUrl("iptv/api/new/vip/v3/promotion");
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }

    @Override
    public void requestRaw(RequestCallback callback) {
        String url = prefixOrderUrl("/operation/getTemplate.json");
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }

    @Override
    public void requestWithFallback(RequestCallback callback) {
        // Fixed absolute address, so the server override that the prefix helpers apply does not
        // affect this request.
        String url = "https://api.payservice.example/family/wx/get_wx_qr";
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }

    @Override
    public void requestPaymentStatus(RequestCallback callback) {
        String url = prefixOrderUrl("/card/u/captcha.json");
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }

    @Override
    public void requestChannels(RequestCallback callback) {
        String url = prefixOrderUrl("/card/u/exchange.json");
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }

    @Override
    public void requestOrderStatus(RequestCallback callback) {
        String url = prefixOrderUrl("/order/u/status.json");
        this.requester.sendRequestWithParams(url, mergeParams(callback), callback);
    }
}
