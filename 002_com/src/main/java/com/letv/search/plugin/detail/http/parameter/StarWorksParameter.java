/*
 * Builds parameters for a star's album or video works. The constructor stores leId, dt, categoryId
 * and the paging values, then initFilterValue turns categoryId into one filter string.
 * combineParams sends that string under albumFilter when dt is "1" or videoFilter when dt is "2",
 * alongside the fixed constants and websiteIds from SearchParams. Any other dt sends neither
 * filter.
 */
package com.letv.search.plugin.detail.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.http.parameter.LesoBaseParameter;

/**
 * <b>明星作品（专辑/视频）</b></br>
 * </b></br>
 *
 */
public class StarWorksParameter extends LesoBaseParameter {

    /*** 明星身份证id ***/
    private static final String LEID = "leId";
    private static final String STT = "stt";
    private static final String STT_VALUE = "1";

    /*** 明星身份证id ***/
    private final String leId;

    /*** 专辑分类过滤 ***/
    private static final String ALBUM_FILTER = "albumFilter";
    private String albumFilter;

    /*** videoFilter: 视频分类过滤 ***/
    private static final String VIDEO_FILTER = "videoFilter";
    private String videoFilter;

    /*** dt: 1(专辑),2(视频) ***/
    private static final String DT = "dt";
    private static final String DT_ALBUM = "1";
    private static final String DT_VIDEO = "2";
    private final String dt;

    private static final String JF = "jf";
    private static final String JF_VALUE = "2";

    /*** page: 页码 ***/
    private static final String PAGE = "page";
    private final int page;

    /*** pageSize: 条数 ***/
    private static final String PAGESIZE = "pageSize";
    private final int pageSize;

    /*** webSiteIds: 站点id ***/
    private static final String WEBSITEIDS = "websiteIds";

    /*** 固定参数 mix ***/
    private static final String MIX = "mix";
    private static final String MIX_VALUE = "4";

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

    private static final String FILTER_BUFFIX = "category:";

    private final String categoryId;

    public StarWorksParameter(String leId, String dt, String categoryId, int page, int pageSize) {
        this.leId = leId;
        this.dt = dt;
        this.categoryId = categoryId;
        this.page = page;
        this.pageSize = pageSize;
        // initFilterValue reads dt and categoryId, so it has to follow their assignment.
        initFilterValue();
    }

    /**
     * Example: dt "1" with categoryId "1,2,5" gives albumFilter "category:1|2|5", and dt "2" fills
     * videoFilter the same way. categoryId must be non-null when dt is "1" or "2", or replace
     * throws NullPointerException; for any other dt, neither filter is set and categoryId is not
     * read.
     */
    private void initFilterValue() {
        if (DT_ALBUM.equals(dt)) {
            albumFilter = FILTER_BUFFIX + categoryId.replace(",", "|");
        } else if (DT_VIDEO.equals(dt)) {
            videoFilter = FILTER_BUFFIX + categoryId.replace(",", "|");
        }
    }

    private RequestParams2 mParameter = null;

    @Override
    public RequestParams2 combineParams() {
        mParameter = super.combineParams();
        mParameter.put(DT, dt);
        mParameter.put(LEID, leId);
        // page and pageSize go in as ints exactly as given, with no range check.
        mParameter.put(PAGE, page);
        mParameter.put(PAGESIZE, pageSize);
        // The same dt test as in initFilterValue picks the filter, so a filter goes out only for
        // dt "1" or "2", and the one that was built is always the one sent.
        if (DT_ALBUM.equals(dt)) {
            mParameter.put(ALBUM_FILTER, albumFilter);
        } else if (DT_VIDEO.equals(dt)) {
            mParameter.put(VIDEO_FILTER, videoFilter);
        }
        mParameter.put(JF, JF_VALUE);
        mParameter.put(MIX, MIX_VALUE);
        mParameter.put(LIMITRST, LIMITRST_VALUE);
        mParameter.put(ORDER, ORDER_VALUE);
        mParameter.put(PCP, PCP_VALUE);
        mParameter.put(SOURCE_PAGE, SOURCE_PAGE_VALUE);
        mParameter.put(WEBSITEIDS, SearchParams.getWebsiteIdsParam());
        mParameter.put(STT, STT_VALUE);
        return mParameter;
    }
}
