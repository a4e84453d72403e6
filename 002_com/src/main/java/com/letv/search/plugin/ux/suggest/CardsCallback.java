/*
 * Sorts a cards response into either a result or an empty report for the ResultCallback given to
 * CardsLoader.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;

final class CardsCallback implements ResponseCallback {
	final CardsLoader loader;
	final ResultCallback callback;
	
	CardsCallback(CardsLoader loader, ResultCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}
	
	@Override
	public final void callback(int errCode, String msg, String proxParam, Object data) {
		// A non-zero code, null data, a null card, or a card whose list is null or empty all go to
		// onEmpty; only a card with at least one entry reaches onResult.
		if (errCode == 0 && data != null) {

			// data is cast to CommonResponse without a type check.
			@SuppressWarnings("unchecked")
			CommonResponse<RecommendCardModel> resp = (CommonResponse<RecommendCardModel>) data;
			RecommendCardModel card = resp.getData();
			if (card == null || card.getDataList() == null
					|| card.getDataList().size() <= 0) {
				callback.onEmpty();
			} else {
				callback.onResult(card);
			}

		} else {
			callback.onEmpty();
		}
	}
}
