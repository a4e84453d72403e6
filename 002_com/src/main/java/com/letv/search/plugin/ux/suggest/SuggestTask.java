/*
 * Executes the presenter's shared suggest request on the main thread, passing the word after
 * StrokeConverter conversion, while holding the presenter's lock.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.parameter.SuggestParameter;
import com.letv.search.plugin.util2.StrokeConverter;

/**
 * 发起Suggest数据请求
 */
final class SuggestTask implements Runnable {
	final SuggestPresenterImpl presenter;
	final String word;

	SuggestTask(SuggestPresenterImpl presenter, String word) {
		this.presenter = presenter;
		this.word = word;
	}

	@Override
	public final void run() {
		synchronized (presenter) {
			// Uses the word captured at posting, not the presenter's keyword field.
			presenter.request.execute(new SuggestParameter(StrokeConverter
					.convertStrokes(word)).combineParams());
		}
	}
}
