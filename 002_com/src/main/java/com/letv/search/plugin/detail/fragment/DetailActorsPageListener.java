/*
 * When the actor grid changes page, reports an exposure for the new page position together with
 * the fragment's external model.
 */
package com.letv.search.plugin.detail.fragment;

import com.letv.core.view.PageChangeListener;

final class DetailActorsPageListener implements PageChangeListener {
    final DetailActorsFragment fragment;

    DetailActorsPageListener(DetailActorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageChanged(int position, int pageCount) {
        fragment.reportActorExpose(fragment.getExternalModel(), position);
    }
}
