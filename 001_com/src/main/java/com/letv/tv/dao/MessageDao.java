/*
 * Fetches message lists and the change log for a client version number. Each method formats a
 * fixed endpoint URL with vnum and vvParams, downloads the body with HttpFetcher.fetch, parses it
 * with fastjson into the matching response type, and returns the result of the single-argument
 * verifyResponse. None of them sign or cache requests.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.tv.model.ChangeLogResponse;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.tv.model.MessageResponse;
import com.letv.core.model.PageCommonResponse;

/**
 * @description : 消息模块服务
 */

public class MessageDao extends BaseDAO {
    public MessageDao(Context context) {
        super(context);
    }

    public PageCommonResponse<MessageResponse> getAllMessage(float vnum, int page, int pageSize) throws PlayException {
        // page and pageSize go in with %s, so page 1 and pageSize 20 become "page=1&pageSize=20".
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/message/getAllMessage.json?vnum=%s&page=%s&pageSize=%s", vnum, page, pageSize) + vvParams;
        // From here on, url holds the response body rather than the address.
        url = HttpFetcher.fetch(url);
        PageCommonResponse<MessageResponse> messageResponse = null;
        // Any parse failure, malformed JSON included, is rethrown as a PlayException wrapping the
        // cause, so callers handle one checked exception type.
        try {
            messageResponse = JSON.parseObject(url, new TypeReference<PageCommonResponse<MessageResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(messageResponse);
    }

    public CommonListResponse<MessageResponse> getInTimeMessage(float vnum) throws PlayException {
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/message/getInTimeMessage.json?vnum=%s", vnum) + vvParams;
        url = HttpFetcher.fetch(url);
        CommonListResponse<MessageResponse> rsp = null;
        try {
            rsp = JSON.parseObject(url, new TypeReference<CommonListResponse<MessageResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(rsp);
    }

    public CommonListResponse<ChangeLogResponse> getChangeLogMessage(float vnum) throws PlayException {
        String url = String.format("http://api.itv.letv.com/iptv/api/v2/message/getChangeLog.json?vnum=%s", vnum) + vvParams;
        url = HttpFetcher.fetch(url);
        CommonListResponse<ChangeLogResponse> rsp = null;
        try {
            rsp = JSON.parseObject(url, new TypeReference<CommonListResponse<ChangeLogResponse>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(rsp);
    }

}
