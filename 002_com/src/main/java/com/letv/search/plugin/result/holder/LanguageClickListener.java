/*
 * Handles a click on a language-row button and mirrors CategoryClickListener. It leaves only the
 * clicked button activated, stores its index in the static categoryPosition and its id as
 * languageId, and reads the selected category id from the category row at languagePosition. It
 * then posts a FilterEvent with the 1-based language index.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.search.plugin.detail.leanback.data.FilterEvent;

import org.greenrobot.eventbus.EventBus;

final class LanguageClickListener implements View.OnClickListener {
	final CategoryHolder holder;

	LanguageClickListener(CategoryHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void onClick(View clickedView) {
		final ViewGroup languageViewGroup = (ViewGroup) clickedView.getParent();
		final int n = languageViewGroup.getChildCount();
		for (int i = 0; i < n; i++) {
			final View childView = languageViewGroup.getChildAt(i);
			if (childView.isActivated()) {
				childView.setActivated(false);
			}
		}
		clickedView.setActivated(true);

		holder.categoryPosition = CategoryHolder.getPosition(clickedView);
		holder.languageId = CategoryHolder.getLaCaId(clickedView);
        // An out-of-range index returns null, so the category id then falls back to "0".
        final View categoryView = holder.categoryLayout.getChildAt(holder.languagePosition);
		holder.categoryId = categoryView == null ? "0":CategoryHolder.getLaCaId(categoryView);

        String name = "";
        if (clickedView instanceof Button) {
			name = ((Button)clickedView).getText().toString();
        }
        EventBus.getDefault().post(new FilterEvent(holder.languageId, holder.categoryId, name,
                holder.categoryPosition + 1));
        // Marks the language row as the one clicked last, so a restoring bind puts focus back on
        // it.
        CategoryHolder.lastClickedGroup = 1;
	}
}
