/*
 * Fetches home-screen content: the startup advertisement, recommendation wall entries by position
 * and paged album lists for a wall. Requests are fetched with HttpFetcher and parsed by fastjson;
 * parse errors are rethrown as PlayException, and results are returned through one of the
 * inherited verifyResponse overloads. The context-taking getGalleryWallContent overloads route
 * through getData and DataCache, keyed by the lowercase MD5 of the full URL. As a result,
 * overloads called with the same posArr, size and vvParams share cache entries. Several calls time
 * the fetch and write the URL to the debug log.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.log.Logger;
import com.letv.core.utils.MD5Util;
import com.letv.tv.model.AlbumInfo;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.http.model.StartupAdResponse;

import java.util.List;

public class MainDAO extends BaseDAO {
    /**
     * This field is constructed with the name MainDAO and hides the logger inherited from BaseDAO
     * within the code of this class.
     */
    Logger logger = new Logger("MainDAO");

    public MainDAO(Context context) {
        super(context);
    }

    /**
     * 开机广告
     *
     * @throws PlayException
     */
    public StartupAdResponse getAdvertise(int page, int pageSize)
            throws PlayException {
        String request = "http://api.video.example/iptv/api/v2/startup/advertise/pic.json?";
        request += vvParams;

        long start = System.currentTimeMillis();
        String result = HttpFetcher.fetch(request);
        long stop = System.currentTimeMillis();
        logger.d("testtime 获取开机启动广告图片=" + request);

        CommonResponse<StartupAdResponse> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<StartupAdResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // Uses the single-argument verifyResponse, unlike the gallery calls, which also pass the
        // request URL.
        return verifyResponse(response);
    }

    /**
     * 获取长城墙数据
     *
     * @param posArr 广告位id
     * @param size 个数
     * @throws PlayException
     */
    public List<RecommendResponse> getGalleryWallContent(String posArr,
                                                         int size) throws PlayException {

        // posArr is inserted into the query as given; for example, posArr A and size 6 give
        // pos=A&size=6 before vvParams is appended.
        String request = String.format("http://api.video.example/iptv/api/v2/recommend/getRecommendByPos.json?pos=%s&size=%s", posArr,
                size);
        request += vvParams;

        long start = System.currentTimeMillis();
        String result = HttpFetcher.fetch(request);
        long stop = System.currentTimeMillis();
        // Logs the URL together with the elapsed fetch time in milliseconds.
        logger.d("testtime getGalleryWallContent=" + request + "---" + (stop - start));

        CommonListResponse<RecommendResponse> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonListResponse<RecommendResponse>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }

        return verifyResponse(request, response);
    }

    /**
     * 获取长城墙数据
     *
     * @param context
     * @param posArr
     * @param size
     * @return
     * @throws PlayException
     */
    public List<RecommendResponse> getGalleryWallContent(String posArr,
                                                         int size, Context context) throws PlayException {
        String request = String.format("http://api.video.example/iptv/api/v2/recommend/getRecommendByPos.json?pos=%s&size=%s", posArr,
                size);
        request += vvParams;

        // The key hashes the full URL, so it changes whenever posArr, size or vvParams differ.
        String cacheKey = MD5Util.toLowerMd5(request);

        // getData may return either the raw body as a String or a response object already held for
        // cacheKey; only the String case is parsed.
        Object obj = getData(request, cacheKey, context);

        CommonListResponse<RecommendResponse> response = null;

        if (obj instanceof String) {
            String result = (String)obj;
            try {
                response = JSON.parseObject(result,
                        new TypeReference<CommonListResponse<RecommendResponse>>() {
                        });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            // A freshly parsed response is saved and put under the key. The put after the branch
            // stores it again and also stores a non-String result.
            new DataCache(context).save(response, cacheKey);
            new DataCache(context).put(response, cacheKey);
        } else {
            response = (CommonListResponse<RecommendResponse>)obj;
        }
        new DataCache(context).put(response, cacheKey);
        return verifyResponse(request, response);
    }

    public List<RecommendResponse> getGalleryWallContent(String posArr, int size,
                                                         Context context, boolean useCache) throws PlayException {
        DataCache manager = new DataCache(context);
        String request = String.format(
                "http://api.video.example/iptv/api/v2/recommend/getRecommendByPos.json?pos=%s&size=%s", posArr, size);
        request += vvParams;
        // The URL is built exactly as in the other context overload, so both overloads use the
        // same cache key.
        String cacheKey = MD5Util.toLowerMd5(request);
        // With useCache true, a hit returns immediately without any network or getData call. With
        // false, the cache is skipped for reading but still refreshed below.
        if (useCache) {
            Object object = manager.get(cacheKey);
            if (null != object) {
                return verifyResponse(request, (CommonListResponse<RecommendResponse>)object);
            }
        }
        Object object = getData(request, cacheKey, context);
        CommonListResponse<RecommendResponse> response = null;
        if (object instanceof String) {
            String result = (String)object;
            try {
                response = JSON.parseObject(result,
                        new TypeReference<CommonListResponse<RecommendResponse>>() {
                        });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            new DataCache(context).save(response, cacheKey);
        } else {
            response = (CommonListResponse<RecommendResponse>)object;
        }
        // Both the parsed and the ready-made branches end here, so every successful call leaves
        // the response in the cache under cacheKey.
        manager.put(response, cacheKey);
        return verifyResponse(request, response);
    }

    @Deprecated
    public PageCommonResponse<AlbumInfo> getGreatWallContent(String api)
            throws PlayException {
        // Fetches the api URL exactly as given, with no paging and no vvParams appended.
        String result = HttpFetcher.fetch(api);
        PageCommonResponse<AlbumInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<PageCommonResponse<AlbumInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse( response);
    }

    /**
     * 有分页的接口
     *
     * @param api
     * @return
     * @throws PlayException
     */
    public PageCommonResponse<AlbumInfo> getGreatWallContent(String api, int page,
                                                             int pageSize) throws PlayException {
        // page and pageSize are appended with a leading '&', so api must already carry a query
        // string. For example, api ending in ?cid=1 with page 2 and pageSize 20 becomes
        // ?cid=1&page=2&pageSize=20.
        StringBuilder apiBuilder = new StringBuilder(api);
        apiBuilder.append("&page=").append(page).append("&pageSize=")
                .append(pageSize);
        long start = System.currentTimeMillis();
        String result = HttpFetcher.fetch(apiBuilder.toString());
        long stop = System.currentTimeMillis();
        logger.d("testtime 获取长城的内容=" + apiBuilder + "---" + (stop - start));

        PageCommonResponse<AlbumInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<PageCommonResponse<AlbumInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }

        // No vvParams are added on this path, and the result goes through the single-argument
        // verifyResponse.
        return verifyResponse(response);
    }
}
