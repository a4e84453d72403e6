/*
 * Holds the start_from key name and two values for how search was entered.
 */
package com.letv.search.report.params;

public class StartFrom {

    public static final String START_FROM="start_from";
    public static final String FROM_DESKTOP="from_desktop"; //桌面搜索入口进入乐搜统计为from_desktop
    public static final String FROM_HOME_LONGCLICK = "from_home_longclick";

}
