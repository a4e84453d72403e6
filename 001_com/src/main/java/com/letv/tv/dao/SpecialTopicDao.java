/*
 * Requests the album list of one subject by subjectId and type, logs the request URL, parses the
 * reply with fastjson into SpecialTopicModel and returns it through verifyResponse, wrapping parse
 * errors in PlayException.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.log.Logger;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.SpecialTopicModel;

/**
 * 专题包
 */
public class SpecialTopicDao extends BaseDAO {
    private static final Logger logger = new Logger("SpecialTopicDao");

    public SpecialTopicDao(Context context) {
        super(context);
    }

    /**
     * 获取专题信息
     */
    public SpecialTopicModel getSpecialTopic(long subjectId, int type, Context context) throws PlayException {
        final String url = String.format("http://api.videoservice.example/iptv/api/v2/search/getAlbumListBySubjectId.json?subjectId=%s&type=%s", subjectId, type) + vvParams;
        // The full URL, vvParams included, is logged before the fetch, so a request that then
        // fails is still traced.
        logger.d("getSpecialTopic_request:" + url);
        String json = HttpFetcher.fetch(url);
        CommonResponse<SpecialTopicModel> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<SpecialTopicModel>>() {});
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // This method passes the full URL with vvParams, whereas SearchDAO's getHotWord passes its
        // URL without them.
        return verifyResponse(url, response);
    }
}
