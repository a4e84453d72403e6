/*
 * Common base for DetailPartAdapter cell holders, so the focus listener can cast any cell's tag to
 * a single type.
 */
package com.letv.search.plugin.detail.adapter;

class PartBaseHolder {
	final DetailPartAdapter adapter;

	public PartBaseHolder(DetailPartAdapter adapter) {
		this.adapter = adapter;
	}
}
