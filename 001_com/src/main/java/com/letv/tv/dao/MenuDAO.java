/*
 * Builds request URLs for menu, channel tag, album page, recommendation wall and user-like
 * endpoints. Each URL is keyed by the lowercase MD5 of the final URL, and the typed response is
 * fetched through the inherited getVerifiedData or getNewerData, then passed to verifyResponse
 * together with a URL. Variants that take a cache flag first look up the same MD5 key in DataCache
 * and return a hit without any request. On a miss, and in several variants without the flag, the
 * fetched response is written back under that key. A response cached by one method is found by
 * another only when their URLs, inherited vvParams included, match exactly.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.NetworkException;
import com.letv.core.util.TerminalUtils;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.model.AlbumInfo;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.tv.model.MenuResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.model.TagResponse;

import java.util.List;

public class MenuDAO extends BaseDAO {
    /**
     * Query suffix appended to album page URLs; the constructor builds it as
     * "&showTvout=1&showPrevue=0", so it must follow an existing query string.
     */
    private final String FLAG;

    public MenuDAO(Context ctx) {
        super(ctx);
        FLAG = new StringBuilder().append("&").append("showTvout=1&showPrevue=0").toString();
    }

    public List<MenuResponse> getMenu(float vnum, int fid, Context context) throws NetworkException {
        // vnum is formatted with %s, so a float of 2.5 yields "vnum=2.5"; vvParams goes after the
        // query, so it is part of the signed URL too.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/menu/getMenu.json?vnum=%s&fid=%s", vnum, fid) + vvParams;
        String sign = MD5Util.toLowerMd5(url);
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson can build
        // a CommonListResponse of MenuResponse rather than a raw map.
        CommonListResponse<MenuResponse> rsp = getVerifiedData(url, sign, context,
                new TypeReference<CommonListResponse<MenuResponse>>() {
                });
        return verifyResponse(url, rsp);
    }

    public List<MenuResponse> getMenu(float vnum, int fid, Context context, boolean cache) throws NetworkException {
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/menu/getMenu.json?vnum=%s&fid=%s", vnum, fid) + vvParams;
        String sign = MD5Util.toLowerMd5(url);
        DataCache dc = new DataCache(context);
        if (cache) {
            // A cache hit returns before any request, so the data stays as stored until the entry
            // is replaced.
            CommonListResponse<MenuResponse> rsp1 = (CommonListResponse<MenuResponse>) dc.get(sign);
            if (rsp1 != null) {
                return verifyResponse(url, rsp1);
            }
        }
        CommonListResponse<MenuResponse> rsp = getVerifiedData(url, sign, context,
                new TypeReference<CommonListResponse<MenuResponse>>() {
                });
        // The response is stored before verifyResponse runs, so whatever getVerifiedData returned
        // is cached even if verification then throws.
        dc.put(rsp, sign);
        return verifyResponse(url, rsp);
    }

    public List<TagResponse> getTagAndAlbumList(int channel, Context context) throws NetworkException {
        // Only the first page of 20 items is requested: channel 5 gives
        // ".../channel/5.json?page=1&pageSize=20" followed by vvParams.
        int page = 1;
        int pageSize = 20;
        String url = String.format("http://static.itv.letv.com/api/channel/%s.json?page=%d&pageSize=%d", channel, page, pageSize) + vvParams;
        String sign = MD5Util.toLowerMd5(url);
        CommonListResponse<TagResponse> rsp = getVerifiedData(url, sign, context,
                new TypeReference<CommonListResponse<TagResponse>>() {
                });
        // This variant never reads the cache, but it fills the same key that the cache-aware
        // overload reads, so a later call with cache true and the same channel can skip the
        // request.
        DataCache dc = new DataCache(context);
        dc.put(rsp, sign);
        return verifyResponse(url, rsp);
    }

    public List<TagResponse> getTagAndAlbumList(int channel, Context context, boolean cache) throws NetworkException {
        int page = 1;
        int pageSize = 20;
        String url = String.format("http://static.itv.letv.com/api/channel/%s.json?page=%d&pageSize=%d", channel, page, pageSize) + vvParams;
        String sign = MD5Util.toLowerMd5(url);
        DataCache dc = new DataCache(context);
        if (cache) {
            try {
                CommonListResponse<TagResponse> rsp1 = (CommonListResponse<TagResponse>) dc.get(sign);
                if (rsp1 != null) {
                    return verifyResponse(url, rsp1);
                }
            } catch (ClassCastException e) {
                // cached entry has another type; fall through to a fresh request
            }
        }
        CommonListResponse<TagResponse> rsp = getVerifiedData(url, sign, context,
                new TypeReference<CommonListResponse<TagResponse>>() {
                });
        dc.put(rsp, sign);
        return verifyResponse(url, rsp);
    }

    public PageCommonResponse<AlbumInfo> getAlbumInfo(String urlRequest, int page, int pageSize, Context context) throws NetworkException {
        // urlRequest must already contain a query string, since parameters are appended with "&":
        // "...?cid=1" with page 2 and pageSize 30 becomes
        // "...?cid=1&page=2&pageSize=30&showTvout=1&showPrevue=0".
        StringBuilder sb = new StringBuilder(urlRequest);
        sb.append("&page=").append(page).append("&pageSize=").append(pageSize).append(FLAG);
        String urlWithFlag = sb.toString();
        String sign = MD5Util.toLowerMd5(urlWithFlag);
        PageCommonResponse<AlbumInfo> rsp = getVerifiedData(urlWithFlag, sign, context,
                new TypeReference<PageCommonResponse<AlbumInfo>>() {
                });
        // The MD5 is taken over the extended URL, while verifyResponse gets the caller's URL
        // without paging or flag; no vvParams is added here.
        return verifyResponse(urlRequest, rsp);
    }

    public List<RecommendResponse> getGalleryWallContent(String urlRequest, int size,
            Context context, boolean repairTime) throws NetworkException {
        StringBuilder sb = new StringBuilder(urlRequest);
        // As in getAlbumInfo, the caller's URL must already hold a query; the terminal's broadcast
        // id becomes part of the signed URL.
        sb.append("&size=").append(size).append("&broadcastId=").append(TerminalUtils.getBroadcastId());
        String urlRequestWithSign = sb.toString();
        String sign = MD5Util.toLowerMd5(urlRequestWithSign);
        CommonListResponse<RecommendResponse> rsp = null;
        // repairTime switches to getNewerData, which receives no MD5 key; otherwise the keyed
        // getVerifiedData path is used.
        if (repairTime) {
            rsp = getNewerData(urlRequestWithSign, context,
                    new TypeReference<CommonListResponse<RecommendResponse>>() {
                    });
        } else {
            rsp = getVerifiedData(urlRequestWithSign, sign, context,
                    new TypeReference<CommonListResponse<RecommendResponse>>() {
                    });
        }
        return verifyResponse(urlRequestWithSign, rsp);
    }

    public List<RecommendResponse> getGalleryWallContent(String pos, int size,
            Context context, boolean repairTime, boolean cache) throws NetworkException {
        StringBuilder sb = new StringBuilder();;
        sb.append("http://api.itv.letv.com/iptv/api/v2/recommend/getRecommendByPos.json?")
                .append("pos=%s&size=%s") ;
        // The template is assembled first and then formatted, so pos "a1" and size 8 give
        // "...getRecommendByPos.json?pos=a1&size=8" plus vvParams.
        String url = String.format(sb.toString(), pos, size) + vvParams;
        String sign = MD5Util.toLowerMd5(url);
        logger.info("PlayFragForVideoTopic:getGalleryWallContent request:" + url);

        CommonListResponse<RecommendResponse> rsp = null;
        DataCache dc = new DataCache(context);
        if (cache) {
            rsp = (CommonListResponse<RecommendResponse>) dc.get(sign);
            if (rsp != null) {
                return verifyResponse(url, rsp);
            }
        }
        rsp = null;
        if (repairTime) {
            rsp = getNewerData(url, context,
                    new TypeReference<CommonListResponse<RecommendResponse>>() {
                    });
        } else {
            rsp = getVerifiedData(url, sign, context,
                    new TypeReference<CommonListResponse<RecommendResponse>>() {
                    });
        }
        // Verification runs before the write to DataCache, so a response that makes verifyResponse
        // throw is not cached here, unlike in getMenu.
        List<RecommendResponse> recommendResponses = verifyResponse(url, rsp);
        dc.put(rsp, sign);

        return recommendResponses;
    }

    public List<AlbumInfo> getMayLikeResponse(String userId, Context context)
            throws NetworkException {
        String urlRequest =
                String.format("http://api.itv.letv.com/iptv/api/v2/recommend/getUserLikeAlbums.json?userId=%s&lc=%s&pageSize=%d&cid=%s&area=%s"
                        , userId, SystemUtil.getMacAddress() + "_" + userId, 20, 0, "rec_0002") + vvParams;
        String sign = MD5Util.toLowerMd5(urlRequest);
        CommonListResponse<AlbumInfo> rsp = getVerifiedData(urlRequest, sign, context,
                new TypeReference<CommonListResponse<AlbumInfo>>() {
                });
        DataCache dc = new DataCache(context);
        dc.put(rsp, sign);
        return verifyResponse(urlRequest, rsp);
    }

}
