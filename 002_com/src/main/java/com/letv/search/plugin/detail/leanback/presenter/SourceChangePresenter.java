/*
 * Presents source-site entries: each bound WebsiteBean shows its logo and name, gets a click
 * listener carrying the item, and shows a corner label only for the VIP value "2".
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

public final class SourceChangePresenter extends Presenter {

    private SourceViewHolder holder;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        holder = new SourceViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.presenter_source_change, parent, false));
        return holder;
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {

    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder itemViewHolder, Object item) {
        // Items of any other type, and null, are ignored, leaving a recycled view with its old
        // content.
        if (null != item && item instanceof DetailBeanAllInOne.WebsiteBean) {
            DetailBeanAllInOne.WebsiteBean bean = (DetailBeanAllInOne.WebsiteBean) item;
            SourceViewHolder viewHolder = (SourceViewHolder) itemViewHolder;
            // Concatenating with an empty string turns a null logo or name into the text "null".
            viewHolder.iconView.displayUrl(bean.getSiteLogo() + "");
            viewHolder.nameView.setText(bean.getSiteName() + "");
            viewHolder.itemView.setOnClickListener(new SourceClickListener(this, item));
            // Comparing from the constant side makes a null VIP value hide the label.
            if ("2".equals(bean.getIsVIP())) {
                viewHolder.cornerLabel.setVisibility(View.VISIBLE);
            } else {
                viewHolder.cornerLabel.setVisibility(View.GONE);
            }
        }
    }
}
