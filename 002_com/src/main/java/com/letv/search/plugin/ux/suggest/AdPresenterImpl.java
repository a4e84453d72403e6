/*
 * Holds one ad request, built at construction with an AdCallback bound to this presenter. loadAd
 * posts an AdTask to the main handler, which executes that request, and the callback reports to
 * whichever listener is set when the response arrives.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.HandlerUtils2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.request.AdRequest;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

/**
 * 搜索推广的数据接口
 */
public final class AdPresenterImpl implements AdPresenter {

	/** 请求结果回调 */
	private ResponseCallback callback = new AdCallback(this);

	/** http 请求 */
	LetvHttpCommonRequest request = new AdRequest(
			ContextHolder.getContext(), callback);
	/** 数据的监听者 */
	AdListener listener;

	@Override
	public final void setListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public final void loadAd() {
		HandlerUtils2.getMainHandler().post(new AdTask(this));
	}
}
