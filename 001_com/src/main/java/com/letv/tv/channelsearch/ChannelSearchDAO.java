/*
 * Fetches channel search data with HTTP GET and parses the JSON with fastjson into response
 * models. Three kinds of data come back: one channel's filter menus, all categories with their
 * filters, and paged album results. Each method builds the request, calls
 * PoolingClientConnectionManager.doHttpGet and turns any parse failure into ParseJsonException. It
 * then passes the model to the inherited verifyResponse and casts the result to the return type.
 * The second getSearchAVS overload goes through the inherited getData, using an MD5 of the request
 * as a cache key, and parses and saves through SaveCache only when raw text comes back.
 */
package com.letv.tv.channelsearch;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.SaveCache;
import com.letv.core.error.ConsumeException;
import com.letv.core.error.EmptyResultDataAccessException;
import com.letv.core.error.LocalIOException;
import com.letv.core.error.NeedLoginException;
import com.letv.core.error.ParseJsonException;
import com.letv.core.error.ServerIOException;
import com.letv.core.error.ServerStatusException;
import com.letv.core.error.UnknownException;
import com.letv.core.error.UserKickedOutException;
import com.letv.core.http.PoolingClientConnectionManager;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;
import com.letv.tv.dao.BaseDAO;
import com.letv.tv.model.AlbumInfo;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PageCommonResponse;

import java.util.ArrayList;
import java.util.List;

public class ChannelSearchDAO extends BaseDAO {
    /**
     * Format template with two placeholders, filled in order with the client value and the channel
     * code.
     */
    private final String CHANNEL_SEARCH_OPTIONS_URL = "http://api.itv.letv.com/iptv/api/v2/search/searchType.json?client=%s&channelcode=%s";
    private final String CHANNEL_SEARCH_CATAGROY_TYPE_URL = "http://api.itv.letv.com/iptv/api/v2/search/getSearchCategoryAndTypes.json";
    /**
     * This URL already carries a query parameter, so getSearchAVS appends its own parameters with
     * '&'.
     */
    private final String CHANNEL_SEARCH_ALBUM_URL = "http://api.itv.letv.com/iptv/api/v2/search/searchTypes.json?client=ANDROID";


    public ChannelSearchDAO(Context context) throws LocalIOException {
        super(context);
    }

    /**
     * API  http://api.itv.letv.com/iptv/api/v2/search/searchType.json?client=ANDROID&channelcode=%s
     * param channelcode
     * @throws EmptyResultDataAccessException
     * @throws ServerIOException
     * @throws UserKickedOutException
     * @throws NeedLoginException
     * @throws ConsumeException
     * @throws ServerStatusException
     * @throws ParseJsonException
     * @throws UnknownException*/
    public List<SearchTypeMenuResponse> getSearchType(
            String channelcode) throws ParseJsonException, UnknownException,
            EmptyResultDataAccessException, ServerStatusException, ServerIOException,
            UserKickedOutException, NeedLoginException, ConsumeException {
        // Logging only; the logged URL inserts the client value without encoding.
        Log.i("ChannelSearchDAO","getSearchType"+"----Url: "+" "+String.format(CHANNEL_SEARCH_OPTIONS_URL,
                "ANDROID", channelcode));


        // The client value goes through urlEncode, while channelcode is inserted exactly as given.
        final String request = String.format(CHANNEL_SEARCH_OPTIONS_URL,
                StringUtils.urlEncode("ANDROID"), channelcode);

        final String result = PoolingClientConnectionManager.doHttpGet(request);
        CommonListResponse<SearchTypeMenuResponse> models;
        try {
            // The anonymous TypeReference keeps the generic type, so fastjson builds list elements
            // as SearchTypeMenuResponse. Any exception during parsing is rethrown as
            // ParseJsonException.
            models = JSON.parseObject(result, new TypeReference<CommonListResponse<SearchTypeMenuResponse>>() {
            });
        } catch (Exception e) {
            throw new ParseJsonException(e);
        }
        // This uses the verifyResponse overload that also takes the request URL; the cast is
        // unchecked.
        return (List<SearchTypeMenuResponse>) verifyResponse(request, models);
    }

    //http://api.itv.letv.com/iptv/api/v2/search/searchTypes.json?client=ANDROID&page=%s&pageSize=%s&searchContent=%s&categoryId=%s

