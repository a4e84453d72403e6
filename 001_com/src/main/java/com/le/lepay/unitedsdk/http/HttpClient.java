/*
 * Network layer the SDK calls through. It covers a request with query parameters whose outcome is
 * reported to RequestCallback, bulk cancellation, and two ways to load images: into an ImageView
 * or to a listener.
 */
package com.le.lepay.unitedsdk.http;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

import java.util.Map;

/**
 * description:
 * networkModule
 */
public interface HttpClient {

    void sendRequestWithParams(String path, Map<String, String> params, RequestCallback callback);

    void cancelAll();

    void loadImage(ImageView imageView, String url, int mImgResId);

    void loadImage(String url, ImageLoader.ImageListener imageListener);

    /**
     * Request lifecycle hooks. In VolleyHttpClient, onStart runs on the caller's thread before the
     * request is queued, and onSuccess or onFailure follows later.
     */
    interface RequestCallback {
        void onSuccess(String result);

        void onFailure(String msg);

        Map<String, String> getParams();

        void onStart();
    }
}
