/*
 * Loads card data on demand; each loadCards call builds a new CardsRequest with its own
 * CardsCallback, so separate calls report to their own callbacks.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.http.parameter.CardsParameter;
import com.letv.search.plugin.http.request.CardsRequest;

/**
 * 卡片数据加载器
 */
public final class CardsLoader implements DataSource {

	/**
	 * 加载卡片数据
	 * 
	 * @param callback
	 *            回调
	 */
	public final void loadCards(ResultCallback callback) {
		new CardsRequest(ContextHolder.getContext(), new CardsCallback(this,
				callback)).execute(new CardsParameter().combineParams());
	}
}
