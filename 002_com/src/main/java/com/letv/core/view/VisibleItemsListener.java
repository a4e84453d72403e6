/*
 * Callback receiving the views that became visible and the views being recycled.
 */
package com.letv.core.view;

import android.view.View;

import java.util.Set;

public interface VisibleItemsListener {

	public void onViewsChanged(Set<View> newVisibles, Set<View> recycles);
}
