/*
 * Singleton provider that loads "guess you like" albums from the server. It takes the vids from
 * local play records, URL-encodes them, and sends them in a GuessYouLikeRequest. The request
 * callback stores a non-empty album list in cachedData. On every outcome it then calls
 * onDataLoaded, which releases any callback waiting in requestData.
 */
package com.letv.leso.common.provider;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.search.http.GuessYouLikeParameter;
import com.letv.leso.common.search.http.GuessYouLikeRequest;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.common.utils.CursorUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Des：猜你喜欢数据提供者，封装猜你喜欢数据result请求步骤
 * 使用单例
 */
public class GuessYouLikeDataProvider extends BaseDataProvider<List<RecommendAlbum>> {

    private static GuessYouLikeDataProvider sInstance;

    private GuessYouLikeDataProvider() {
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized GuessYouLikeDataProvider getInstance() {
        if (sInstance == null) {
            sInstance = new GuessYouLikeDataProvider();
        }
        return sInstance;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        String vids = CursorUtils.getPlayRecordVids(ContextProvider.getApplicationContext());
        // Missing play records, or a failed encoding below, both result in an empty vids value
        // being sent, so the request is still made.
        if (StringUtils.equalsNull(vids)) {
            vids = "";
        } else {
            try {
                // Encodes with UTF-8 so the vid list can be placed in the request parameters.
                vids = URLEncoder.encode(vids,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                vids = "";
            }
        }
        new GuessYouLikeRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int flag, String url, String errorCode, Object result) {
                // Data is taken only when flag is 0 and the result is a CommonListResponse; any
                // other outcome falls through to onDataLoaded with cachedData unchanged.
                if (flag == 0 && result != null && result instanceof CommonListResponse) {
                    CommonListResponse<RecommendAlbum> commonResponse = (CommonListResponse<RecommendAlbum>) result;
                    // An empty list does not clear earlier data; for example, a response holding 0
                    // albums leaves cachedData as it was, possibly null.
                    if (commonResponse.getData() == null || commonResponse.getData().size() <= 0) {
                        Logger.print("GuessYouLikeDataProvider", "commonResponse.getData() is null");
                        onDataLoaded();
                        return;
                    }
                    cachedData = commonResponse.getData();
                    Logger.print("GuessYouLikeDataProvider", "server guess you like load success");
                }
                // Reached after storing data and also on failure, so requestData callers are never
                // left waiting once the request returns.
                onDataLoaded();
            }
        }).execute(new GuessYouLikeParameter(vids).combineParams());

    }
}
