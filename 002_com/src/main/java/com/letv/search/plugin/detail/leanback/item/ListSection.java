/*
 * Holds the ListEntity items of one section; setList stores the given reference and getList
 * returns it, or null until set.
 */
package com.letv.search.plugin.detail.leanback.item;

import com.letv.search.plugin.detail.leanback.model.ListEntity;

import java.util.List;

/**
 * Section that holds a list of entities
 */

public final class ListSection extends Section {
	
	private List<ListEntity> list;

	public final List<ListEntity> getList() {
		return list;
	}

	public final void setList(List<ListEntity> list) {
		this.list = list;
	}

}
