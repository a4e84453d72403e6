/*
 * Forwards each focus change of the item view, with the view and the new focus state, to the
 * holder's onItemFocusChanged hook.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class BaseHolderFocusListener implements android.view.View.OnFocusChangeListener {
	final BaseHolder holder;

	BaseHolderFocusListener(BaseHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		holder.onItemFocusChanged(v, hasFocus);
	}
}
