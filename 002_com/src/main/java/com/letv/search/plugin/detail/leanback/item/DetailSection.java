/*
 * Wraps a single detail bean for one section; getDetail returns whatever setDetail last stored, or
 * null if it was never called.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

/**
 * Section for detail
 */

public final class DetailSection extends Section {
	
	private DetailBeanAllInOne.DetailBean detail;

    public final DetailBeanAllInOne.DetailBean getDetail() {
		return detail;
	}

	public final void setDetail(DetailBeanAllInOne.DetailBean detail) {
		this.detail = detail;
	}
	
}
