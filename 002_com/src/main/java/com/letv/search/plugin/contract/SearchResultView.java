package com.letv.search.plugin.contract;

import com.letv.search.plugin.http.model.search.CategoryModel;
import com.letv.search.plugin.ux.bean.ResultColumnBean;

import java.util.List;

/**
 * The result panel as its search presenter sees it.
 */
public interface SearchResultView {

    void startSearch(String keyword, String sourceTag);

    /**
     * One page of results for keyword; page 1 may carry a correction ("1" suggested, "2" forced).
     */
    void showResults(String keyword, List<ResultColumnBean> columns, int count,
            List<CategoryModel> categories, int page, String correctType, String correctedKey);

    /**
     * Cards to show when a search found nothing; null when there are none.
     */
    void showRecommendCards(Object data);

    /**
     * The search for keyword found nothing.
     */
    void onSearchEnd(String keyword);

    void reportSearchPv(boolean isFromSug);

    /**
     * A failed request; showDataError is for an answer that arrived but cannot be shown.
     */
    void showNetworkError();

    void showDataError();
}
