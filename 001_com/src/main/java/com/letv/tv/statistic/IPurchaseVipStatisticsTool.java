package com.letv.tv.statistic;

/**
 * 开通VIP页面上报
 *
 */
public interface IPurchaseVipStatisticsTool {
    /**
     * PV上报
     */
    void pv();

    /**
     * 按键上报
     *
     * @param confirmType
     */
    void action(int confirmType);
}
