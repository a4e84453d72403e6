/*
 * Key action_code and its string values for user actions; the values run from 0 to 6 and then 8,
 * with no 7 defined here.
 */
package com.letv.search.report.params;

public class ActionCode {

    /* 用户行为 */
    public static final String ACTION_CODE = "action_code";
    public static final String ACTION_CODE_0 = "0";//常规停留
    public static final String ACTION_CODE_1 = "1";//聚焦
    public static final String ACTION_CODE_2 = "2";//聚焦外移
    public static final String ACTION_CODE_3 = "3";//单击
    public static final String ACTION_CODE_4 = "4";//常规播放
    public static final String ACTION_CODE_5 = "5";//订阅
    public static final String ACTION_CODE_6 = "6";//预约
    public static final String ACTION_CODE_8 = "8";//全屏播放（控制）
}
