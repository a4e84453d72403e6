/*
 * Shows the DetailModel's pre-series entries as a horizontal list in one detail-page row. The
 * constructor titles the row and attaches the base class's layout manager and decoration.
 * bindHolder stores the model via bindBaseHolder, hides the title for a non-positive movie, and
 * then builds the adapter. Child events pass through mForeshowListener, which reports them with
 * the fixed module value 3 and scrolls a focused item into view.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.adapter.NewDetailForeshowAdapter;
import com.letv.core.constants.Category;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.List;

public class DetailPagePreseriesHolder extends DetailPageHolder<DetailModel> {


    private final IRecyclerStateChangeListener mForeshowListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reports the fixed value 3; the item position is dropped.
            listener.onItemClick(view, 3);
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position) {
            // Module id "3" tags the focused view, while the forwarded position is the row's
            // mPosition.
            view.setTag(R.id.detail_module_id, String.valueOf(3));
            listener.onItemHasFocus(hasFocus, view, mPosition);
            if (hasFocus) {
                scrollToItem(position, layoutManager, recyclerView, true);
            }
        }

        @Override
        public void onSelect(int position) {
            // Unlike the actor row, which forwards the item position, selection here always
            // reports 3.
            listener.onSelect(3);
        }
    };

    public DetailPagePreseriesHolder(
            View itemView, Context context, IRecyclerStateChangeListener listener) {
        super(itemView, context, listener);



        TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
        textView.setText(R.string.detail_foreshow_list_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recycler_view);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacesItemDecoration);
    }

    @Override
    public void bindHolder(DetailModel detailModel, int position) {
        bindBaseHolder(detailModel,position);
        // Reads this.detailModel, just stored from the same argument; a movie whose model is not
        // positive loses its title.
        if (!this.detailModel.isPositive() && TextUtils.equals(this.detailModel.getCategoryId(), Category.MOVIE.getCategoryId())) {
            itemView.findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        initForeshow();
    }

    private void initForeshow() {
        // Mirrors the check above: for category MOVIE with isPositive false the adapter is
        // skipped, and any other combination goes on to build the list.
        if (!TextUtils.equals(category.getCategoryId(), Category.MOVIE.getCategoryId()) || detailModel.isPositive()) {
            List<SeriesModel> foreshowList = detailModel.getPreSeries();
            // An empty pre-series list leaves visibility and any earlier adapter unchanged.
            if (foreshowList.size() > 0) {
                itemView.setVisibility(View.VISIBLE);

                NewDetailForeshowAdapter adapter = new NewDetailForeshowAdapter(
                        context, foreshowList, mForeshowListener);
                adapter.setStopHeadTrailKeyListener(true);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
