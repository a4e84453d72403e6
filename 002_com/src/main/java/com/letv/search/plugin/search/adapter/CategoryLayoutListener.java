/*
 * After the next global layout, gives the adapter's selected view the selected background and
 * white text, then removes itself so each registration runs only once.
 */
package com.letv.search.plugin.search.adapter;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.letv.search.plugin.util2.PanoResourceProvider;

final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CategoryAdapter adapter;

    CategoryLayoutListener(CategoryAdapter cA) {
        adapter = cA;
    }

    @Override
    public final void onGlobalLayout() {
        TextView child = (TextView) adapter.selectedView;
        child.setBackgroundResource(PanoResourceProvider.getCategoryItemCurrentBg());
        child.setTextColor(-1);
        adapter.selectedView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
