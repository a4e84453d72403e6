package com.letv.search.report.builder.config;

//功能模块
public interface Module {

    /**
     * 首页《正在热播  无搜索后才有的区域」
     */
    public static final String HOME_PAGE = "home_page";

    /**
     * 频道页》一级
     */
    public static final String CHANNEL_LIST = "channel_list";

    /**
     * 频道页》二级》搜索过滤
     */
    public static final String CHANNEL_DETAIL = "channel_detail";

}
