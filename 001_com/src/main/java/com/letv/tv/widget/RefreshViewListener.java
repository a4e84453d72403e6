/*
 * Asks for a refresh for a BaseActivity, with a flag for unregistering.
 */
package com.letv.tv.widget;

import com.letv.tv.activity.BaseActivity;

public interface RefreshViewListener {

	public void notifyRefresh(BaseActivity context, boolean unregister);

}
