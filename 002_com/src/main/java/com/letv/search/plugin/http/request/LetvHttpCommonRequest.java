/*
 * Shared base for the search plugin's HTTP requests. Subclasses supply parse and the request URL.
 * parseData runs parse and then checkData, and turns a rejected bean into an Exception, so a bad
 * body surfaces as a failure. Domain lookup goes through DomainManager with the common IP list,
 * caching is turned off, and IP polling follows FeatureManager.
 */
package com.letv.search.plugin.http.request;

import android.content.Context;

import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.http.constant.HttpConstants;

public abstract class LetvHttpCommonRequest<T> extends LetvHttpBaseRequest {

	public LetvHttpCommonRequest(Context context, ResponseCallback listener) {
		super(context, listener);
	}

	@Override
	public LetvBaseBean<T> parseData(String result) throws Exception {
		// A subclass that does not override parse gets null here, and checkData then rejects that
		// null.
		LetvBaseBean<T> bean = parse(result);
		boolean validCheck = checkData(bean);
		if (!validCheck) {
			throw new Exception("check data and data is invalid");
		}
		return bean;
	}

	protected LetvBaseBean<T> parse(String result) {
		return null;
	}

	protected boolean checkData(LetvBaseBean<T> bean) {
		return checkDataDefault(bean);
	}

	private boolean checkDataDefault(LetvBaseBean<T> bean) {
		// A null bean fails. A bean whose isSuccess is false passes as it is. A successful bean
		// passes only if isDataValid is true. For example, an unsuccessful response is returned
		// from parseData without throwing.
		return bean != null ? bean.isSuccess() ? bean.isDataValid() : true : false;
	}

	@Override
	protected DomainSelector getHttpDomainManager(HttpRequest httpRequest) {
		// With no request there is no source domain to look up, so null is returned.
		if (httpRequest == null) {
			return null;
		}
		// getOrCreateDomain is keyed on the request's source domain and is handed
		// HttpConstants.letvCommonDomainIps with it.
		return DomainManager.getInstance().getOrCreateDomain(httpRequest.getSourceDomain(), HttpConstants.letvCommonDomainIps);
	}

	@Override
	protected boolean isNeedCache() {
		return false;
	}

	@Override
	protected boolean isNeedIpPolling() {
		return FeatureManager.isNeedIpLooping();
	}
}
