/*
 * Answers a top-words load on the main thread: a cached non-empty list gives its first item
 * straight to the listener; otherwise fresh parameters are built and the request executed.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.parameter.TopWordsParameter;

/**
 * 发起热词请求
 */
final class TopWordsTask implements Runnable {
	final TopWordsPresenterImpl presenter;

	TopWordsTask(TopWordsPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void run() {
		synchronized (presenter) {
			if (presenter.topWords != null && presenter.topWords.size() > 0) {
				presenter.listener
						.onTopWords(presenter.topWords.get(0));
			} else {
				presenter.parameter = new TopWordsParameter()
						.combineParams();
				presenter.request
						.execute(presenter.parameter);
			}
		}
	}
};
