/*
 * Carries the cast entries of one detail section, keeping the exact list passed to setCasts and
 * returning it from getCasts, or null before any set.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

/**
 * Section that represents casts
 */
public final class CastSection extends Section {
	
	private List<DetailBeanAllInOne.CastBean> casts;

    public final List<DetailBeanAllInOne.CastBean> getCasts() {
		return casts;
	}

	public final void setCasts(List<DetailBeanAllInOne.CastBean> casts) {
		this.casts = casts;
	}

}
