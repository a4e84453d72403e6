/*
 * Appends hot words to the presenter's history after a cache rebuild and shows a copy of the
 * result. An empty response shows history unchanged. Otherwise a separator entry of type 1 follows
 * any existing history, and hot words already present by keyword are skipped.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.http.model.search.DataReport;
import com.letv.search.plugin.http.model.suggest.TopWordsModel;
import com.letv.search.plugin.http.model.suggest.TopWordsResult;
import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.ArrayList;
import java.util.List;

final class TopWordsListener implements
		com.letv.search.plugin.ux.suggest.TopWordsListener {

	final SuggestPresenterImpl presenter;

	TopWordsListener(SuggestPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onTopWords(TopWordsModel model) {
		presenter.logger.info("initListener TopWordsModel = " + model);
		if (model == null || model.getDataList() == null
				|| model.getDataList().size() <= 0) {
			presenter.view.onSuggestions(new ArrayList<Suggestion>(
					presenter.history), presenter.hasSuggestData, false);
			return;
		}
		// For example, three history entries plus the separator give size 4, which is below 5, so
		// the cap is 10 and up to six words are added. Six entries give 7 plus 3, so up to three
		// words are added, and empty history allows nine.
		int listSizes = 9;
		if (presenter.history.size() > 0) {
			Suggestion sg = new Suggestion();
			sg.setType(1);
			presenter.history.add(sg);
			listSizes = presenter.history.size();
			if (presenter.history.size() < 5) {
				listSizes += 6;
			} else {
				listSizes += 3;
			}
		}
		List<TopWordsResult> topWordList = model.getDataList();
		for (int i = 0; i < topWordList.size(); i++) {
			TopWordsResult topWord = topWordList.get(i);
			String tempKeyword = topWord.getTitle();
			if (!StringUtils2.isEmpty(tempKeyword) && presenter.history != null) {
				boolean ishasData = false;
				for (int j = 0; j < presenter.history.size(); j++) {
					if (presenter.history.get(j) != null
							&& tempKeyword.equals(presenter.history.get(j)
									.getKeyword())) {
						ishasData = true;
						break;
					}
				}
				if (ishasData) {
					continue;
				}
			}
			Suggestion topSugges = new Suggestion();
			topSugges.setIsSuggestData(false);
			// The type set to 0 is overwritten with 2 below, so each hot word ends with type 2.
			topSugges.setType(0);
			topSugges.setKeyword(topWord.getTitle());
			topSugges.setTextType(2);
			topSugges.setDataType(topWord.getDataType());
			topSugges.setImg(topWord.getImg());
			topSugges.setType(2);
			DataReport dataReport = model.getDataReport();
			if (dataReport != null) {
				topSugges.setEid(dataReport.getEid());
				topSugges.setExperimentId(dataReport.getExperimentId());
				topSugges.setIsTrigger(dataReport.isTrigger());
			}

			presenter.history.add(topSugges);
			// The cap counts the history and separator entries too, so the loop stops once the
			// whole list reaches listSizes.
			if (presenter.history.size() >= listSizes) {
				break;
			}
		}
		presenter.view.onSuggestions(
				new ArrayList<Suggestion>(presenter.history),
				presenter.hasSuggestData, false);
	}
}
