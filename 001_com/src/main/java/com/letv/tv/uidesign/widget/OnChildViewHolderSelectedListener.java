package com.letv.tv.uidesign.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Both callbacks are empty, so subclasses override only the events they need. The second one fires
 * after the selected child has also been positioned, which makes it the point to use for work that
 * depends on layout.
 */
public abstract class OnChildViewHolderSelectedListener {
	/**
	 * Called when a child of the RecyclerView is selected.
	 * @param parent The parent RecyclerView.
	 * @param child The view holder of the selected child.
	 * @param position The adapter position of the newly selected item.
	 * @param subposition The adapter subposition of the newly selected item.
	 */
	public void onChildViewHolderSelected( RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition ) {
	}
	
	/**
	 * Called when a child of the RecyclerView is selected and positioned.
	 * @param parent The parent RecyclerView.
	 * @param child The view holder of the selected child.
	 * @param position 	The adapter position of the newly selected item.
	 * @param subposition 	The adapter subposition of the newly selected item.
	 */
	public void onChildViewHolderSelectedAndPositioned( RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition ) {
	}
}
