/*
 * Requests agreement data from the cashier endpoint through a dynamic URL and decodes the reply
 * into an AgreementBean response.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.AgreementBean;

public class GetAgreementRequest extends LetvDynamicRequest<AgreementBean>{

	public GetAgreementRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// The path ends in a question mark and has no leading slash, and params supplies the query
		// values.
		BaseUrlBuilder builder = new HttpDynamicUrlBuilder("iptv/api/new/cashier/v1/huaying/agreement?", params);
		return builder;
	}

	@Override
	public BaseBean<AgreementBean> parse(String json) throws Exception {
		CommonResponse<AgreementBean> startupResponse  = JSON.parseObject(json, new TypeReference<CommonResponse<AgreementBean>>() {});
		return startupResponse;
	}
}
