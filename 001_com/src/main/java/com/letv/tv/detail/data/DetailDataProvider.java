/*
 * Fetches detail-page data over the network and holds the one event dispatcher shared by the
 * detail screens. Callers get the instance through get(). Each fetch calls onStart at once, builds
 * and executes a request, and later reports either onSuccess with the unwrapped response data or
 * onError with the url and raw text.
 */
package com.letv.tv.detail.data;

import android.content.Context;

import com.letv.core.http.parameter.DetailParameter;
import com.letv.core.http.parameter.DetailRecommendParameter;
import com.letv.core.http.request.DetailRequest;
import com.letv.core.http.request.NetVerticalDetailMoreRecommendRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.VerticalDetailRecommendResult;

public class DetailDataProvider {

    /**
     * The instance is created at class load, so every caller of get() sees the same provider and
     * no locking is needed.
     */
    private static final DetailDataProvider detailInstance = new DetailDataProvider();
    /**
     * Because this dispatcher lives in the singleton, every screen that registers with it shares
     * it, and releasing it affects all of them.
     */
    private final DetailEventDispatch mDetailEventDispatch = new DetailEventDispatch();

    public static DetailDataProvider get() {
        return detailInstance;
    }

    private DetailDataProvider() {
    }

    public DetailEventDispatch getDetailEventDispatch() {
        return mDetailEventDispatch;
    }

    /**
     * Nothing in the shown code clears the dispatcher's release flag, so after this call its
     * notify methods return early for the rest of the process.
     */
    public void doRelease() {
        mDetailEventDispatch.doRelease();
    }

    /**
     * 请求详情页填充数据
     *
     * @param id
     *            专辑ID
     * @param currentPid
     *            视频ID
     */
    public void getDetailHeadData(Context context, final String id, final String currentPid,
            final HomeTaskCallBack<DetailModel> callback) {

        // This runs synchronously before the request starts, so the caller can show a loading
        // state before any result arrives.
        callback.onStart();

        TaskCallBack taskCallBack = new TaskCallBack() {

            @Override
            public void callback(int stype, String url, String data, Object result) {

                Logger.write("DetailNewActivity", "load Detail get code is " + stype + ", msg is " + url);

                // The cast to a CommonResponse of DetailModel is unchecked, so a result of another
                // type throws ClassCastException here.
                if (stype == 0 && result != null) {
                    @SuppressWarnings("unchecked")
                    CommonResponse<DetailModel> response = (CommonResponse<DetailModel>) result;
                    callback.onSuccess(response.getData());

                } else {
                    // On failure the callback gets the request url and the raw response text, not
                    // a parsed error.
                    callback.onError(url, data);
                }
            }
        };

        DetailRequest request = new DetailRequest(context, taskCallBack);
        DetailParameter detailParameter = new DetailParameter(id, currentPid);
        request.execute(detailParameter.combineParams());

    }

    public void getDetailMoreData(Context context, String id, final String currentPid,
            final HomeTaskCallBack<VerticalDetailRecommendResult> homeTaskCallBack) {

        // A non-zero status or a null result is reported through onError, as for the head data.
        homeTaskCallBack.onStart();

        NetVerticalDetailMoreRecommendRequest detailMoreRecommendRequest = new NetVerticalDetailMoreRecommendRequest(
                context, new TaskCallBack() {
                    @Override
                    public void callback(int stype, String url, String text, Object result) {

                        if (stype == 0 && result != null) {
                            @SuppressWarnings("unchecked")
                            CommonResponse<VerticalDetailRecommendResult> response = (CommonResponse<VerticalDetailRecommendResult>) result;
                            homeTaskCallBack.onSuccess(response.getData());
                        } else {
                            homeTaskCallBack.onError(url, text);
                        }
                    }
                });

        // The third recommend parameter is null, so only the album id and the current video id are
        // sent.
        DetailRecommendParameter recommendParameter = new DetailRecommendParameter(
                id, currentPid, null);
        detailMoreRecommendRequest.execute(recommendParameter.combineParams());
    }

}
