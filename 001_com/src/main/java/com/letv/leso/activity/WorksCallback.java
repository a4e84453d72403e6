package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.http.request.WorksListRequest;
import com.letv.leso.http.task.WorksListTask;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarWorksInfoModel;

/**
 * The star page's works categories: with none the page shows the bare profile; otherwise each
 * category's works are loaded, and the page is built once all have come (selectDefaultCategory).
 */
final class WorksCallback implements TaskCallBack {

    private final StarDetailsActivity activity;

    WorksCallback(StarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        if (activity.destroyed) {
            return;
        }
        // Statuses 0 and 1000 both count as success.
        Object data = (status == 0 || status == 1000) && result instanceof CommonResponse
                ? ((CommonResponse<?>) result).getData() : null;
        // A failed answer, data of another type or a null category list fails the whole page.
        if (!(data instanceof StarWorksInfoModel) || ((StarWorksInfoModel) data).getCategory_count_list() == null) {
            activity.onDetailLoadFailed();
            return;
        }
        activity.worksInfo = (StarWorksInfoModel) data;
        // With no categories there is nothing to wait for, so the page is built at once.
        if (activity.worksInfo.getCategory_count_list().isEmpty()) {
            activity.setLoading(false);
            activity.loadContent();
            return;
        }
        // A null list means still loading; each answer fills its own category.
        for (StarCategoryInfoModel category : activity.worksInfo.getCategory_count_list()) {
            category.setDataList(null);
        }
        // One task per category. The answers may come back in any order, and each fills its own
        // category.
        for (StarCategoryInfoModel category : activity.worksInfo.getCategory_count_list()) {
            new WorksListTask(activity, new WorksListCallback(activity, category)).execute(new WorksListRequest(
                    activity.starName, category.getCategory(), String.valueOf(category.getDataType())).build());
        }
    }
}
