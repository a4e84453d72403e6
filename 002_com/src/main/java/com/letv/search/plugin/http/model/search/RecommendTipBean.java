/*
 * BaseResult carrying a list of TipWord recommendations. It has no setter, so the list comes from
 * the constructor or direct access within the package.
 */
package com.letv.search.plugin.http.model.search;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

public class RecommendTipBean extends BaseResult {
    List<DetailBeanAllInOne.TipWord> recommendList;

    /**
     * Leaves recommendList null.
     */
    public RecommendTipBean() {
    }

    public RecommendTipBean(List<DetailBeanAllInOne.TipWord> recommendList) {
        this.recommendList = recommendList;
    }

    public List<DetailBeanAllInOne.TipWord> getRecommendList() {
        return recommendList;
    }
}
