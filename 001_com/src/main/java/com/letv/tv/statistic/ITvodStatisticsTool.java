package com.letv.tv.statistic;

/**
 * 租购页面上报
 *
 */
public interface ITvodStatisticsTool {
    /**
     * PV上报
     * @param referrer
     * @param cid
     * @param pid
     * @param vid
     * @param name
     */
    void pv(String referrer,String cid,String pid,String vid,String name);

    /**
     * 按键上报
     *
     * @param actionType
     * @param cid
     * @param pid
     * @param vid
     */
    void action(int actionType,String cid,String pid,String vid);
}
