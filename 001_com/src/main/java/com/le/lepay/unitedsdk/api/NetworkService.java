/*
 * Declares request operations for cashier, promotion, protocol, payment and order status, each
 * driven by a RequestCallback that supplies parameters and receives the result. It also declares
 * URL signing, image loading through a Volley ImageLoader, and cancelling all requests.
 */
package com.le.lepay.unitedsdk.api;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.le.lepay.unitedsdk.http.HttpClient.RequestCallback;

import java.util.Map;

/**
 * 网络请求服务接口
 * 提供统一的网络请求入口
 */
public interface NetworkService {

    void requestCashier(RequestCallback callback);

    void requestRaw(RequestCallback callback);

    void requestPaymentStatus(RequestCallback callback);

    void requestChannels(RequestCallback callback);

    void requestWithFallback(RequestCallback callback);

    void requestPromotion(RequestCallback callback);

    void requestProtocol(RequestCallback callback , String channelId);

    void requestOrderStatus(RequestCallback callback);

    String buildSignedUrl(String baseUrl, Map<String, String> params);

    String signParams(Map<String, String> params);

    void loadImage(ImageView view, String url, int placeholder);

    void loadImageWithListener(ImageView view, String url, ImageLoader.ImageListener listener);

    void cancelAll();
}
