/*
 * Base for requests to the dynamic domain. Each request carries a Host header taken from the
 * configured dynamic domain, IP polling follows the global switch, and one domain manager per
 * source domain is shared through DomainManagerController. A response body goes from parseData to
 * the subclass's parse and then to checkData, and a rejected bean becomes an exception instead of
 * a result.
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
 * 动态接口基类，主要是通过getHeader设置HOST来通信。 并且根据返回的数据
 * 可以通过校验进行判断，由业务方来选择是否失败
 */
public abstract class LetvHttpDynamicRequest<T extends LetvHttpBaseModel> extends
		LetvHttpBaseRequest {

	public LetvHttpDynamicRequest(Context context, TaskCallBack listener) {
		super(context, listener);
	}

	@Override
	protected HashMap<String, String> getHeader() {

		HashMap<String, String> header = new HashMap<String, String>();
		header.put(HOST_HEADER_KEY, Uri.parse(HttpGlobalConfig.getDynamicDomain()).getHost());
		return header;
	}

	private boolean checkDataDefault(LetvBaseBean<T> data) {
		// Rejects a null bean and a bean that reports success but invalid data; a bean reporting
		// failure passes unchanged.
		return !(data == null || (data.isSuccess() && !data.isDataValid()));
	}

	/**
	 * 校验返回的数据， 如果不满足可以自行覆盖 该方法以决定是否走成功失败回调
	 */
	protected boolean checkData(LetvBaseBean<T> data) {
		return checkDataDefault(data);
	}

	@Override
	protected boolean isNeedIpPolling() {
		return HttpGlobalConfig.isNeedIpLooping();
	}

	@Override
	protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
		// A null builder gives no manager; otherwise the manager for the builder's source domain
		// is reused, or created from the common looping IPs on first use.
		return urlBuilder == null ? null : DomainManagerController.getInstance()
				.getOrCreatManager(urlBuilder.getSourceDomain(), HttpGlobalConfig.getCommonLoopingIps());
	}

	@Override
	public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param);

	/**
	 * 由外部使用端实现解析
	 */
	protected LetvBaseBean<T> parse(String data) {
		// This default null is rejected by checkDataDefault, so parseData throws unless a subclass
		// overrides parse.
		return null;
	}

	@Override
	protected LetvBaseBean<T> parseData(String data) throws Exception {
		LetvBaseBean<T> bean = parse(data);
		if (checkData(bean)) {
			return bean;
		} else {
			throw new Exception("check data and data is invalid");
		}
	}

}
