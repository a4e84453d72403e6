/*
 * Routes keyword input to one of two loaders and wires each loader's results back through listener
 * objects that share this presenter's package-private state. An empty keyword loads cached
 * history, whose listener then requests top words; a non-empty keyword requests remote
 * suggestions. Every listener rebuilds the same suggestions list and reports through view.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.suggest.HistoryModel;
import com.letv.search.plugin.ux.suggest.SearchHistory;
import com.letv.search.plugin.ux.suggest.SuggestPresenterImpl;
import com.letv.search.plugin.ux.suggest.TopWordsPresenter;
import com.letv.search.plugin.ux.suggest.TopWordsPresenterImpl;
import com.letv.search.plugin.ux.view.SuggestionsCallback;

import java.util.ArrayList;
import java.util.List;

public final class SuggestPresenter2 implements SuggestPresenter
{
    Logger2 logger = new Logger2("SuggestPresenterImpl");
    /**
     * Shared mutable list that each listener clears or appends to; the view always receives a copy
     * of it.
     */
    List<Suggestion> suggestions = new ArrayList();
    HistoryModel cacheSource = new SearchHistory();
    private com.letv.search.plugin.ux.suggest.SuggestPresenter suggestRequester = new SuggestPresenterImpl();
    TopWordsPresenter historyReader = new TopWordsPresenterImpl();
    SuggestionsCallback view;
    List<Suggestion> cachedSuggestions;
    /**
     * Set by the cache listener and passed to the view together with the top words.
     */
    boolean hasCache;
    String keyword;

    public SuggestPresenter2(SuggestionsCallback view)
    {
        this.view = view;
        historyReader.setListener(new TopWordsListener2(this));
        this.suggestRequester.setListener(new SuggestListener2(this));
        this.cacheSource.setListener(new CacheReadListener2(this));
    }

    @Override
    public final void clear()
    {
        this.cacheSource.clear();
    }

    @Override
    public final void onSuggestionClick(Suggestion suggestion)
    {
        this.cacheSource.addSuggestion(suggestion);
    }

    @Override
    public final void onKeywordInput(String keyword)
    {
        this.logger.info("load keyInput = " + keyword);
        this.keyword = keyword;
        // The keyword is stored before branching so the suggest listener can show it as the first
        // entry.
        if (StringUtils2.isEmpty(keyword))
            this.cacheSource.load();
        else
            this.suggestRequester.loadSuggest(keyword);
    }
}
