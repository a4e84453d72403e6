/*
 * Key from, equal to ParamName.FROM, with three values coded tv_01 through tv_03.
 */
package com.letv.search.report.params;

public class From {
    /*         来源方式         */
    public static final String FROM = "from";
    public static final String TV_LESO = "tv_01";
    public static final String LENET_TV = "tv_02";
    //UI
    public static final String LETVUI_DESKTOP_SEARCH = "tv_03";
}
