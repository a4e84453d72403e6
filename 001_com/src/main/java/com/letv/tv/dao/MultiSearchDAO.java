/*
 * Loads "may like" album lists by album, category, video info or single video id, plus search
 * filter menus and paged search results. Methods without a Context fetch the body with
 * HttpFetcher.fetch, parse it with fastjson, wrap parse failures in PlayException and pass the
 * result to verifyResponse. Methods with a Context instead key the URL by its lowercase MD5 and
 * call the inherited getData. A String result is parsed and written to DataCache under that key,
 * and anything else is cast to the response type, so both paths end at verifyResponse.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.SearchTypeMenuResponse;

import java.util.List;

public class MultiSearchDAO extends BaseDAO {
    
    public MultiSearchDAO(Context ctx) {
        super(ctx);
    }
    
    public List<AlbumListForTerminalInfo> getMayLike(long albumId, int cid) throws PlayException {
        
        // Once fetch returns, url holds the downloaded body, not the request address; vvParams is
        // appended before fetching.
        String url = HttpFetcher.fetch(String.format("http://api.itv.letv.com/iptv/api/v2/album/maybelike.json?iptvAlbumId=%s",
        
        albumId) + vvParams);
        
        CommonListResponse<AlbumListForTerminalInfo> rsp = null;
        try {
            rsp = JSON.parseObject(url, new TypeReference<CommonListResponse<AlbumListForTerminalInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // verifyResponse gets only the response here, whereas the calls in MenuDAO also pass the
        // URL.
        return verifyResponse(rsp);
        
    }
    
    /**
     * 获取猜你喜欢的datacache
     * 
     * @param albumId
     * @param cid
     * @return
     * @throws PlayException
     */
    public List<AlbumListForTerminalInfo> getMayLike(long albumId, int cid, Context mContext)
            throws PlayException {
        CommonListResponse<AlbumListForTerminalInfo> rsp = null;
        DataCache dc = null;
        
        // Same URL as the overload without a Context, so both hit one endpoint, but only this one
        // signs and caches.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/album/maybelike.json?iptvAlbumId=%s",
        
        albumId) + vvParams;
        final String cacheKey = MD5Util.toLowerMd5(url);
        // getData yields either a raw String body or an already parsed cached object; only the
        // String case is parsed and written to DataCache.
        Object cacheObject = getData(url, cacheKey, mContext);
        
        if (cacheObject instanceof String) {
            final String dataResult = (String) cacheObject;
            try {
                rsp = JSON.parseObject(dataResult, new TypeReference<CommonListResponse<AlbumListForTerminalInfo>>() {
                });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            // A DataCache is opened only on the String path; a cached object returned by getData
            // is not written back.
            dc = new DataCache(mContext);
            dc.put(rsp, cacheKey);
        } else {
            // A null from getData also lands here, since instanceof is false for null, and reaches
            // verifyResponse as null.
            rsp =
                    (CommonListResponse<AlbumListForTerminalInfo>) cacheObject;
        }
        return verifyResponse(rsp);
        
    }
    

    

    
    /**
     * 根据分类获取猜你喜欢的datacache
     * 
     * @param categoryId
     * @param cid
     * @return
     * @throws PlayException
     */
    public List<AlbumListForTerminalInfo> getMayLikeByCatId(int categoryId, int cid,
            Context mContext) {
        CommonListResponse<AlbumListForTerminalInfo> rsp = null;
        DataCache dc = null;
        // The whole body sits in a catch of Throwable that rethrows through sneakyThrow, so a
        // PlayException from parsing still reaches callers although this method declares no
        // checked exception.
        try {
            String url = String.format("http://api.itv.letv.com/iptv/api/v2/category/maybelike.json?categoryId=%s",
            
            categoryId) + vvParams;
            
            final String cacheKey = MD5Util.toLowerMd5(url);
            Object cacheObject = getData(url, cacheKey, mContext);
            
            if (cacheObject instanceof String) {
                final String dataResult = (String) cacheObject;
                try {
                    rsp = JSON.parseObject(dataResult, new TypeReference<CommonListResponse<AlbumListForTerminalInfo>>() {
                    });
                } catch (Exception e) {
                    throw new PlayException(e);
                }
                dc = new DataCache(mContext);
                dc.put(rsp, cacheKey);
            } else {
                rsp =
                        (CommonListResponse<AlbumListForTerminalInfo>) cacheObject;
            }
            return verifyResponse(rsp);
        } catch (Throwable e) {
            // Putting throw in front of the call lets the compiler treat the branch as ending;
            // sneakyThrow itself never returns.
            throw sneakyThrow(e);
        }
        
    }
    
    public List<AlbumListForTerminalInfo> getMayLikebyId(long vrsVideoInfoId, int cid)
            throws PlayException {
        // Same maybelike endpoint as getMayLike, but keyed by vrsVideoInfoId instead of
        // iptvAlbumId, with no cache.
        String url =
                HttpFetcher.fetch(String.format("http://api.itv.letv.com/iptv/api/v2/album/maybelike.json?vrsVideoInfoId=%s",
                
                vrsVideoInfoId) + vvParams);
        
        CommonListResponse<AlbumListForTerminalInfo> rsp = null;
        try {
            rsp = JSON.parseObject(url, new TypeReference<CommonListResponse<AlbumListForTerminalInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(rsp);
    }
    
    public List<AlbumListForTerminalInfo> getMayLikebyId(long vrsVideoInfoId, int cid,
            Context mContext) throws PlayException {
        CommonListResponse<AlbumListForTerminalInfo> rsp = null;
        DataCache dc = null;
        
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/album/maybelike.json?vrsVideoInfoId=%s",
        
        vrsVideoInfoId) + vvParams;
        
        // The id is part of the URL, so each vrsVideoInfoId gets its own cache key; ids 7 and 8
        // use separate entries.
        final String cacheKey = MD5Util.toLowerMd5(url);
        Object cacheObject = getData(url, cacheKey, mContext);
        
        if (cacheObject instanceof String) {
            final String dataResult = (String) cacheObject;
            try {
                rsp = JSON.parseObject(dataResult, new TypeReference<CommonListResponse<AlbumListForTerminalInfo>>() {
                });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            dc = new DataCache(mContext);
            dc.put(rsp, cacheKey);
        } else {
            rsp =
                    (CommonListResponse<AlbumListForTerminalInfo>) cacheObject;
        }
        return verifyResponse(rsp);
        
    }
    
    /**
     * 根据videoInfoID拿猜你喜欢的数据
     * 
     * @param videoInfoId
     * @param cid
     * @param mContext
     * @return
     * @throws PlayException
     */
    public List<AlbumListForSingleVideo> getSingleVideoMayLikebyId(long videoInfoId, int cid,
            Context mContext) throws PlayException {
        CommonListResponse<AlbumListForSingleVideo> rsp = null;
        DataCache dc = null;
        
        // Uses the video maybelike endpoint and parses into AlbumListForSingleVideo, so its cache
        // entries hold a different element type from the album lookups, under different URLs and
        // keys.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/video/maybelike.json?videoInfoId=%s",
        
        videoInfoId) + vvParams;
        
        final String cacheKey = MD5Util.toLowerMd5(url);
        Object cacheObject = getData(url, cacheKey, mContext);
        
        if (cacheObject instanceof String) {
            final String dataResult = (String) cacheObject;
            try {
                rsp = JSON.parseObject(dataResult, new TypeReference<CommonListResponse<AlbumListForSingleVideo>>() {
                });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            dc = new DataCache(mContext);
            dc.put(rsp, cacheKey);
        } else {
            rsp =
                    (CommonListResponse<AlbumListForSingleVideo>) cacheObject;
        }
        return verifyResponse(rsp);
        
    }
    
    /**
     * cid fills the channelcode parameter; the method returns the verified response object itself
     * rather than a list, as the may-like methods do.
     */
    public CommonListResponse<SearchTypeMenuResponse> getMultiSearchCondition(int cid) throws PlayException {
        String url = HttpFetcher.fetch(String.format("http://api.itv.letv.com/iptv/api/v2/search/searchType.json?channelcode=%s",
        
        cid) + vvParams);
        
        CommonListResponse<SearchTypeMenuResponse> rsp = null;
        try {
            rsp = JSON.parseObject(url, new TypeReference<CommonListResponse<SearchTypeMenuResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(rsp);
    }
    
    public PageCommonResponse<AlbumInfo> multiSearch(int page, int pageSize, String categoryId,
            String searchContent, int cid) throws PlayException {
        
        // categoryId and searchContent pass through StringUtils.encodeParam before insertion,
        // while page and pageSize go in unchanged: page 2 and pageSize 18 give
        // "page=2&pageSize=18".
        String url = HttpFetcher.fetch(String.format("http://api.itv.letv.com/iptv/api/v2/search/searchTypes.json?page=%s&pageSize=%s&categoryId=%s&searchContent=%s",
                
                page, pageSize, StringUtils.encodeParam(categoryId), StringUtils.encodeParam(searchContent), cid) + vvParams);
        
        PageCommonResponse<AlbumInfo> rsp = null;
        try {
            // Parses into PageCommonResponse rather than CommonListResponse and returns the
            // verified page object.
            rsp = JSON.parseObject(url, new TypeReference<PageCommonResponse<AlbumInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(rsp);
    }
    
    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast to T is erased, so the
        // original throwable, checked or not, is thrown unchanged without a declaration.
        throw (T) thrown;
    }
    
}
