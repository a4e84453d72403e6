/*
 * Turns a remote suggestion response into the list shown while the user types: the typed keyword
 * comes first as a direct-search entry, then up to nineteen remote results, and any experiment
 * data in the response is stamped onto every entry before the view gets a copy. It rebuilds the
 * presenter's shared suggestions list, replacing whatever history or top words it held.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.DataReport;
import com.letv.search.plugin.http.model.suggest.Plus;
import com.letv.search.plugin.http.model.suggest.SuggestData;
import com.letv.search.plugin.http.model.suggest.SuggestResult;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.suggest.SuggestListener;
import com.letv.search.plugin.util2.SearchHighlighter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SuggestListener2
    implements SuggestListener
{
    SuggestListener2(SuggestPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onSuggestLoaded(String key, SuggestData data)
    {
        List<Suggestion> list = null;
        Plus plus = null;

        presenter.logger.info((new StringBuilder()).append("initListener key = ").append(key).append(",SuggestData = ").append(data).toString());
        if (presenter.suggestions.size() > 0)
        {
            presenter.suggestions.clear();
        }
        Suggestion suggestion = new Suggestion();
        suggestion.setIsSuggestData(true);
        // Uses the keyword stored by onKeywordInput, not the key argument, which is only logged.
        suggestion.setKeyword(SearchHighlighter.wrapTag(presenter.keyword));
        suggestion.setCategory(ContextHolder.getContext().getString(R.string.directly_search_keyword));
        suggestion.setTextType(0);
        presenter.suggestions.add(suggestion);
        if (data != null)
        {
            if (data.getData() != null)
            {
                Iterator<SuggestResult> iterator = data.getData().iterator();
                do
                {
                    if (!iterator.hasNext())
                        break;
                    SuggestResult suggestresult = iterator.next();
                    // Caps the list at twenty including the keyword entry; with 25 results, 19 are
                    // added and the rest are ignored.
                    if (presenter.suggestions.size() < 20)
                    {
                        Suggestion suggestion1 = new Suggestion();
                        suggestion1.setIsSuggestData(true);
                        suggestion1.setKeyword(suggestresult.getName());
                        suggestion1.setCategory(suggestresult.getCategory());
                        suggestion1.setGlobal_id(suggestresult.getGlobalId());
                        suggestion1.setTextType(3);
                        presenter.suggestions.add(suggestion1);
                    }
                    else
                        break;
                } while (true);
            }
            // Null data leaves plus null, so the view receives only the keyword entry.
            plus = data.getPlus();
        }
        // A shallow copy: the Suggestion objects are shared, so the experiment fields set below
        // also change the entries held in presenter.suggestions.
        list = (List<Suggestion>) new ArrayList(presenter.suggestions);
        if ((list.size() > 0) && (plus != null) && (plus.getDataReport() != null))
        {
            DataReport datareport = plus.getDataReport();
            for (int i = 0; i < list.size(); i++)
            {
                Suggestion suggestion2 = list.get(i);
                if (suggestion2 != null)
                {
                    suggestion2.setEid(datareport.getEid());
                    suggestion2.setExperimentId(datareport.getExperimentId());
                    suggestion2.setIsTrigger(datareport.isTrigger());
                }
            }
        }
        // Unlike the top-words path, this passes the fixed values false and true rather than
        // hasCache.
        presenter.view.onSuggestions(list, false, true);
    }

    final SuggestPresenter2 presenter;
}
