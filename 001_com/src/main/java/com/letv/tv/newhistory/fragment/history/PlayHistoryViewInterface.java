/*
 * Callbacks the presenter uses to report play-history loading: a start notice with the first page
 * fetched, a loading placeholder, the merged list of cached pages, or failure details.
 */
package com.letv.tv.newhistory.fragment.history;

import com.letv.tv.http.model.PlayHistoryModel;

import java.util.List;

public interface PlayHistoryViewInterface {

    /**
     * 请求开始
     */
    void onStartDataRequest(PlayHistoryRequestTypeEnum type, int startPageIndex);

    /**
     * 默认过渡画面
     */
    void showLoading();

    /**
     * 请求成功
     */
    void onDataRequestSuccess(PlayHistoryRequestTypeEnum type, List<PlayHistoryModel> list);

    /**
     * 请求失败
     */
    void onDataRequestFail(PlayHistoryRequestTypeEnum type, int errorCode, String errorType, String errorMsg);

}
