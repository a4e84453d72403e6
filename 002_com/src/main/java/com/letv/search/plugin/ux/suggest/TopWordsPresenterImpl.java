/*
 * Fetches top words once and caches them: loadTopWords posts a TopWordsTask to the main handler,
 * which either answers from the cached list or executes the shared request, and TopWordsCallback
 * fills the cache and notifies the listener.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.HandlerUtils2;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.model.suggest.TopWordsModel;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;
import com.letv.search.plugin.http.request.TopWordsRequest;

import java.util.List;

/**
 * 热词数据接口
 */
public final class TopWordsPresenterImpl implements TopWordsPresenter {

	Logger2 logger = new Logger2("TopWordsModelImpl");

	/**
	 * Filled by TopWordsCallback; when non-empty, TopWordsTask reports its first item instead of
	 * requesting.
	 */
	List<TopWordsModel> topWords;

	/** 请求结果回调 */
	private ResponseCallback callback = new TopWordsCallback(this);

	/** http热词请求 */
	LetvHttpCommonRequest request = new TopWordsRequest(
			ContextHolder.getContext(), callback);

	/** 数据的监听者 */
	TopWordsListener listener;

	/** 请求参数 */
	RequestParams2 parameter;

	@Override
	public final void setListener(TopWordsListener listener) {
		this.listener = listener;
	}

	@Override
	public final void loadTopWords() {
		HandlerUtils2.getMainHandler().post(new TopWordsTask(this));
	}
}
