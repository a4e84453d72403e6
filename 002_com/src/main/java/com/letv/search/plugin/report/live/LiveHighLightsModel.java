/*
 * Builds report parameters for a tap on a live item's highlights entry in search results. It sends
 * the same keys as the book and play models and differs from them only in its click_area value.
 */
package com.letv.search.plugin.report.live;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class LiveHighLightsModel extends BaseSearchModel{

    private static final String LIVING_COLLECTION = "living_collection";
    private final String gid;
    private final String position;

    public LiveHighLightsModel(String gid, String position) {
        this.gid = gid;
        this.position = position;
    }



    @Override
    public RequestParams combineParams() {
        // The base parameters are filled first. The keys below are then added to the inherited
        // params object, which is returned.
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area",LIVING_COLLECTION);
        putWithCheck("action_code","1");
        putWithCheck("gid",gid);
        putWithCheck("position",position);
        return params;
    }
}
