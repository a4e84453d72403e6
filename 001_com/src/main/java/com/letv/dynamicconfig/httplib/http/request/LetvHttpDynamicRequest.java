/*
 * Request base for the dynamic endpoints: it looks up the domain manager for the builder's source
 * domain with the common looping IPs, sends a Host header taken from the configured dynamic
 * domain, and validates what parse returns. parseData calls parse then checkData and throws when
 * the check fails, so a subclass changes decoding by overriding parse and acceptance by overriding
 * checkData.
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
 * 动态接口链接提取类
 * @param <T> 解析后的数据类型
 */
public abstract class LetvHttpDynamicRequest<T extends LetvHttpBaseModel> extends LetvHttpBaseRequest{

	public LetvHttpDynamicRequest(Context context, TaskCallBack callback) {
		super(context, callback);
	}
	
	@Override
	public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);

	@Override
	protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder baseBuilder) {
		// A null builder yields null without touching the controller.
		return (baseBuilder==null)?null:DomainManagerController.getInstance().getOrCreatManager(baseBuilder.getSourceDomain(), HttpGlobalConfig.getCommonLoopingIps());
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
		return checkDataDefault(bean);

	}
	
	private boolean checkDataDefault(LetvBaseBean<T> bean){
		// Rejects null; a bean reporting failure passes without a data check, while a successful
		// one must also have valid data. For example, isSuccess true with isDataValid false fails,
		// so parseData throws.
		return bean != null && (!bean.isSuccess() || bean.isDataValid());
	}
	
	/********************配置部分*********************/

	@Override
	protected boolean isNeedIpPolling() {
		return HttpGlobalConfig.isNeedIpLooping();
	}

	@Override
	protected HashMap<String, String> getHeader() {
		HashMap<String, String> headerMap = new HashMap<String, String>();
		// Uri.getHost drops scheme, port and path, so the header carries only the host name.
		headerMap.put(HOST_HEADER_KEY, Uri.parse(HttpGlobalConfig.getDynamicDomain()).getHost());
		return headerMap;
	}


}
