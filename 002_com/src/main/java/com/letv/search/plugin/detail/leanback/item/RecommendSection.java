/*
 * Keeps the recommendation entries of one detail section, returning from getRecommends the same
 * list last stored by setRecommends, or null if never set.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

/**
 * Section that represents recommends
 */
public final class RecommendSection extends Section {
	
	private List<DetailBeanAllInOne.RecommendBean> recommends;

    public final List<DetailBeanAllInOne.RecommendBean> getRecommends() {
		return recommends;
	}

	public final void setRecommends(List<DetailBeanAllInOne.RecommendBean> recommends) {
		this.recommends = recommends;
	}

}
