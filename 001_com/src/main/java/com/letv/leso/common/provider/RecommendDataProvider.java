/*
 * Singleton provider that loads recommendation entries from the server. initData sends a
 * RecommendRequest, and the callback digs into the response to take the data list of the first
 * MainRecommend as cachedData. Every outcome, whether a stored list, empty data or a failed
 * request, ends in onDataLoaded, so a callback held by requestData is always delivered once the
 * request returns.
 */
package com.letv.leso.common.provider;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.search.http.RecommendParameter;
import com.letv.leso.common.search.http.RecommendRequest;
import com.letv.leso.model.MainRecommend;
import com.letv.leso.model.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：推荐词数据提供者
 * 使用单例
 */
public class RecommendDataProvider extends BaseDataProvider<List<Recommend>> {

    private static RecommendDataProvider sInstance;
    /**
     * Passed as the numeric argument of RecommendParameter, together with an empty string, when
     * the request is built.
     */
    private static final int MAX_SUGGESTION_LIST_SIZE = 10;

    private RecommendDataProvider() {
    }

    public static synchronized RecommendDataProvider getInstance() {
        if (sInstance == null) {
            sInstance = new RecommendDataProvider();
        }
        return sInstance;
    }

    @Override
    public void initData() {
        new RecommendRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int flag, String url, String errorCode, Object result) {
                Logger.print("RecommendDataProvider", "initData code = " + flag + ",msg = " + url + ",errorCode = " + errorCode);
                // Parsing happens only when flag is 0 and the result is a CommonListResponse;
                // otherwise cachedData keeps its earlier value.
                if (flag == 0 && result != null && result instanceof CommonListResponse) {
                    List<MainRecommend> mainRecommendObjs = ((CommonListResponse<MainRecommend>) result).getData();
                    // Checks the outer list, its size, and its first element, so the get(0) below
                    // cannot fail on an empty or null entry.
                    if (mainRecommendObjs == null || mainRecommendObjs.size() <= 0 || mainRecommendObjs.get(0) == null) {
                        Logger.print("RecommendDataProvider", "mainRecommend is null");
                        onDataLoaded();
                        return;
                    }
                    // Only the first MainRecommend is used; any further elements in the response
                    // are ignored.
                    MainRecommend mainRecommend = mainRecommendObjs.get(0);
                    ArrayList<Recommend> recommends = mainRecommend.getDataList();
                    // An empty inner list is treated like missing data: loading is marked finished
                    // without replacing cachedData.
                    if (recommends == null || recommends.size() <= 0) {
                        Logger.print("RecommendDataProvider", "mainRecommendObjs is null");
                        onDataLoaded();
                        return;
                    }
                    cachedData = recommends;
                    Logger.print("RecommendDataProvider", "server recommends load success");
                }
                // Marks loading finished after success or failure, releasing any pending callback
                // with whatever cachedData holds.
                onDataLoaded();
            }
        }).execute(new RecommendParameter("", MAX_SUGGESTION_LIST_SIZE).combineParams());
    }

}
