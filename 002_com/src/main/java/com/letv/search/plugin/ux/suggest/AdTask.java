/*
 * Runs on the main thread and executes the presenter's shared ad request with freshly combined
 * parameters, holding the presenter's lock while doing so.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.parameter.AdParameter;

/**
 * 发起搜索推广请求
 */
final class AdTask implements Runnable {
	final AdPresenterImpl presenter;

	AdTask(AdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		synchronized (presenter) {
			presenter.request.execute(new AdParameter().combineParams());
		}
	}
}
