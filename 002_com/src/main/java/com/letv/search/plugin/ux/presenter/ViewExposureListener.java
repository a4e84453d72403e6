/*
 * Contract for reporting which views are exposed, either as a keyword-to-view map or as a single
 * view with optional tags.
 */
package com.letv.search.plugin.ux.presenter;

import android.view.View;

import java.util.Map;

/**
 * view曝光监听器<br>
 */
public interface ViewExposureListener {

    /**
     * 设置view曝光列表
     */
    void exposeViews(int exposureCode, Map<String, View> views);

    void exposeView(int exposureCode, View view, String... tag);

    /**
     * 清空view曝光列表
     */
    void onClear();
}
