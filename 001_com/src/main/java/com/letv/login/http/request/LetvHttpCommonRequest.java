/*
 * Base for the login module's HTTP requests. parseData calls the subclass's parse and returns the
 * result only if checkData accepts it; otherwise it throws, so the parse counts as failed. The
 * class also picks a domain selector from the URL's source domain and the login loop domain, and
 * turns on IP polling when the shared switch is open.
 */
package com.letv.login.http.request;

import android.content.Context;

import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.domain.DomainSelector;
import com.letv.lib.core.utils.LeHttpTools;
import com.letv.core.login.utils.LoginUtils;

public abstract class LetvHttpCommonRequest<T> extends LetvHttpBaseRequest {

	public LetvHttpCommonRequest(Context context, TaskCallBack callback) {
		super(context, callback);
	}

	@Override
	protected DomainSelector getHttpDomainManager(HttpRequest urlBuilder) {
		// A null builder yields no selector; otherwise the shared manager looks up the domain or
		// creates it.
		return null == urlBuilder ? null : DomainManager.getInstance().getOrCreateDomain(urlBuilder.getSourceDomain(), LoginUtils.getLoginLoopDomain());
	}

	@Override
	public LetvBaseBean<T> parseData(String data) throws Exception {
		LetvBaseBean<T> letvBaseBean = parse(data);
		if (checkData(letvBaseBean)) {
			return letvBaseBean;
		} else {
			throw new Exception("check data and data is invalid");
		}
	}

	/**
	 * The default returns null, which checkDataDefault rejects, so a subclass that does not
	 * override parse always fails.
	 */
	protected LetvBaseBean<T> parse(String data) throws Exception {
		return null;
	}

	protected boolean checkData(LetvBaseBean<T> data) {
		return checkDataDefault(data);
	}

	private boolean checkDataDefault(LetvBaseBean<T> data) {
		if (null == data) {
			return false;
		}
		// A response not marked as success passes as is. A success passes only when its data is
		// valid, so a success with invalid data throws in parseData.
		return data.isSuccess() ? data.isDataValid() : true;
	}

	@Override
	protected boolean isNeedIpPolling() {
		return LeHttpTools.isIpLoopOpen();
	}

}
