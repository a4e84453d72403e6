/*
 * Draws one tab in a horizontal list of series tabs. bindHolder takes the tab model at the bound
 * position and marks the item view selected when that position equals the model's current
 * selection. It stores the tab's item count as a view tag and colours the label. The focus
 * listener recolours the label on each focus change with the same rule as drawStyle, reading the
 * selected flag that bindHolder set. It then forwards the event to the base holder's
 * stateChangeListener.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.uidesign.LeTextView;

public class HorizontalMovieSeriesTabHolder extends HorizontalListBaseHolder<ItemSeriesTabListModel> {

    private final Context mContext;
    private final LeTextView mMovieTabText;

    public HorizontalMovieSeriesTabHolder(View itemView,IRecyclerStateChangeListener stateChangeRectViewListener) {
        super(itemView,stateChangeRectViewListener);
        this.mContext = itemView.getContext();
        this.itemView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mMovieTabText = (LeTextView) itemView.findViewById(R.id.stv_item_tab_movie_text);
        // The listener is attached once per holder; it reads view.isSelected() when the event
        // fires, so it still sees the selection from the latest bind.
        itemView.setOnFocusChangeListener(new TabFocusChangeListener());
    }

    @Override
    public void bindHolder(ItemSeriesTabListModel itemModel, int position) {
        SeriesTabModel  seriesTabModel = itemModel.getSeriesTabModels().get(position);
        boolean isSelect = position == itemModel.getCurrentSelectPosition();
        // The count is read again from the model list rather than from seriesTabModel; both point
        // to the same entry.
        itemView.setTag(R.id.detail_series_tab_count,itemModel.getSeriesTabModels().get(position).getmItemCount());
        itemView.setSelected(isSelect);
        // Focus is read from the live view, so a recycled view that is focused when it is rebound
        // keeps the focused colour.
        drawStyle(isSelect,mMovieTabText,itemView.hasFocus());
        mMovieTabText.setText(seriesTabModel.getDisplayName());
    }

    /**
     * Focus takes priority over selection. A focused tab is black_80, an unfocused selected tab is
     * color_d0a465, and any other tab is white_80.
     */
    private void drawStyle(boolean isSelected,TextView mMovieTabText,boolean hasFocus){
        if(hasFocus){
            mMovieTabText.setTextColor(itemView.getResources().getColor(R.color.black_80));
        }else if(isSelected){
            mMovieTabText.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
        }else{
            mMovieTabText.setTextColor(itemView.getResources().getColor(R.color.white_80));
        }
    }

    private class TabFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                mMovieTabText.setTextColor(itemView.getResources().getColor(R.color.black_80));
            } else if (view.isSelected()) {
                mMovieTabText.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
            } else {
                mMovieTabText.setTextColor(itemView.getResources().getColor(R.color.white_80));
            }
            // stateChangeListener is not null-checked here, so the listener given to the
            // constructor must be non-null before any focus change.
            stateChangeListener.onItemHasFocus(hasFocus,view,getAdapterPosition());
        }
    }
}
