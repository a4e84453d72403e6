/*
 * Binds the data at one position for a DetailVideoBaseAdapter, whose reference every subclass
 * receives through the constructor.
 */
package com.letv.search.plugin.detail.adapter;

public abstract class ItemBinder {
	final DetailVideoBaseAdapter adapter;

	protected ItemBinder(DetailVideoBaseAdapter adapter) {
		this.adapter = adapter;
	}

	public abstract void bindView(int position);
}
