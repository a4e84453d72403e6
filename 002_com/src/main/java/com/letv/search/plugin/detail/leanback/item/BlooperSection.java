/*
 * Holds the blooper entries for one detail section; the setter stores the given list reference as
 * is and the getter returns that same list.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import java.util.List;

/**
 * Section that represents bloopers
 */
public final class BlooperSection extends Section {
	
	private List<DetailBeanAllInOne.BlooperBean> bloopers;

    public final List<DetailBeanAllInOne.BlooperBean> getBloopers() {
		return bloopers;
	}

	public final void setBloopers(List<DetailBeanAllInOne.BlooperBean> bloopers) {
		this.bloopers = bloopers;
	}

}
