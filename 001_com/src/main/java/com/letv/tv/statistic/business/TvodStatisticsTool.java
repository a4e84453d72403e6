/*
 * Reports the rental-purchase page through ReportTools under the page code "1000640". pv sends a
 * page view with tid "f", the cid, pid and vid ids, the referrer and a name. action sends a key
 * press with the same three ids, the action type as rank and acode "0". Each argument goes to the
 * builder as given.
 */
package com.letv.tv.statistic.business;

import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.statistic.ITvodStatisticsTool;

public class TvodStatisticsTool implements ITvodStatisticsTool {
    /**
     * PV上报
     *
     * @param referrer
     * @param cid
     * @param pid
     * @param vid
     * @param name
     */
    @Override
    public void pv(String referrer, String cid, String pid, String vid, String name) {
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .tid("f")
                .cid(cid)
                .vid(vid)
                .pid(pid)
                .cur_url("1000640")
                .ref(referrer)
                .name(name)
                .build();
        ReportTools.reportPv(pvDataModel);
    }

    /**
     * 按键上报
     *
     * @param actionType
     * @param cid
     * @param pid
     * @param vid
     */
    @Override
    public void action(int actionType, String cid, String pid, String vid) {
        ActionDataModel actionDataModel = ActionDataModel.getBuilder()
                .cid(cid)
                .vid(vid)
                .pid(pid)
                .rank(actionType+"")
                .acode("0")
                .cur_url("1000640")
                .build();
        ReportTools.reportAction(actionDataModel);
    }
}
