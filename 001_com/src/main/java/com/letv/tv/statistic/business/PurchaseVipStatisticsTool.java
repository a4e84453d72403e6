/*
 * Reports the VIP purchase page through ReportTools under the page code "1000601". pv sends a page
 * view with tid "f". action sends a key press whose rank is the confirm type, with acode "0".
 */
package com.letv.tv.statistic.business;

import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.statistic.IPurchaseVipStatisticsTool;

public class PurchaseVipStatisticsTool implements IPurchaseVipStatisticsTool {
    /**
     * PV上报
     */
    @Override
    public void pv() {
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .tid("f")
                .cur_url("1000601")
                .build();
        ReportTools.reportPv(pvDataModel);
    }

    /**
     * 按键上报
     *
     * @param confirmType
     */
    @Override
    public void action(int confirmType) {
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .rank(confirmType+"")
                .acode("0")
                .cur_url("1000601")
                .build();
        ReportTools.reportAction(actionDataModel);
    }
}
