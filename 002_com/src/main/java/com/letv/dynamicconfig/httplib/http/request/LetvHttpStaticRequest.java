/*
 * Base for requests to the static domain. The Host header comes from the configured static domain,
 * and the shared per-source domain manager is built from the static looping IPs. parseData hands
 * the body to parse and, because checkData accepts anything by default, returns whatever bean
 * parse produced, null included.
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
 * 静态接口的基类。 不会对返回的数据进行二次校验，
 * 返回成功就成功了。
 */
public abstract class LetvHttpStaticRequest<T extends LetvHttpBaseModel> extends
		LetvHttpBaseRequest {

	public LetvHttpStaticRequest(Context context, TaskCallBack listener) {
		super(context, listener);
	}

	@Override
	protected HashMap<String, String> getHeader() {
		HashMap<String, String> header = new HashMap<String, String>();
		// Sends only the host part of the static domain URL as the Host value.
		header.put(HOST_HEADER_KEY, Uri.parse(HttpGlobalConfig.getStaticDomain()).getHost());
		return header;
	}

	/**
	 * 校验返回的数据， 如果不满足可以自行覆盖 该方法以决定是否走成功失败回调
	 */
	protected boolean checkData(LetvBaseBean<T> data) {
		// Accepts every bean, null included; override this to make parseData throw for a response.
		return true;
	}

	@Override
	protected boolean isNeedIpPolling() {
		return HttpGlobalConfig.isNeedIpLooping();
	}

	@Override
	protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder urlBuilder) {
		// If a manager for the same source domain already exists, for example one created by a
		// dynamic request, that one is returned and the static IP list is ignored.
		return urlBuilder == null ? null : DomainManagerController.getInstance()
				.getOrCreatManager(urlBuilder.getSourceDomain(), HttpGlobalConfig.getStaticLoopingIps());
	}

	@Override
	public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter param);

	/**
	 * 由外部使用端实现解析
	 */
	protected LetvBaseBean<T> parse(String data) {
		// parseData returns this default null as is, since checkData does not reject it.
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
