/*
 * Wraps an ad loader whose listener passes each load outcome to the view given at construction,
 * while loadAd only starts the loader.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.ux.view.AdResultCallback;

/**
 * 加载广告<br>
 */
public final class AdPresenter {

	private com.letv.search.plugin.ux.suggest.AdPresenter adLoader;

	AdResultCallback view;

	public AdPresenter(AdResultCallback view) {
		this.view = view;
		adLoader = new com.letv.search.plugin.ux.suggest.AdPresenterImpl();
		adLoader.setListener(new AdCallbackImpl(this));
	}

	/**
	 * 加载广告
	 */
	public final void loadAd() {
		adLoader.loadAd();
	}
}
