/*
 * Fetches albums related to one album: getRequestUrl targets iptv/api/album/relation.json with the
 * caller's parameters, and parseData decodes the reply into a CommonResponse whose data is a
 * RelationModel.
 */
package com.letv.leso.common.detail.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

/**
 *相关专辑接口
 *
 */
public class RelationRequest extends LesoHttpCommonRequest<RelationModel> {
	
    /**
     * Both arguments go straight to LesoHttpCommonRequest.
     */
    public RelationRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

	/**
	 * The path lies outside the v2/search group and has no trailing ?; baseParameter is passed to
	 * the builder as given.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/album/relation.json", baseParameter);
	}

	/**
	 * The anonymous TypeReference lets fastjson see the nested RelationModel type past erasure, so
	 * the data field is built as that model; malformed input throws from here.
	 */
	@Override
	public LetvBaseBean<RelationModel> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<RelationModel>>() {
        });
	}

}
