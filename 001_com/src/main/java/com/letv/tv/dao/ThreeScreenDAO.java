/*
 * Converts between the two video id kinds, vid and videoInfoId, and fetches video info by either
 * one. Each call builds a URL from the id, fetches it through HttpFetcher and parses the
 * CommonResponse with fastjson before verifyResponse. No vvParams suffix is appended and parse
 * errors are not wrapped, so fastjson exceptions reach the caller unchanged.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.HttpFetcher;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.ThreeScreenResponse;

/**
 * 三屏互动DAO
 */
public class ThreeScreenDAO extends BaseDAO {

    public ThreeScreenDAO(Context context) {
        super(context);
    }

    /**
     * Both values equal the query parameter names that getVideoInfoByvid writes into its URL, so
     * the caller passes the parameter name as the type.
     */
    private static final String VIDEO_TYPE = "vid";
    private static final String VRSVIDEO_TYPE = "videoInfoId";

    /**
     * vrs
     */
    public Long getVidByVideoInfoId(Long videoid) {
        // %s formats a null videoid as the text "null".
        String json = HttpFetcher.fetch(String.format("http://api.videoservice.example/iptv/api/v2/video/getVidByVideoInfoid.json?videoInfoId=%s", videoid));
        CommonResponse<Long> response = JSON.parseObject(json, new TypeReference<CommonResponse<Long>>() {
        });
        return verifyResponse(response);
    }

    /**
     * vrs
     */
    public Long getVideoInfoIdByvid(Long videoid) {
        String json = HttpFetcher.fetch(String.format("http://api.videoservice.example/iptv/api/v2/video/getVideoInfoIdByvid.json?vid=%s", videoid));
        CommonResponse<Long> response = JSON.parseObject(json, new TypeReference<CommonResponse<Long>>() {
        });
        return verifyResponse(response);
    }


    /**
     * 根据视频类型（vid或videoInfoId）选择URL，再获取视频信息
     */
    public ThreeScreenResponse getVideoInfoByvid(Long videoid, String videoType) {
        String url = null;
        // equals is called on videoType itself, so a null videoType throws NullPointerException.
        if (videoType.equals(VIDEO_TYPE)) {
            url = String.format("http://api.videoservice.example/iptv/api/v2/video/getVideoInfo.json?vid=%s", videoid);
        } else if (videoType.equals(VRSVIDEO_TYPE)) {
            url = String.format("http://api.videoservice.example/iptv/api/v2/video/getVideoInfo.json?videoInfoId=%s", videoid);
        }
        String json = HttpFetcher.fetch(url);
        CommonResponse<ThreeScreenResponse> response = JSON.parseObject(json, new TypeReference<CommonResponse<ThreeScreenResponse>>() {
        });
        return verifyResponse(response);
    }

}
