/*
 * Uses the same on and off values as Switch, but under the switch_rank key.
 */
package com.letv.search.report.params;

public class SwitchRank {

    public static final String SWITCH_RANK = "switch_rank";

    public static final String ON = "on"; //打开统计为on
    public static final String OFF = "off";//关闭统计为off

}
