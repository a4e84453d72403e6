/*
 * Fetches the full stream list from the getAllStream endpoint, parses the single-object response
 * with fastjson into CodeInfo, rethrows parse errors as PlayException and returns the result of
 * verifyResponse.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.tv.model.CodeInfo;
import com.letv.core.http.simple.CommonResponse;

public class SettingDAO extends BaseDAO {

    public SettingDAO(Context context) {
        super(context);
    }

    public CodeInfo getAllStreams() throws PlayException {
        // vvParams loses its first character so it sits right after '?'; an empty vvParams would
        // throw here.
        final String url = "http://api.videoservice.example/iptv/api/v2/stream/getAllStream.json?" + vvParams.substring(1);
        String json = HttpFetcher.fetch(url);
        CommonResponse<CodeInfo> response;
        try {
            response = JSON.parseObject(json, new TypeReference<CommonResponse<CodeInfo>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(response);
    }
}
