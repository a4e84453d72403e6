/*
 * Binds one category tab: it stores the tab's model in a tag, sets the text and focus wiring,
 * registers the tab for voice by name, and installs a click forwarder. A tab marked default fires
 * the tab listener during binding, so that listener must be set before the first bind.
 */
package com.letv.search.plugin.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.StarCategoryModel;
import com.letv.search.plugin.ux.presenter.StarVoicePresenter;

final class TabViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    /**
     * The id the inflated tab had, restored when a recycled holder moves away from the first or
     * last position.
     */
    private final int layoutId;
    final StarCategoryTabAdapter owner;

    public TabViewHolder(StarCategoryTabAdapter adapter, View item) {
        super(item);
        this.owner = adapter;
        titleView = (TextView) item;
        layoutId = item.getId();
    }

    public final void bind(final StarCategoryModel data, int position) {
        // Listeners read the category model back from this tag.
        titleView.setTag(R.id.star_category_model, data);

        // Runs on every bind of the default tab, so rebinding it after scrolling fires the
        // listener again.
        if (data.isDefaultTag()) {
            final StarCategoryTabAdapter adapter = owner;
            adapter.log.info("default tag is " + data.getName());
            if (adapter.tabClickListener != null) {
                adapter.tabClickListener.onTabClick(titleView);
            }
        }

        // The first and last tabs point focus at themselves on the outer side, so focus cannot
        // leave the strip sideways. Other tabs get their layout's id and default focus back.
        titleView.setNextFocusLeftId(View.NO_ID);
        titleView.setNextFocusRightId(View.NO_ID);
        if (position == 0) {
            titleView.setId(R.id.star_tab_first);
            titleView.setNextFocusLeftId(R.id.star_tab_first);
        } else if (position == owner.getItemCount() - 1) {
            titleView.setId(R.id.star_tab_last);
            titleView.setNextFocusRightId(R.id.star_tab_last);
        } else {
            titleView.setId(layoutId);
        }

        titleView.setText(data.getName());
        StarVoicePresenter.getInstance().bufferView(data.getName(), titleView);
        titleView.setOnClickListener(new TabClickListener(this));
    }
}
