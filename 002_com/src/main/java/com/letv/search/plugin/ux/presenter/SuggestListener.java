/*
 * Turns a server suggestion response into the list the view shows while a keyword is typed. It
 * replaces the presenter's shared history with a fixed "search directly" entry followed by the
 * server suggestions, stamps report fields onto every entry, and sends a copy to the view flagged
 * as suggestion data.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.DataReport;
import com.letv.search.plugin.http.model.suggest.Plus;
import com.letv.search.plugin.http.model.suggest.SuggestData;
import com.letv.search.plugin.http.model.suggest.SuggestResult;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.util2.SearchHighlighter;

import java.util.ArrayList;
import java.util.List;

final class SuggestListener implements
		com.letv.search.plugin.ux.suggest.SuggestListener {
	final SuggestPresenterImpl presenter;

	SuggestListener(SuggestPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onSuggestLoaded(String s, SuggestData suggestData) {
		presenter.logger.info("initListener key = " + s + ",SuggestData = "
				+ suggestData);
		if (presenter.history.size() > 0) {
			presenter.history.clear();
		}
		Plus plus = null;

		Suggestion constantSuggest = new Suggestion();
		constantSuggest.setIsSuggestData(true);
		// The highlighted text comes from the presenter's current keyword, not from the s
		// argument.
		constantSuggest.setKeyword(SearchHighlighter
				.wrapTag(presenter.keyword));
		constantSuggest.setCategory(ContextHolder.getContext().getString(
				R.string.directly_search_keyword));
		constantSuggest.setTextType(0);

		presenter.history.add(constantSuggest);
		if (suggestData != null) {
			if (suggestData.getData() != null) {
				List<SuggestResult> suggestResults = suggestData.getData();
				for (SuggestResult resultModel : suggestResults) {

					// The fixed entry counts toward the cap of 20, so at most 19 server
					// suggestions are kept.
					if (presenter.history.size() < 20) {
						Suggestion sg = new Suggestion();
						sg.setIsSuggestData(true);
						sg.setKeyword(resultModel.getName());
						sg.setCategory(resultModel.getCategory());
						sg.setGlobal_id(resultModel.getGlobalId());
						sg.setTextType(3);
						presenter.history.add(sg);
					} else {
						break;
					}
				}
			}
			plus = suggestData.getPlus();
		}

		// The copy shares its Suggestion objects with history, so the report fields set below also
		// appear on the history entries.
		List<Suggestion> data = new ArrayList<Suggestion>(presenter.history);
		if (data.size() > 0) {
			// Report fields are applied only when the response carried a plus block with a data
			// report, and a null suggestData still yields the single fixed entry.
			if (plus != null && plus.getDataReport() != null) {
				DataReport dataReport = plus.getDataReport();
				for (int i = 0; i < data.size(); i++) {
					Suggestion itemdata = data.get(i);
					if (itemdata != null) {
						itemdata.setEid(dataReport.getEid());
						itemdata.setExperimentId(dataReport.getExperimentId());
						itemdata.setIsTrigger(dataReport.isTrigger());
					}
				}
			}
		}
		presenter.view.onSuggestions(data, false, true);
	}
}
