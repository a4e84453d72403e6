/*
 * Callback receiving the current page index and the total page count.
 */
package com.letv.core.view;

public interface PageChangeListener {

	void onPageChanged(int currentPage, int pageCount);
}
