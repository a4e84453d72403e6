/*
 * Reports play-notice page views (tid "p", ct 2) and clicks (ar "0", acode "0") through
 * ReportTools. Both methods enrich the model with the same optional data: category, album and
 * video ids from a PlayModel, and the text form of StargazerReportData.
 */
package com.letv.tv.statistic.utils;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.tv.http.model.StargazerReportData;
import com.letv.tv.model.PlayModel;

public class PlayNoticeDataReporter {

    public static void reportPv(String curUrl, String ref, PlayModel playModel, StargazerReportData report) {
        PvDataModel model = PvDataModel.getBuilder().tid("p").ct(2).cur_url(curUrl).ref(ref).build();
        // Without a playModel, the cid, pid and vid fields stay as the builder left them.
        if (null != playModel) {
            model.setCid(playModel.getCategoryId());
            model.setPid(playModel.getIptvAlbumId());
            model.setVid(playModel.getVrsVideoInfoId());
        }
        if(null != report){
            // The report object is attached as its toString text, not as an object.
            model.setStargazerReportData(report.toString());
        }
        ReportTools.reportPv(model);
    }

    /**
     * 上报点击数据
     */
    public static void reportClickAction(String curUrl, String rank, PlayModel playModel, StargazerReportData report, String payPath) {
        ActionDataModel model = ActionDataModel.getBuilder().ar("0").acode("0").cur_url(curUrl).rank(rank).build();
        if (null != playModel) {
            model.setCid(playModel.getCategoryId());
            model.setPid(playModel.getIptvAlbumId());
            model.setVid(playModel.getVrsVideoInfoId());
        }
        if(null != report){
            model.setStargazerReportData(report.toString());
        }
        // payPath is set even when null, unlike the two optional blocks above.
        model.setPayPath(payPath);
        ReportTools.reportAction(model);
    }
}
