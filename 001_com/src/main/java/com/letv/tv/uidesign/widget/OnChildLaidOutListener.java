package com.letv.tv.uidesign.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Invoked once for each child as it is laid out. id is the adapter's stable id where one is
 * available.
 */
public interface OnChildLaidOutListener {
	/**
	 * Callback method to be invoked for every child that is laid out.
	 * 
	 * @param parent		The ViewGroup that is laying out the children.
	 * @param view			The child that is laid out.
	 * @param position		The position of the View in the adapter.
	 * @param id			The adapter id, if one is available, for the underlying object.
	 */
	public void onChildLaidOut( ViewGroup parent, View view, int position, long id );
}
