package com.letv.search.report.builder.config;

//点击区域
public interface ClickArea {

    /**
     * 搜索框
     */
    public static final String SEARCH_BOX = "search_box";

    /**
     * 遮罩层
     */
    public static final String COVER = "cover";

}
