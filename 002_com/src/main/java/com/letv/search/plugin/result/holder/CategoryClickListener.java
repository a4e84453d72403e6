/*
 * Handles a click on a category-row button. It leaves that button as the only activated one in its
 * row, stores its index and id on the holder, takes the id of the selected language button, and
 * posts a FilterEvent. The category index goes into CategoryHolder's static languagePosition,
 * which bind reads back to restore the category row.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.search.plugin.detail.leanback.data.FilterEvent;

import org.greenrobot.eventbus.EventBus;

final class CategoryClickListener implements View.OnClickListener {
	final CategoryHolder holder;

	CategoryClickListener(CategoryHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onClick(View clickedView) {
		final ViewGroup categoryViewGroup = (ViewGroup) clickedView.getParent();
		final int n = categoryViewGroup.getChildCount();
		for (int i = 0; i < n; i++) {
			final View childView = categoryViewGroup.getChildAt(i);
			if (childView.isActivated()) {
				childView.setActivated(false);
			}
		}
		clickedView.setActivated(true);
		holder.languagePosition = CategoryHolder.getPosition(clickedView);
		holder.categoryId = CategoryHolder.getLaCaId(clickedView);

        // categoryPosition holds the language-row index. An index with no child gives null, and
        // the language id then falls back to "0".
        final View languageView = holder.languageLayout.getChildAt(holder.categoryPosition);
        holder.languageId = languageView == null ? "0":CategoryHolder.getLaCaId(languageView);
		final String name = clickedView instanceof Button ? ((Button) clickedView).getText().toString() : "";
		// The event index is 1-based: clicking the button tagged 2 sends 3.
		EventBus.getDefault().post(
				new FilterEvent(holder.languageId, holder.categoryId,
						name,holder.languagePosition+1));
		CategoryHolder.lastClickedGroup = 2;
	}
}
