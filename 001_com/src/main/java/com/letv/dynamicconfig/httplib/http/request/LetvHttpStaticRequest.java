/*
 * Request base for the static endpoints, parallel to the dynamic one but bound to the static
 * looping IPs and the static domain. parseData runs parse then checkData and throws when the check
 * fails; here checkData accepts everything, including null, so whatever parse returns reaches the
 * caller unchanged.
 */
package com.letv.dynamicconfig.httplib.http.request;

import android.content.Context;
import android.net.Uri;

import com.letv.dynamicconfig.httplib.async.TaskCallBack;
import com.letv.dynamicconfig.httplib.http.HttpGlobalConfig;
import com.letv.dynamicconfig.httplib.http.bean.LetvBaseBean;
import com.letv.dynamicconfig.httplib.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.dynamicconfig.httplib.http.model.LetvHttpBaseModel;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;
import com.letv.dynamicconfig.httplib.http.utils.DomainManagerController;
import com.letv.dynamicconfig.httplib.http.utils.HttpDomainManager;

import java.util.HashMap;

/**
 * 静态接口链接提取类
 * @param <T> 解析后的数据类型
 */
public abstract class LetvHttpStaticRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest{

	public LetvHttpStaticRequest(Context context, TaskCallBack callback) {
		super(context, callback);
	}
	
	@Override
	public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);
	
	@Override
	protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder baseBuilder) {
		// A null builder yields null; otherwise the manager is looked up by the builder's source
		// domain together with the static IP list.
		return (baseBuilder==null)?null:DomainManagerController.getInstance().getOrCreatManager(baseBuilder.getSourceDomain(), HttpGlobalConfig.getStaticLoopingIps());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected LetvBaseBean<T> parseData(String dataString) throws Exception {
		LetvBaseBean<T> parseData = parse(dataString);
		if(!checkData(parseData)){
			throw new Exception("check data and data is invalid");
		}else{
			return parseData;
		}
	}

	/**解析 */
	protected LetvBaseBean<T> parse(String dataString) throws Exception{
		
		return null;
	}
	
	protected boolean checkData(LetvBaseBean<T> bean){
		// Accepts every bean, so with this default the exception in parseData is never thrown.
		return true;
	}
	
	/********************配置部分*********************/

	@Override
	protected boolean isNeedIpPolling() {
		return HttpGlobalConfig.isNeedIpLooping();
	}

	@Override
	protected HashMap<String, String> getHeader() {
		HashMap<String, String> headerMap = new HashMap<String, String>();
		// Only the host part of the static domain URL is sent, without scheme, port or path.
		headerMap.put(HOST_HEADER_KEY, Uri.parse(HttpGlobalConfig.getStaticDomain()).getHost());
		return headerMap;
	}

}
