/*
 * Wraps the service's search endpoints: each method formats a query URL from its arguments,
 * appends the inherited vvParams suffix, fetches the body through HttpFetcher and parses it with
 * fastjson into a generic response wrapper, which verifyResponse checks before it is returned.
 * Parse failures are rethrown as PlayException. The two methods that take a Context go through
 * getData first. getData yields either raw JSON or a ready object; JSON is parsed and stored in
 * DataCache under the MD5 of the full URL.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.MD5Util;
import com.letv.tv.model.AlbumInfo;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.model.SearchHotKey;

import java.util.List;

/**
 * 搜索模块接口的DAO
 */
public class SearchDAO extends BaseDAO {

    public SearchDAO(Context context) {
        super(context);
    }

    /**
     * 【搜索热词】URL需手工拼接参数。
     * @throws PlayException
     */
    public List<SearchHotKey> getHotWord() throws PlayException {
        // The URL ends with '?', so the whole query string comes from vvParams.
        final String urlOnly = "http://api.videoservice.example/iptv/api/v2/search/hotKeyAll.json?";
        // substring(1) drops the first character of vvParams so it follows the '?' directly; an
        // empty vvParams would make substring(1) throw StringIndexOutOfBoundsException.
        final String url = urlOnly + vvParams.substring(1);
        String json = HttpFetcher.fetch(url);
        CommonListResponse<SearchHotKey> response;
        try {
            // The anonymous TypeReference subclass keeps the generic argument at runtime, which a
            // plain class literal would lose, so fastjson builds each list element as a
            // SearchHotKey.
            response = JSON.parseObject(json, new TypeReference<CommonListResponse<SearchHotKey>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(urlOnly, response);
    }

    /**
     * 搜索推荐视频（非文本搜索），带缓存
     * @throws PlayException
     */
    public PageCommonResponse<SearchAVS> getRecommendResult(int page, int pageSize, String dt, int categoryId, String subCategoryId, Context context) throws PlayException {
        final String urlOnly = String.format("http://api.videoservice.example/iptv/api/v2/search/searchRecommend.json?page=%s&pageSize=%s&dt=%s&categoryId=%s", page, pageSize, dt, StringUtils.urlEncode(subCategoryId));
        final String url = urlOnly + vvParams;
        // The key is the lowercase MD5 of the complete URL, vvParams included, so page=1 and
        // page=2 with the same other arguments get separate cache entries.
        final String cacheKey = MD5Util.toLowerMd5(url);
        Object data = getData(url, cacheKey, context);
        PageCommonResponse<SearchAVS> response = null;
        // A String from getData is treated as JSON that must be parsed and then cached. Any other
        // value is cast straight to the response type without parsing, and a null passes the cast
        // as null.
        if (data instanceof String) {
            String json = (String) data;
            try {
                response = JSON.parseObject(json, new TypeReference<PageCommonResponse<SearchAVS>>() {});
            } catch (Exception e) {
                throw new PlayException(e);
            }
            DataCache dataCache = new DataCache(context);
            // The response is saved under the same cacheKey that was passed to getData.
            dataCache.save(response, cacheKey);
        } else {
            response = (PageCommonResponse<SearchAVS>) data;
        }
        return verifyResponse(response);
    }

    /**
     * 获取搜索结果（文本搜索）
     *
     * @throws PlayException
     */
    public PageCommonResponse<SearchAVS> getSearchResult(int page, int pageSize, String keyName, String dt, int categoryId, String subCategoryId, String targetSearch) throws PlayException {
        // The format has six placeholders but seven arguments follow, so targetSearch is ignored.
        // categoryId and subCategoryId fill their own slots.
        final String urlOnly = String.format("http://api.videoservice.example/iptv/api/v2/search/sresult.json?page=%s&pageSize=%s&keyName=%s&dt=%s&categoryId=%s&subCategoryId=%s", page, pageSize, StringUtils.urlEncode(keyName), dt, categoryId, StringUtils.urlEncode(subCategoryId), StringUtils.urlEncode(targetSearch));
        final String url = urlOnly + vvParams;
        String json = HttpFetcher.fetch(url);
        PageCommonResponse<SearchAVS> response = null;
        try {
            response = JSON.parseObject(json, new TypeReference<PageCommonResponse<SearchAVS>>() {});
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

    /**
     * 获取搜索结果，带缓存
     */
    public PageCommonResponse<SearchAVS> getSearchResult(int page, int pageSize, String keyName, String dt, int categoryId, String subCategoryId, String targetSearch, Context context) throws PlayException {
        final String urlOnly = String.format("http://api.videoservice.example/iptv/api/v2/search/sresult.json?page=%s&pageSize=%s&keyName=%s&dt=%s&categoryId=%s&subCategoryId=%s", page, pageSize, StringUtils.urlEncode(keyName), dt, categoryId, StringUtils.urlEncode(subCategoryId), StringUtils.urlEncode(targetSearch));
        // Unlike the overload without a Context, this one goes through getData and DataCache, with
        // the same key and branching as getRecommendResult.
        final String url = urlOnly + vvParams;
        final String cacheKey = MD5Util.toLowerMd5(url);
        Object data = getData(url, cacheKey, context);
        PageCommonResponse<SearchAVS> response = null;
        if (data instanceof String) {
            String json = (String) data;
            try {
                response = JSON.parseObject(json, new TypeReference<PageCommonResponse<SearchAVS>>() {});
            } catch (Exception e) {
                throw new PlayException(e);
            }
            DataCache dataCache = new DataCache(context);
            dataCache.save(response, cacheKey);
        } else {
            response = (PageCommonResponse<SearchAVS>) data;
        }
        return verifyResponse(response);
    }

    /**
     * 搜索专辑
     * @param searchType 搜索类型
     * @param searchValue 输入的搜索词
     * @param categoryId 频道id
     * @throws PlayException
     */
    public PageCommonResponse<AlbumInfo> searchAlbum(int page, int pageSize, int searchType, String searchValue, int categoryId, int vipType) throws PlayException {
        // This query already carries parameters, so vvParams is appended whole, without
        // substring(1); searchValue is URL-encoded so spaces or non-ASCII search words become
        // percent-escapes.
        final String url = String.format("http://api.videoservice.example/iptv/api/v2/video/searchAlbums_v2.json?page=%s&pageSize=%s&searchType=%s&searchValue=%s&categoryId=%s", page, pageSize, searchType, StringUtils.urlEncode(searchValue), categoryId) + vvParams;
        String json = HttpFetcher.fetch(url);
        PageCommonResponse<AlbumInfo> response;
        try {
            response = JSON.parseObject(json, new TypeReference<PageCommonResponse<AlbumInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }

}
