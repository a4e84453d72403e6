package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.log.Logger;
import com.letv.sdk.component.model.TrailerResponse;

/**
 * Fetches trailer play data; the element type comes from the SDK component model.
 */
public class TrailerPlayRequest extends LetvHttpCommonRequest<TrailerResponse> {
    public TrailerPlayRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param) {
        return new HttpDynamicUrlBuilder("iptv/api/new/video/trailer/play/get.json", param);
    }

    @Override
    public LetvBaseBean<TrailerResponse> parse(String sourceData) throws Exception {
        // Logs the whole raw response body, which may be large.
        Logger.print("TrailerPlayRequest", "sourceData:" + sourceData);

		return JSON.parseObject(sourceData, new TypeReference<CommonResponse<TrailerResponse>>() {
		});
	}
}
