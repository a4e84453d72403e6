/*
 * Entry point for search results: each request goes to TaskExecutor as a ResultLoadTask, which
 * posts its delivery back through mainHandler to the view. The loader and view fields are
 * package-visible so that those tasks and AllTypeListener can use them.
 */
package com.letv.search.plugin.ux.presenter;

import android.os.Handler;
import android.os.Looper;

import com.letv.core.executor.TaskExecutor;
import com.letv.core.log.TagLogger;
import com.letv.search.plugin.ux.view.SearchViewCallback;
import com.letv.search.plugin.util2.ResultColumnBuilder;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 搜索结果直接管理类
 */
public class ResultPresenterImpl implements ResultPresenter {
    TagLogger logger = new TagLogger("ResultPresenterImpl");

    Handler mainHandler;

    com.letv.search.plugin.ux.suggest.SearchListener resultLoader;
    SearchViewCallback view;
    private ResultColumnBuilder dataManager;

    public ResultPresenterImpl(SearchViewCallback view) {
        // Bound to the main looper, so ResultDeliverTask runs on the main thread whichever thread
        // built this object.
        mainHandler = new Handler(Looper.getMainLooper());
        resultLoader = new com.letv.search.plugin.ux.suggest.SearchPresenterImpl();

        this.view = view;
        dataManager = new ResultColumnBuilder();
    }

    @Override
    public final void onResultLoaded(HashMap<String, Serializable> params) {
        String key = (String) params.get("word");
        String dType = (String) params.get("dt");
        TaskExecutor.execute(new ResultLoadTask(this, dType, key, params));
    }
}
