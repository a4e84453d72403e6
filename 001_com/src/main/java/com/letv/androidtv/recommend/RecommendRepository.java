package com.letv.androidtv.recommend;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.search.http.RecommendParameter;
import com.letv.leso.common.search.http.RecommendRequest;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.leso.model.MainRecommend;
import com.letv.leso.model.Recommend;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐数据来源: the search's hot recommendations (leso RecommendRequest), asked on the service's
 * worker thread and turned into RecommendModel (leso data type 1 album, 2 video; others skipped).
 */
public class RecommendRepository {

    private static final int MAX_RECOMMEND_SIZE = 10;

    /**
     * The returned list is filled only inside the callback. It is empty when the request fails,
     * the result is of another type, or the first card is missing or has no items.
     */
    public static List<RecommendModel> loadRecommendations() {
        final List<RecommendModel> models = new ArrayList<RecommendModel>();
        new RecommendRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int flag, String url, String errorCode, Object result) {
                // A flag of 0 is taken as success. Any other flag leaves the list empty.
                if (flag != 0 || !(result instanceof CommonListResponse)) {
                    return;
                }
                List<MainRecommend> cards = ((CommonListResponse<MainRecommend>) result).getData();
                // Only the first card's items become recommendations. Later cards are ignored.
                if (cards == null || cards.isEmpty() || cards.get(0) == null || cards.get(0).getDataList() == null) {
                    return;
                }
                for (Recommend recommend : cards.get(0).getDataList()) {
                    RecommendModel model = toModel(recommend);
                    if (model != null) {
                        models.add(model);
                    }
                }
            }
        }) {
            @Override
            protected boolean isSync() {
                return true;
            }
        }.execute(new RecommendParameter("", MAX_RECOMMEND_SIZE).combineParams());
        return models;
    }

    /**
     * Gives null for any data type other than album or single video, and the caller skips it.
     * data_type is text, so each constant is turned into a string before comparing. A null
     * data_type matches neither and is skipped.
     */
    private static RecommendModel toModel(Recommend recommend) {
        RecommendModel model = new RecommendModel();
        if (String.valueOf(LesoConstants.DATA_TYPE_ALBUM).equals(recommend.getData_type())) {
            model.setDataType(RecommendModel.ALBUM_TYPE);
            model.setAlbumId(recommend.getId());
        } else if (String.valueOf(LesoConstants.DATA_TYPE_SINGLE_VIDEO).equals(recommend.getData_type())) {
            model.setDataType(RecommendModel.VIEDO_TYPE);
            model.setVideoId(recommend.getId());
        } else {
            return null;
        }
        model.setName(recommend.getTitle());
        model.setSubName(recommend.getCategory());
        model.setImg(recommend.getPoster_st());
        model.setCategoryId(recommend.getCategory_id());
        return model;
    }
}
