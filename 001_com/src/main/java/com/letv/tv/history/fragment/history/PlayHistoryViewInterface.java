/*
 * View side of the play history screen: a loading display plus callbacks for request start,
 * failure details and the merged history list.
 */
package com.letv.tv.history.fragment.history;

import com.letv.core.model.PlayHistoryModel;

import java.util.List;

public interface PlayHistoryViewInterface {
    void showLoading();

    void onStartDataRequest(PlayHistoryRequestTypeEnum requestType, int pageIndex);
    void onDataRequestFail(PlayHistoryRequestTypeEnum requestType, int statusCode, String failInfo, String failTip);
    void onDataRequestSuccess(PlayHistoryRequestTypeEnum requestType, List<PlayHistoryModel> returnList);
}