    /**
     * method desc：通过专辑名称 获取专辑列表
     *
     * @param page
     * @param pageSize
     * @param categoryId
     * @param searchContent
     * @return
     */
    public  PageCommonResponse<AlbumInfo> getSearchAVS(
            int page, int pageSize, String categoryId, String searchContent)
            throws ParseJsonException, UnknownException, EmptyResultDataAccessException,
            ServerStatusException, ServerIOException, UserKickedOutException, NeedLoginException,
            ConsumeException {
        Log.i("ChannelSearchDAO","getSearchAVS"+"----Url: "+" "+CHANNEL_SEARCH_ALBUM_URL+"&page="+page+"&pageSize="+pageSize+"&searchContent="+searchContent+"&categoryId="+categoryId);

        // Parameters are appended as given. For example, page 1, pageSize 20, categoryId "5" and
        // searchContent "abc" add "&page=1&pageSize=20&searchContent=abc&categoryId=5".
        StringBuilder request = new StringBuilder(CHANNEL_SEARCH_ALBUM_URL);
        request.append("&page=").append(page).append("&pageSize=").append(pageSize).append("&searchContent=").append(searchContent).append("&categoryId=").append(categoryId);

        String result = PoolingClientConnectionManager.doHttpGet(request.toString());
        PageCommonResponse<AlbumInfo> searchResult;
        try {
            searchResult = JSON.parseObject(result, new TypeReference<PageCommonResponse<AlbumInfo>>() {
            });
        } catch (Exception e) {
            throw new ParseJsonException(e);
        }
        // This uses the single-argument verifyResponse, with no request URL.
        return (PageCommonResponse<AlbumInfo>) verifyResponse(searchResult);
    }

    /**
     * http://api.itv.letv.com/iptv/api/v2/search/getSearchCategoryAndTypes.json
     * 搜索条件列表
     * @return
     * @throws ParseJsonException
     * @throws UnknownException
     * @throws EmptyResultDataAccessException
     * @throws ServerStatusException
     * @throws ServerIOException
     * @throws UserKickedOutException
     * @throws NeedLoginException
     * @throws ConsumeException
     */
    public ArrayList<SearchCategoryAndTypeResponse> getSearchCategoryAndTypes() throws ParseJsonException, UnknownException,
            EmptyResultDataAccessException, ServerStatusException, ServerIOException,
            UserKickedOutException, NeedLoginException, ConsumeException {
        Log.i("ChannelSearchDAO", "getSearchType" + "----Url: " + " " + CHANNEL_SEARCH_CATAGROY_TYPE_URL);
        final String request = CHANNEL_SEARCH_CATAGROY_TYPE_URL;

        final String result = PoolingClientConnectionManager.doHttpGet(request);
        CommonListResponse<SearchCategoryAndTypeResponse> models;
        try {
            models = JSON.parseObject(result, new TypeReference<CommonListResponse<SearchCategoryAndTypeResponse>>() {
            });
        } catch (Exception e) {
            throw new ParseJsonException(e);
        }
        // The verified value must be an ArrayList at runtime, otherwise this cast throws
        // ClassCastException.
        return (ArrayList<SearchCategoryAndTypeResponse>) verifyResponse(request, models);
    }


    public  PageCommonResponse<AlbumInfo> getSearchAVS(
            int page, int pageSize, String categoryId, String searchContent, Context context)
            throws ParseJsonException, UnknownException, EmptyResultDataAccessException,
            ServerStatusException, ServerIOException, UserKickedOutException, NeedLoginException,
            ConsumeException {
        StringBuilder request = new StringBuilder(CHANNEL_SEARCH_ALBUM_URL);
        request.append("&page=").append(page).append("&pageSize=").append(pageSize).append("&searchContent=").append(searchContent).append("&categoryId=").append(categoryId);
        // The MD5 of the full request string is the cache key, so any change in page, size,
        // content or category selects a different entry.
        String fileMd5 = MD5Util.MD5(request.toString());
        // getData returns either raw response text or an already parsed object; the branch below
        // handles both.
        Object obj = getData(request.toString(), fileMd5, context);
        PageCommonResponse<AlbumInfo> searchResult;
        // A String means fresh text, which is parsed and then stored under the same key.
        if (obj instanceof String) {
            String result = (String) obj;
            try {
                searchResult = JSON.parseObject(result, new TypeReference<PageCommonResponse<AlbumInfo>>() {
                });
            } catch (Exception e) {
                throw new ParseJsonException(e);
            }
            // The cache is written before verifyResponse runs.
            SaveCache sc = new SaveCache(context);
            sc.saveCache(searchResult, fileMd5);
        } else {
            // Any non-String result is taken to be the cached model; the cast is unchecked.
            searchResult = (PageCommonResponse<AlbumInfo>) obj;
        }
        return (PageCommonResponse<AlbumInfo>) verifyResponse(searchResult);
    }

}
