/*
 * Relative endpoint paths for filter requests, nested under Http so they are reached as
 * FilterConstants.Http.NAME. Only GET_SORT_RECOMMEND_DATA_LIST begins with a slash; the others are
 * written without one.
 */
package com.letv.tv.filter

class FilterConstants {

    class Http {
        companion object {
            //获取筛选条件数据
            const val GET_RECOMMEND_MENU = "iptv/api/new/media/cibn/secondary/page.json"
            //获取频道铺面推荐榜单数据
            const val GET_SORT_RECOMMEND_DATA_LIST = "/iptv/api/new/channel/data/getArtificialContent.json"
            //获取搜索专辑页数据
            const val GET_CHOOSE_ALBUM = "iptv/api/v2/search/searchTypes.json"
            //获取搜索标签页数据
            const val GET_CHOOSE_LABEL = "iptv/api/new/search/condition/list.json"
        }
    }
}
