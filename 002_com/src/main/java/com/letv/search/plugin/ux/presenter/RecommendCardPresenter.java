/*
 * Starts recommendation-card loads on one reused CardsLoader, giving each call a fresh listener
 * that reports back to the view passed in.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.ux.view.ResultCallback;

/**
 * 推荐卡加载<br>
 */
public final class RecommendCardPresenter {

    private com.letv.search.plugin.ux.suggest.CardsLoader loader;

    ResultCallback view;

    public RecommendCardPresenter(ResultCallback view) {
        this.view = view;
        loader = new com.letv.search.plugin.ux.suggest.CardsLoader();
    }

    public final void loadRecommend() {
        loader.loadCards(new RecommendCardListener(this));
    }
}
