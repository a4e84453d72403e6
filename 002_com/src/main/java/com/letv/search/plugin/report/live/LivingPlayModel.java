/*
 * Builds report parameters for a tap on a live item's play button in search results, sending gid
 * and position with the fixed module and action_code "1".
 */
package com.letv.search.plugin.report.live;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class LivingPlayModel extends BaseSearchModel{

    /**
     * This is the click_area value that LiveDetailButtonType documents for TYPE_LIVING.
     */
    private static final String ON_AIR_BUTTON = "on_air_button";
    private final String gid;
    private final String position;

    public LivingPlayModel(String gid, String position) {
        this.gid = gid;
        this.position = position;
    }



    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        putWithCheck("click_area",ON_AIR_BUTTON);
        putWithCheck("action_code","1");
        putWithCheck("gid",gid);
        putWithCheck("position",position);
        return params;
    }
}
