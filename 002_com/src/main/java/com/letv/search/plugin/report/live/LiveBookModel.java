/*
 * Builds report parameters for a tap on a live item's book button in search results, adding fixed
 * keys plus the gid and position given at construction.
 */
package com.letv.search.plugin.report.live;

import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.report.request.RequestParams;

public class LiveBookModel extends BaseSearchModel{

    private final String gid;
    private final String position;


    public LiveBookModel(String gid, String position){
        this.gid = gid;
        this.position = position;
    }



    @Override
    public RequestParams combineParams() {
        super.combineParams();
        putWithCheck("module","search_rst_page");
        // This is the click_area that LiveDetailButtonType documents for TYPE_BOOK.
        putWithCheck("click_area","living_button");
        putWithCheck("action_code","1");
        putWithCheck("gid",gid);
        putWithCheck("position",position);

        return params;
    }
}
