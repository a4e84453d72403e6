/*
 * Callback that receives the current position whenever an index changes.
 */
package com.letv.search.plugin.ux.view.callback;

public abstract interface IndexListener {
	void onIndexChanged(int curPosition);
}
