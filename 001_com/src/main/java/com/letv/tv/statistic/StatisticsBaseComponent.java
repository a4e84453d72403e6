/*
 * Hands out the two report tools: the rental-purchase page tool and the VIP purchase page tool.
 */
package com.letv.tv.statistic;

public interface StatisticsBaseComponent {
    ITvodStatisticsTool getTvodTool();

    IPurchaseVipStatisticsTool getVipTool();
}
