/*
 * Forwards a suggest response to the presenter's listener with the presenter's current keyword,
 * which a later loadSuggest may already have replaced; data is null unless the code is zero and
 * the result is SuggestData.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.model.suggest.SuggestData;

final class SuggestCallback implements ResponseCallback {
	final SuggestPresenterImpl presenter;

	SuggestCallback(SuggestPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void callback(int callbackCode, String errMsg,
			String proxParam, Object result) {
		SuggestData data = null;
		if (callbackCode == 0 && result != null && result instanceof SuggestData) {
			data = (SuggestData) result;
		}
		if (presenter.listener != null) {
			presenter.listener.onSuggestLoaded(presenter.keyword, data);
		}
	}
}
