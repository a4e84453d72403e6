/*
 * Shows the DetailRecommendModel's relation-add entries as a horizontal recommendation row.
 * Because the bound model is a DetailRecommendModel, bindBaseHolder stores it in recommendModel,
 * and initRelationAdd then reads that field. mPersonnelRecommendListener reports clicks and focus
 * with module value 5 and scrolls a focused item into view, while selection events are dropped.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.adapter.DetailRecommendAdapter;
import com.letv.tv.http.model.DetailRecommendModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

public class DetailPageRelationAddHolder extends DetailPageHolder<DetailRecommendModel> {

    private final IRecyclerStateChangeListener mPersonnelRecommendListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The click path reads the outer listener with no null check, unlike the focus path
            // below.
            listener.onItemClick(view, 5);
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position) {
            view.setTag(R.id.detail_module_id, String.valueOf(5));
            // The focus event is forwarded only while the outer listener is still set; the scroll
            // below runs either way.
            if (listener != null) {
                listener.onItemHasFocus(hasFocus, view, mPosition);
            }
            if (hasFocus) {
                scrollToItem(position, layoutManager, recyclerView, true);
            }
        }

        // Left empty, so selection in this row never reaches the outer listener.
        @Override
        public void onSelect(int position) {

        }
    };

    public DetailPageRelationAddHolder(
            View itemView, Context context, IRecyclerStateChangeListener listener) {
        super(itemView, context, listener);
        TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
        textView.setText(R.string.detail_personnel_recommend_list_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacesItemDecoration);
    }

    @Override
    public void bindHolder(DetailRecommendModel recommendModel, int position) {
        bindBaseHolder(recommendModel, position);
        initRelationAdd();
    }

    private void initRelationAdd() {
        // Relies on bindBaseHolder having stored recommendModel; an empty list leaves visibility
        // and any earlier adapter unchanged.
        if (recommendModel.getRelationAdd().size() > 0) {
            itemView.setVisibility(View.VISIBLE);

            DetailRecommendAdapter adapter = new DetailRecommendAdapter(
                    context, recommendModel.getRelationAdd(), mPersonnelRecommendListener);
            adapter.setStopHeadTrailKeyListener(true);
            recyclerView.setAdapter(adapter);
        }
    }
}
