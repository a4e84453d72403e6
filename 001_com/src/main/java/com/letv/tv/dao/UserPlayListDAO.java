package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.DataException;
import com.letv.core.http.HttpUtils;
import com.letv.core.utils.CacheKeyUtils;
import com.letv.core.utils.UrlUtils;
import com.letv.tv.model.BaseResponse;
import com.letv.tv.model.CollectInfo;
import com.letv.tv.model.CommonListResponse;
import com.letv.tv.model.CommonResponse;
import com.letv.tv.model.PlayCollectResponse;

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
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/add.json?iptvAlbumId=%s&platform=%s&fromtype=%s&username=%s", albumId, aid, type, UrlUtils.encode(userId))
                + vvParams;
        logger.d("collect addPlayCollect>>" + url);
        String result_ = HttpUtils.doGet(url);
        BaseResponse<Boolean> dataResult = JSON.parseObject(result_, BaseResponse.class);
        return verifyResponse(dataResult);
    }

    /**
     * 取消收藏
     * 
     * @param userId
     * @param albumId
     */
    public boolean cancelCollectStatus(String userId, Long albumId) {
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/delete.json?id=%s&username=%s", albumId, UrlUtils.encode(userId)) + vvParams;
        logger.d("collect cancelCollectStatus>>" + url);
        String result_ = HttpUtils.doGet(url);
        BaseResponse<Boolean> dataResult = JSON.parseObject(result_, BaseResponse.class);
        return verifyResponse(dataResult);
    }

    /**
     * 获取影片收藏状态
     *
     * @param loginTime 参数名
     * @param iptvAlbumId  影片id
     */
    public CollectInfo getCollectStatus(String loginTime, Long iptvAlbumId) {
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/check.json?iptvAlbumId=%s&username=%s", iptvAlbumId, UrlUtils.encode(loginTime)) + vvParams;
        String result_ = HttpUtils.doGet(url);
        logger.d("collect result>>" + result_);
        logger.d("collect getCollectStatus>>" + url);
        CommonResponse<CollectInfo> response = JSON.parseObject(result_, new TypeReference<CommonResponse<CollectInfo>>() {
        });
        logger.d("collect fromtype>>" + verifyResponse(response).getFromtype());
        return verifyResponse(response);
    }

    /**
     * 外层收藏列表
     */
    public List<PlayCollectResponse> getTagAndCollectList(String userId, Context mContext) throws DataException {
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/playlist/list.json?page=%d&pageSize=%d&username=%s", 1, 100, UrlUtils.encode(userId)) + vvParams;
        logger.d("collect getTagAndCollectList>>" + url);
        CommonListResponse<PlayCollectResponse> response = null;
        Object jsonObj = getData(url, CacheKeyUtils.createKey(url), mContext);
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
