/*
 * Reports order-page statistics through ReportTools. A page view is sent with tid "f" and ct 2,
 * and a click is sent with fixed ar "0" and acode "0".
 */
package com.letv.tv.statistic.utils;

import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;

public class OrderDataReporter {

    public static void reportPv(String curUrl, String ref) {
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url(curUrl).ref(ref).build());
    }

    /**
     * 上报点击数据
     */
    public static void reportClickAction(String curUrl, String rank, String ref) {
        // ref is set on the built model instead of through the builder chain, then the model is
        // sent.
        ActionDataModel model = ActionDataModel.getBuilder().ar("0").acode("0").cur_url(curUrl).rank(rank).build();
        model.setRef(ref);
        ReportTools.reportAction(model);
    }

}
