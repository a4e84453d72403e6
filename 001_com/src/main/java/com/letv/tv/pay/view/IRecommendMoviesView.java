/*
 * Receives recommended-movie data, or a code and messages when loading fails.
 */
package com.letv.tv.pay.view;

import com.letv.tv.pay.model.RecommendMoviesBean;

public interface IRecommendMoviesView {
    void onRecommendSuccess(RecommendMoviesBean recommendMoviesBean);

    void onRecommendFailed(int errCode, String errMsg, String error);
}
