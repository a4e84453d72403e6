/*
 * Builds a map from each tagged result view's string tag, with header markers stripped, to that
 * view, binds the map to the track presenter as its tag map and then refreshes the presenter.
 */
package com.letv.search.plugin.search.panel;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.presenter.TrackPresenter;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TaggedViewCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SearchResultTagMapRunnable implements Runnable {
    final SearchResultPanel panel;

    SearchResultTagMapRunnable(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // Nothing is bound or refreshed when the presenter or the result view is null.
        if (this.panel.trackPresenter != null) {
            List<View> viewList = new ArrayList();
            if (this.panel.resultView != null) {
                TaggedViewCollector.collectTaggedViews(viewList, this.panel.resultView, R.id.tag_search_result_bean);
                Map<String, View> tagMap = new HashMap();
                for (View view : viewList) {
                    Object tag = view.getTag(R.id.tag_search_result_bean);
                    // Tags that are not strings, null included, are skipped.
                    if (tag instanceof String) {
                        // Views whose stripped tags are equal share one key, so the view found
                        // last replaces the earlier one in the map.
                        tagMap.put(SearchHighlighter.stripHeaderMarkers((String) tag), view);
                    }
                }
                // The map is bound before refresh so that the refresh sees the new tag map.
                this.panel.trackPresenter.bind(TrackPresenter.TAG_MAP, tagMap);
                this.panel.trackPresenter.refresh();
            }
        }
    }
}
