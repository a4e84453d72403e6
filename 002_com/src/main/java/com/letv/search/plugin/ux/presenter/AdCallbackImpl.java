/*
 * Relays the ad loader's callbacks to the outer presenter's view, reporting a failure as a null
 * result, so the view must accept null.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.http.model.search.AdModelResult;

final class AdCallbackImpl implements com.letv.search.plugin.ux.suggest.AdListener {

	final AdPresenter outer;

	AdCallbackImpl(AdPresenter presenter) {
		this.outer = presenter;
	}

	@Override
	public final void onAdFailed() {
		outer.view.onAdResult(null);
	}

	@Override
	public final void onAdLoaded(AdModelResult model) {
		outer.view.onAdResult(model);
	}
}
