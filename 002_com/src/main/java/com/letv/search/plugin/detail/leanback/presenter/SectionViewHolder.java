/*
 * Holds a section row's title and horizontal grid, adding GridSpacingDecoration once at creation,
 * so rebinds in DetailRowPresenter, which only swap the adapter, do not stack spacing.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.decoration.GridSpacingDecoration;

final class SectionViewHolder extends Presenter.ViewHolder {

    /**
     * DetailRowPresenter whose data field onBindViewHolder reads to pick the card list.
     */
    final DetailRowPresenter owner;
    TextView title;
    HorizontalGridView grid;

    public SectionViewHolder(DetailRowPresenter owner, View view) {
        super(view);
        this.owner = owner;
        title = (TextView) view.findViewById(R.id.detail_title);
        grid = (HorizontalGridView) view.findViewById(R.id.episodes_horizontal_grid_view);
        grid.addItemDecoration(new GridSpacingDecoration());
    }

}
