package com.letv.tv.uidesign.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Invoked when selection moves to a child. position refers to the adapter, not the child index.
 */
public interface OnChildSelectedListener {
	/**
	 * Callback method to be invoked when a child has been selected.
	 * 
	 * @param parent		The ViewGroup where the selection happened.
	 * @param view		The child within the ViewGroup that was selected.
	 * @param position 	The position in the adapter of the view that was selected.
	 * @param id 		The adapter id, if one is available, for the underlying object.
	 */
	public void onChildSelected( ViewGroup parent, View view, int position, long id );
}
