/*
 * Common base for RelationPartAdapter cell holders, so the focus listener can cast any cell's tag
 * to one type before dispatching.
 */
package com.letv.search.plugin.detail.adapter;

class RelationPartBaseHolder {
	final RelationPartAdapter adapter;

	public RelationPartBaseHolder(RelationPartAdapter adapter) {
		this.adapter = adapter;
	}

}
