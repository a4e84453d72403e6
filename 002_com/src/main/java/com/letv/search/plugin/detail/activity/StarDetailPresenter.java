/*
 * Turns the detail screen's load calls into HTTP requests: each method builds the matching
 * parameter object and runs a request whose callback is given this presenter. Nothing is tracked
 * between calls; only the profile request also opens the view's progress dialog. parseResults
 * converts raw JSON strings into typed search results.
 */
package com.letv.search.plugin.detail.activity;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.detail.http.parameter.StarCategoryParameter;
import com.letv.search.plugin.detail.http.parameter.StarProfileParameter;
import com.letv.search.plugin.detail.http.parameter.StarWorksParameter;
import com.letv.search.plugin.detail.http.request.StarCategoryListRequest;
import com.letv.search.plugin.detail.http.request.StarProfileRequest;
import com.letv.search.plugin.detail.http.request.StarWorksListRequest;
import com.letv.search.plugin.detail.model.StarCategoryModel;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明星详情api
 */
public final class StarDetailPresenter implements StarCategoryListener {
    final Logger2 logger = new Logger2("StarDetailPresenter");
    final StarDetailView view;

    public StarDetailPresenter(StarDetailView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onCategoryChanged(String starId) {
        // Only the profile request opens the progress dialog; the category and works requests
        // leave it to the view.
        this.view.onFollowChanged(true);
        StarProfileRequest profileRequest = new StarProfileRequest(ContextHolder.getContext(), new StarProfileCallback(this));
        StarProfileParameter profileParameter = new StarProfileParameter(starId);
        profileRequest.execute(profileParameter.combineParams());
    }

    @Override
    public final void onCategoryLoaded(String starId, StarCategoryModel category, int page, int count) {
        StarWorksListRequest worksListRequest = new StarWorksListRequest(ContextHolder.getContext(), new StarWorksCallback(this));
        // category must be non-null, supplying the chosen tab's dt and category id; page and count
        // are passed through unchanged.
        StarWorksParameter worksParameter = new StarWorksParameter(starId, category.getDt(), category.getCategoryId(), page, count);
        worksListRequest.execute(worksParameter.combineParams());
    }

    @Override
    public final void onCategoryRequested(String starId, String professionalId) {
        this.logger.info("loadWorkCategory: " + starId);
        StarCategoryListRequest categoryRequest = new StarCategoryListRequest(ContextHolder.getContext(), new StarCategoryCallback(this));
        StarCategoryParameter categoryParameter = new StarCategoryParameter(starId, professionalId);
        categoryRequest.execute(categoryParameter.combineParams());
    }

    /**
     * Keeps input order and drops anything it cannot type: empty strings, invalid JSON, a missing
     * or non-positive dataType, and dataType values other than 1 (album) and 2 (video).
     */
    static ArrayList<BaseResult> parseResults(List<String> results) {
        ArrayList<BaseResult> out = new ArrayList<>();
        for (String result : results) {
            if (StringUtils2.isEmpty(result)) {
                continue;
            }

            JSONObject object = null;
            int dataType = -1;
            try {
                object = new JSONObject(result);
                // getInt throws when dataType is missing, leaving dataType at -1 so the entry is
                // skipped below.
                dataType = object.getInt("dataType");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (object == null || dataType <= 0) {
                continue;
            }

            BaseResult parsed = null;
            // Example: ["", {"dataType":2,...}, {"dataType":3}] yields a list holding one
            // VideoResult.
            switch (dataType) {
                case 1:
                    parsed = JSON.parseObject(result, AlbumResult.class);
                    break;
                case 2:
                    parsed = JSON.parseObject(result, VideoResult.class);
                    break;
            }
            if (parsed != null) {
                out.add(parsed);
            }
        }
        return out;
    }
}
