/*
 * Shows at most five related entries from the DetailRecommendModel, followed by one blank
 * SeriesModel, as a horizontal row. bindBaseHolder stores the model in recommendModel, and
 * initRelation copies the capped list for the adapter. mRelatedRecommendListener reports clicks,
 * focus and selection with module value 6 and scrolls a focused item into view.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.adapter.DetailRecommendAdapter;
import com.letv.tv.http.model.DetailRecommendModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class DetailPageRelationHolder extends DetailPageHolder<DetailRecommendModel> {

    private final IRecyclerStateChangeListener mRelatedRecommendListener = new IRecyclerStateChangeListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Reports the fixed value 6 and drops the item position.
            listener.onItemClick(view, 6);
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position) {
            view.setTag(R.id.detail_module_id, String.valueOf(6));
            // Forwards the row's mPosition, not the item index, after tagging the view with module
            // id "6".
            listener.onItemHasFocus(hasFocus, view, mPosition);
            if (hasFocus) {
                scrollToItem(position, layoutManager, recyclerView, true);
            }
        }

        @Override
        public void onSelect(int position) {
            listener.onSelect(6);
        }
    };

    public DetailPageRelationHolder(
            View itemView, Context context, IRecyclerStateChangeListener listener) {
        super(itemView, context, listener);

        TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
        textView.setText(R.string.detail_recommend_list_title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recycler_view);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(spacesItemDecoration);
    }

    @Override
    public void bindHolder(DetailRecommendModel recommendModel, int position) {
        bindBaseHolder(recommendModel, position);
        initRelation();
    }

    private void initRelation() {
        // A null model or an empty relation list leaves the row unchanged.
        if (recommendModel != null && recommendModel.getRelation().size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            List<SeriesModel> recommend;
            // Caps the list at five: 8 relations give size 5, so 5 items plus the blank one make 6
            // adapter items; 3 relations give 3 plus the blank one, 4 in all.
            int size = 5;
            if (recommendModel.getRelation().size() <= 5) {
                size = recommendModel.getRelation().size();
            }
            // subList is a view over the model's list, so it is copied into a new ArrayList;
            // adding the blank item then leaves the model's own list untouched.
            recommend = new ArrayList<>(recommendModel.getRelation().subList(0, size));

            recommend.add(new SeriesModel());//添加一个空的model用来作为最后一项
            DetailRecommendAdapter adapter = new DetailRecommendAdapter(context, recommend, mRelatedRecommendListener);
            adapter.setStopHeadTrailKeyListener(true);
            recyclerView.setAdapter(adapter);
        }
    }
}
