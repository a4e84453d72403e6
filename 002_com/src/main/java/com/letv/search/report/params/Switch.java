/*
 * Holds the switch key name with its two values, on and off.
 */
package com.letv.search.report.params;

public class Switch {

    public static final String SWITCH="switch";
    public static final String ON="on"; //打开统计为on
    public static final String OFF="off";//关闭统计为off

}
