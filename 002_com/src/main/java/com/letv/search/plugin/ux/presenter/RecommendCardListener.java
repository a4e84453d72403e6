/*
 * Maps the card loader's callbacks onto the presenter's view: an empty load ends with onFinished,
 * and any result must be a RecommendCardModel or the cast throws.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.http.model.recommend.RecommendCardModel;

final class RecommendCardListener implements com.letv.search.plugin.ux.suggest.ResultCallback {

    final RecommendCardPresenter presenter;

    RecommendCardListener(RecommendCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onEmpty() {
        presenter.view.onFinished();
    }

    @Override
    public final void onResult(Object o) {
        RecommendCardModel model = (RecommendCardModel) o;
        presenter.view.onResult(model);
    }
}
