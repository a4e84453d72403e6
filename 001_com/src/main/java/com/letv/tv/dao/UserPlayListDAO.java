/*
 * Manages a user's favourites through the playlist HTTP API: add, delete and check each build one
 * GET request, parse the body with fastjson and return what the inherited verifyResponse yields.
 * These methods append vvParams from BaseDAO, not the vvUserParams used by UserDAO.
 * getTagAndCollectList fetches through the inherited getData with an MD5 key of its url and is the
 * only method here that wraps parse failures in DataException.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.DataException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.model.CollectInfo;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.PlayCollectResponse;

import java.util.List;

/**
 * 用户播放列表
 *
 *
 */
public class UserPlayListDAO extends BaseDAO {
	public UserPlayListDAO(Context context) {
		super(context);
	}

	/**
	 * 添加收藏
	 * 
	 * @param userId
	 * @param albumId
	 * @param aid
	 * @param type
	 */
    public boolean addPlayCollect(String userId, Long albumId, int aid, int type) {
        // albumId and the two ints are formatted without encoding, and a null albumId becomes the
        // text null; aid goes under the platform key and type under fromtype.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/add.json?iptvAlbumId=%s&platform=%s&fromtype=%s&username=%s", albumId, aid, type, StringUtils.encode(userId))
                + vvParams;
        logger.d("collect addPlayCollect>>" + url);
        String result_ = HttpFetcher.doGet(url);
        // No try block surrounds this parse, so a malformed body surfaces as fastjson's own
        // runtime exception rather than DataException; the raw BaseBean.class leaves the data
        // untyped.
        BaseBean<Boolean> dataResult = JSON.parseObject(result_, BaseBean.class);
        return verifyResponse(dataResult);
    }

    /**
     * 取消收藏
     * 
     * @param userId
     * @param albumId
     */
    public boolean cancelCollectStatus(String userId, Long albumId) {
        // The album id is sent under id here, while add and check send it as iptvAlbumId.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/delete.json?id=%s&username=%s", albumId, StringUtils.encode(userId)) + vvParams;
        logger.d("collect cancelCollectStatus>>" + url);
        String result_ = HttpFetcher.doGet(url);
        BaseBean<Boolean> dataResult = JSON.parseObject(result_, BaseBean.class);
        return verifyResponse(dataResult);
    }

    /**
     * 获取影片收藏状态
     *
     * @param loginTime 参数名
     * @param iptvAlbumId  影片id
     */
    public CollectInfo getCollectStatus(String loginTime, Long iptvAlbumId) {
        // The parameter named loginTime is sent under the username key.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/check.json?iptvAlbumId=%s&username=%s", iptvAlbumId, StringUtils.encode(loginTime)) + vvParams;
        String result_ = HttpFetcher.doGet(url);
        logger.d("collect result>>" + result_);
        logger.d("collect getCollectStatus>>" + url);
        CommonResponse<CollectInfo> response = JSON.parseObject(result_, new TypeReference<CommonResponse<CollectInfo>>() {
        });
        // Logs fromtype from the verified data; the same response is verified again for the return
        // value.
        logger.d("collect fromtype>>" + this.<CollectInfo>verifyResponse(response).getFromtype());
        return verifyResponse(response);
    }

    /**
     * 外层收藏列表
     */
    public List<PlayCollectResponse> getTagAndCollectList(String userId, Context mContext) throws DataException {
        // Only page 1 with a page size of 100 is requested.
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/list.json?page=%d&pageSize=%d&username=%s", 1, 100, StringUtils.encode(userId)) + vvParams;
        logger.d("collect getTagAndCollectList>>" + url);
        CommonListResponse<PlayCollectResponse> response = null;
        // The lowercase MD5 of the full url, vvParams included, is the key passed to getData, so
        // the key changes whenever any parameter does.
        Object jsonObj = getData(url, MD5Util.toLowerMd5(url), mContext);
        // If getData yields anything but a String, no parsing happens and response stays null when
        // passed to verifyResponse along with the url.
        if (jsonObj instanceof String) {
            String result = (String) jsonObj;
            try {
                response = JSON.parseObject(result, new TypeReference<CommonListResponse<PlayCollectResponse>>() {
                });
            } catch (Exception e) {
                throw new DataException(e);
            }
        }
        return verifyResponse(url, response);
    }
}
