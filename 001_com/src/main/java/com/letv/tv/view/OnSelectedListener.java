/*
 * Declares a single callback, onSelected, taking one boolean flag named clicked.
 */
package com.letv.tv.view;

public interface OnSelectedListener {
	void onSelected(boolean clicked);
}
