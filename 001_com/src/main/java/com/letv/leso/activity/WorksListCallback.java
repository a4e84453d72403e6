package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.StarAlbumInfoModel;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.model.StarWorksListModel;

import java.util.ArrayList;

/**
 * One category's works on the star page; an empty answer counts as loaded with no works, a failed
 * one fails the page.
 */
final class WorksListCallback implements TaskCallBack {

    private final StarDetailsActivity activity;
    private final StarCategoryInfoModel category;

    WorksListCallback(StarDetailsActivity activity, StarCategoryInfoModel category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        if (activity.destroyed) {
            return;
        }
        // Statuses 0 and 1000 both count as success; anything else fails the page.
        if ((status == 0 || status == 1000) && result instanceof CommonResponse) {
            Object data = ((CommonResponse<?>) result).getData();
            // Data of another type, or a category with no list, counts as no works.
            StarWorksListModel works = data instanceof StarCategoryInfoModel
                    ? ((StarCategoryInfoModel) data).getDataList() : null;
            // A placeholder with empty album and video lists marks the category as loaded, since a
            // null list means still loading.
            if (works == null) {
                works = new StarWorksListModel();
                works.setAlbum_list(new ArrayList<StarAlbumInfoModel>());
                works.setVideo_list(new ArrayList<StarVideoInfoModel>());
            }
            category.setDataList(works);
            // Called after each answer. It builds the page only once every category's list is set.
            activity.selectDefaultCategory();
        } else {
            activity.onLoadError();
        }
    }
}
