/*
 * Builds request parameters for a star's variety and series page. The star's leId and an optional
 * professionalId come from the caller; every other value is a fixed constant except websiteIds,
 * which comes from SearchParams when combineParams runs. combineParams is the only method, and
 * each call starts again from the base parameters.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>明星参演的综艺剧集页请求参数</b></br>
 * </b></br>
 *
 */
public class StarCategoryParameter extends LesoBaseParameter {

    /*** 明星身份证id ***/
    private static final String LEID = "leId";
    /*** 明星身份证id ***/
    private final String leId;

    /*** 影视库id ***/
    private static final String PROFESSIONALID = "professionalId";
    /*** 影视库id ***/
    private final String professionalId;

    /*** 专辑分类过滤 ***/
    private static final String ALBUM_FILTER = "albumFilter";
    /**
     * The filter strings are sent exactly as written, with the category values joined by "|" after
     * a "category:" prefix.
     */
    private static final String ALBUM_VALUE = "category:1|2|5|9|11";

    /*** videoFilter: 视频分类过滤 ***/
    private static final String VIDEO_FILTER = "videoFilter";
    private static final String VIDEO_VALUE = "category:3|9|30|1009";

    private static final String JF = "jf";
    private static final String JF_VALUE = "3";

    /*** page: 默认1页 ***/
    private static final String PAGE = "page";
    private static final String DEFAULT_PAGE = "1";

    /*** pageSize: 默认1条 ***/
    private static final String PAGESIZE = "pageSize";


    /*** webSiteIds: 站点id ***/
    private static final String WEBSITEIDS = "websiteIds";

    /*** 固定参数 mix ***/
    private static final String MIX = "mix";
    private static final String MIX_VALUE = "4";

    /*** 固定参数 dt ***/
    private static final String DT = "dt";
    private static final String DT_VALUE = "1,2";

    /*** 固定参数 limitRst ***/
    private static final String LIMITRST = "limitRst";
    private static final String LIMITRST_VALUE = "0";

    /*** 固定参数 order ***/
    private static final String ORDER = "order";
    private static final String ORDER_VALUE = "3";

    private static final String PCP = "pcp";
    private static final String PCP_VALUE = "2";

    private static final String SOURCE_PAGE = "sourcePage";
    private static final String SOURCE_PAGE_VALUE = "1";

    private static final String SF_VALUE = "starringList,directoryList";

    public StarCategoryParameter(String leId, String professionalId) {
        this.leId = leId;
        this.professionalId = professionalId;
    }

    private RequestParams2 mParameter = null;

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(DT, DT_VALUE);
        mParameter.put(LEID, leId);
        mParameter.put(ALBUM_FILTER, ALBUM_VALUE);
        mParameter.put(VIDEO_FILTER, VIDEO_VALUE);
        mParameter.put(JF, JF_VALUE);
        mParameter.put(PAGE, DEFAULT_PAGE);
        // DEFAULT_PAGE serves as both the page number and the page size, so every request asks for
        // page 1 with a page size of 1.
        mParameter.put(PAGESIZE, DEFAULT_PAGE);
        mParameter.put(MIX, MIX_VALUE);
        mParameter.put(LIMITRST, LIMITRST_VALUE);
        mParameter.put(ORDER, ORDER_VALUE);
        mParameter.put(PCP, PCP_VALUE);
        mParameter.put(SOURCE_PAGE, SOURCE_PAGE_VALUE);
        // websiteIds is fetched from SearchParams on each call rather than stored at construction.
        mParameter.put(WEBSITEIDS, SearchParams.getWebsiteIdsParam());
        // professionalId is added only when it is non-null, while leId is put without any check.
        if (professionalId != null) {
            mParameter.put(PROFESSIONALID, professionalId);
        }
        return mParameter;
    }
}
