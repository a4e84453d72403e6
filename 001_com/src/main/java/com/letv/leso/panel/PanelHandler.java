package com.letv.leso.panel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.leso.common.search.SearchBoardDataEngine;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;

import java.util.List;

/**
 * The result panel's main-thread handler: it hears the search's data engine (registered through
 * SearchIdGenerator) and shows a search under way, its results, a further page, an error or a
 * cleared keyword.
 */
final class PanelHandler extends Handler {

    private final SearchResultPanel panel;

    PanelHandler(SearchResultPanel panel) {
        super(Looper.getMainLooper());
        this.panel = panel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Initial and preload replies are handled alike. Only the further-page replies are
        // filtered by request number.
        switch (msg.what) {
        case SearchBoardDataEngine.MSG_NEW_SEARCH_PERFORMING:
        case SearchBoardDataEngine.MSG_PRELOAD_SEARCHING_PERFROMING:
            panel.showLoading();
            break;
        case SearchBoardDataEngine.MSG_SEARCH_INITIAL_OK:
        case SearchBoardDataEngine.MSG_PRELOAD_SEARCHING_OK:
            // For these codes obj must be the engine's result item; any other type throws
            // ClassCastException here.
            SearchResultItemModel<SearchResultModel> model = (SearchResultItemModel<SearchResultModel>) msg.obj;
            // Categories are set first, so the results show against this reply's category list.
            panel.categoryAdapter.setCategories(model.getCategory_list());
            panel.showSearchResult(model);
            break;
        case SearchBoardDataEngine.MSG_SEARCH_INITIAL_ERROR:
        case SearchBoardDataEngine.MSG_PRELOAD_SEARCHING_ERROR:
            panel.showError();
            break;
        case SearchBoardDataEngine.MSG_SEARCH_MORE_OK:
            // Only the reply to the page last asked for counts.
            if (msg.arg1 == panel.pageCursor) {
                panel.onPageLoaded((SearchResultItemModel<SearchResultModel>) msg.obj);
            }
            break;
        case SearchBoardDataEngine.MSG_SEARCH_MORE_ERROR:
            // A failed page is asked for again only while it is still the latest request; older
            // failures are dropped.
            if (msg.arg1 == panel.pageCursor) {
                panel.reloadNextPage();
            }
            break;
        case SearchBoardDataEngine.MSG_KEYWORD_CLEARED:
            panel.clearResults();
            break;
        case SearchBoardDataEngine.MSG_GUESS_YOU_LIKE_LOADED:
            // Only stored here; nothing is redrawn until the panel next uses the list.
            panel.recommendAlbums = (List<RecommendAlbum>) msg.obj;
            break;
        }
    }
}
