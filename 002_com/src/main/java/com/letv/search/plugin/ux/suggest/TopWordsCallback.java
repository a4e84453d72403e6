/*
 * Stores a top-words response on the presenter and reports its first entry to the listener, or
 * null when the request fails or returns nothing.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.model.suggest.TopWordsModel;

import java.util.List;

/**
 * 热词请求结果回调
 */
final class TopWordsCallback implements ResponseCallback {
	final TopWordsPresenterImpl presenter;

	TopWordsCallback(TopWordsPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void callback(int errCode, String msg,
			String proxParam, Object data) {
		// With no listener set the response is dropped and topWords is not stored, so a later load
		// requests again.
		if (errCode != 0 || data == null
				|| presenter.listener == null) {
			presenter.logger.info("mTopWordsModels request fail!");
			if (presenter.listener != null) {
				presenter.listener.onTopWords(null);
			}
			return;
		}
		// data is cast to CommonResponse without a check; the whole list is cached so TopWordsTask
		// can answer later calls from memory.
		@SuppressWarnings("unchecked")
		CommonResponse<List<TopWordsModel>> reponse = (CommonResponse<List<TopWordsModel>>) data;
		presenter.topWords = reponse.getData();
		if (presenter.topWords != null && presenter.topWords.size() > 0) {
			presenter.logger.info("mTopWordsModels size:"
					+ presenter.topWords.size());
			presenter.listener.onTopWords(presenter.topWords.get(0));
		} else {
			presenter.logger
					.info("mTopWordsModels is null or size less 0");
			presenter.listener.onTopWords(null);
		}
	}
};
