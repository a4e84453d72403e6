/*
 * Validates search arguments, turns them into string query parameters and sends a GET through
 * HttpConnectionUtil.syncConnect to one fixed album-search endpoint, passing a callback object
 * that parses the reply. The result is then read back from that same callback. Both methods use
 * the same path but send different parameter sets and parse with different callback types. Bad
 * arguments raise IllegalParameterException before any request is made.
 */
package com.letv.tv.relatedrecommend.dao;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.error.LocalIOException;
import com.letv.tv.dao.BaseDAO;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.relatedrecommend.Impl.AlbumInfoConnectionCallbackImpl;
import com.letv.tv.relatedrecommend.Impl.SearchAVSConnectionCallbackImpl;
import com.letv.tv.relatedrecommend.domain.AlbumInfo;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.relatedrecommend.exception.IllegalParameterException;
import com.letv.tv.relatedrecommend.utils.HttpConnectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相关推荐DAO类
 */
public class RelatedRecommendDAO extends BaseDAO {
    /**
     * Relative path ending in "?" so the query can follow it; each method joins it to the same
     * base URL.
     */
    private final String SEARCHAVS_URL = "/v2/video/searchAlbums_v2.json?";
    
	public RelatedRecommendDAO(Context context) throws LocalIOException {
		super(context);
		
	}

	/**
	 * 获取联网条目信息列表
	 * */
    public PageCommonResponse<ArrayList<AlbumInfo>> getAlbumInfoDataList(
            Integer page, Integer pageSize, Integer searchType,
            String searchValue, Integer categoryId, Integer broadcastId)
            throws IllegalParameterException {
        // check para
        if (page == null || page.intValue() <= 0) {
            // Pages count from 1 here: null, 0 and negative values are rejected, with no message.
            throw new IllegalParameterException();
        }
        // A pageSize of 0 passes; only null and negative values are rejected.
        if (pageSize == null || pageSize.intValue() < 0) {
            throw new IllegalParameterException();
        }
        if (searchType == null) {
            throw new IllegalParameterException(
                    "searchType Parameter can not be NULL");
        }
        // TextUtils.isEmpty treats null and "" alike, so either one is rejected.
        if (TextUtils.isEmpty(searchValue)) {
            throw new IllegalParameterException(
                    "searchValue Parameter can not be empty");
        }
        if (categoryId == null) {
            throw new IllegalParameterException(
                    "categoryId Parameter can not be NULL");
        }

        // String.valueOf turns each Integer into its decimal text, for example page 2 becomes "2";
        // every value here was checked non-null above except broadcastId.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("searchType", String.valueOf(searchType));
        params.put("searchValue", searchValue);
        params.put("categoryId", String.valueOf(categoryId));
        // broadcastId is optional: when it is null the key is left out, rather than sent as the
        // text "null" that String.valueOf would produce.
        if (broadcastId != null) {
            params.put("broadcastId", String.valueOf(broadcastId));
        }

        HttpConnectionUtil http = new HttpConnectionUtil();
        AlbumInfoConnectionCallbackImpl albumInfoConnectionCallbackImpl = new AlbumInfoConnectionCallbackImpl();
        String httpUrl = "http://api.itv.example/iptv/api" + SEARCHAVS_URL;
        // The data is read from the callback right after syncConnect returns, so the callback must
        // hold the parsed page by then.
        http.syncConnect(httpUrl, params, HttpConnectionUtil.HttpMethod.GET,
                albumInfoConnectionCallbackImpl);
        return albumInfoConnectionCallbackImpl.getData();
    }

    /**
     * 根据关键字，栏目信息，类型信息查询联网条目信息
     * 
     * @param page
     *            当前页码
     * @param pageSize
     *            每页条目数目
     * @param keyName
     *            关键字名称
     * @param dt
     *            playFrom信息
     * @param broadcastId
     *            平台ID
     * @return 搜索获取的数据列表
     * */
    private ArrayList<SearchAVS> getSearchAVSData(Integer page,
            Integer pageSize, String keyName, String dt, Integer broadcastId,
            String categoryId, String subCategoryId)
            throws IllegalParameterException {
        // check para
        if (page == null || page.intValue() < 0) {
            // Unlike getAlbumInfoDataList, page 0 is accepted here; only null and negative values
            // fail.
            throw new IllegalParameterException("page Parameter Error!!");
        }
        if (pageSize == null || pageSize.intValue() < 0) {
            throw new IllegalParameterException("pageSize Parameter Error!!");
        }
        if (TextUtils.isEmpty(keyName)) {
            throw new IllegalParameterException(
                    "keyName Parameter can not be empty");
        }
        // dt must be non-empty, like keyName; both are always sent.
        if (TextUtils.isEmpty(dt)) {
            throw new IllegalParameterException(
                    "dt Parameter can not be empty");
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("keyName", keyName);
        params.put("dt", dt);
        // broadcastId, categoryId and subCategoryId are sent only when set; the two category ids
        // are strings, so empty text counts as unset.
        if (broadcastId != null) {
            params.put("broadcastId", String.valueOf(broadcastId));
        }
        if (!TextUtils.isEmpty(categoryId)) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(subCategoryId)) {
            params.put("subCategoryId", subCategoryId);
        }
        HttpConnectionUtil http = new HttpConnectionUtil();
        SearchAVSConnectionCallbackImpl searchAVSConnectionCallbackImpl = new SearchAVSConnectionCallbackImpl();
        String httpUrl = "http://api.itv.example/iptv/api" + SEARCHAVS_URL;
        http.syncConnect(httpUrl, params, HttpConnectionUtil.HttpMethod.GET,
                searchAVSConnectionCallbackImpl);
        return searchAVSConnectionCallbackImpl.getData();
    }

}
