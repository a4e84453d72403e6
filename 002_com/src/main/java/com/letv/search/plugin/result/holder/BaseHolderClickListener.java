/*
 * Forwards each click on the item view to the holder's onItemClick, so that subclasses decide what
 * a click does.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class BaseHolderClickListener implements android.view.View.OnClickListener {
	final BaseHolder holder;

	BaseHolderClickListener(BaseHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		holder.onItemClick();
	}

}
