/*
 * Appends popular search words to the history already in the presenter's suggestions list and
 * hands a copy to the view. A separator entry goes between history and top words, titles already
 * present are skipped, and the list is capped at ten entries in total.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.http.model.search.DataReport;
import com.letv.search.plugin.http.model.suggest.TopWordsModel;
import com.letv.search.plugin.http.model.suggest.TopWordsResult;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.suggest.TopWordsListener;

import java.util.ArrayList;
import java.util.List;

final class TopWordsListener2
    implements TopWordsListener
{
    TopWordsListener2(SuggestPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onTopWords(TopWordsModel model)
    {
        presenter.logger.info("initListener TopWordsModel = " + model);
        // With no top words, the view still gets the history built by the cache listener.
        if ((model == null) || (model.getDataList() == null) || (model.getDataList().size() <= 0))
        {
            presenter.view.onSuggestions(new ArrayList(presenter.suggestions), presenter.hasCache, false);
            return;
        }
        // The separator, an entry of type 1, is added only when history precedes it.
        if (presenter.suggestions.size() > 0)
        {
            Suggestion suggestion = new Suggestion();
            suggestion.setType(1);
            presenter.suggestions.add(suggestion);
        }
        List<TopWordsResult> dataList = model.getDataList();
        for (int i = 0; i < dataList.size(); i++)
        {
            TopWordsResult result = dataList.get(i);
            String title = result.getTitle();
            // skip titles that are already in the list
            boolean flag = false;
            // Compares against every entry so far, including top words added earlier in this loop,
            // so a repeated title is added once; an empty title skips the check and is always
            // added.
            if (!StringUtils2.isEmpty(title) && (presenter.suggestions != null))
            {
                for (int j = 0; j < presenter.suggestions.size(); j++) {
                    if (presenter.suggestions.get(j) != null && title.equals(presenter.suggestions.get(j).getKeyword()))
                    {
                        flag = true;
                        break;
                    }
                }
            }
            if (!flag)
            {
                Suggestion suggestion1 = new Suggestion();
                suggestion1.setIsSuggestData(false);
                suggestion1.setType(0);
                suggestion1.setKeyword(result.getTitle());
                suggestion1.setTextType(2);
                suggestion1.setDataType(result.getDataType());
                suggestion1.setImg(result.getImg());
                // This second setType call leaves the entry with type 2.
                suggestion1.setType(2);
                DataReport dataReport = model.getDataReport();
                if (dataReport != null)
                {
                    suggestion1.setEid(dataReport.getEid());
                    suggestion1.setExperimentId(dataReport.getExperimentId());
                    suggestion1.setIsTrigger(dataReport.isTrigger());
                }
                presenter.suggestions.add(suggestion1);
                // The cap counts history and separator: six history entries plus the separator
                // leave room for three top words.
                if (presenter.suggestions.size() >= 10)
                    break;
            }
        }
        presenter.view.onSuggestions(new ArrayList<Suggestion>(presenter.suggestions), presenter.hasCache, false);
    }

    final SuggestPresenter2 presenter;
}
