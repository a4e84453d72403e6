/*
 * Binds one tab in a horizontal series-tab row and keeps its text color in step with focus and
 * selection: black when focused, gold when selected but unfocused, white otherwise. bindHolder
 * sets the view's selected state from the model's current selected position and draws the matching
 * color. The focus listener, attached once in the constructor, reads selection back from the view,
 * so both paths apply the same rule to recycled holders.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;

public class HorizontalMovieSeriesTabHolder extends HorizontalListBaseHolder<ItemSeriesTabListModel> {
    private final Context mContext;
    private final ScaleTextView mMovieTabText;

    /**
     * It applies the same color priority as drawStyle, but reads selection from view.isSelected().
     * It then forwards focus to stateChangeListener, which must be non-null for this holder.
     */
    private class TabFocusChangeListener implements View.OnFocusChangeListener {
        private TabFocusChangeListener() {
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                HorizontalMovieSeriesTabHolder.this.mMovieTabText.setTextColor(HorizontalMovieSeriesTabHolder.this.itemView.getResources().getColor(R.color.black_80));
            } else if (view.isSelected()) {
                HorizontalMovieSeriesTabHolder.this.mMovieTabText.setTextColor(HorizontalMovieSeriesTabHolder.this.itemView.getResources().getColor(R.color.color_d0a465));
            } else {
                HorizontalMovieSeriesTabHolder.this.mMovieTabText.setTextColor(HorizontalMovieSeriesTabHolder.this.itemView.getResources().getColor(R.color.white_80));
            }
            // getAdapterPosition gives the holder's current position at the time of the event, not
            // the position captured at bind time.
            HorizontalMovieSeriesTabHolder.this.stateChangeListener.onItemHasFocus(b, view, HorizontalMovieSeriesTabHolder.this.getAdapterPosition());
        }
    }

    public HorizontalMovieSeriesTabHolder(View view, IRecyclerStateChangeListener listener) {
        super(view, listener);
        this.mContext = view.getContext();
        this.itemView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        this.mMovieTabText = (ScaleTextView) view.findViewById(R.id.stv_item_tab_movie_text);
        view.setOnFocusChangeListener(new TabFocusChangeListener());
    }

    @Override
    public void bindHolder(ItemSeriesTabListModel itemModel, int position) {
        SeriesTabModel tabModel = itemModel.getSeriesTabModels().get(position);
        // For example, with current select position 2, only the tab at position 2 is selected.
        boolean selected = position == itemModel.getCurrentSelectPosition() ? true : false;
        // The tab's item count is stored on the view under detail_series_tab_count so code holding
        // only the view can read it.
        this.itemView.setTag(R.id.detail_series_tab_count, Integer.valueOf(itemModel.getSeriesTabModels().get(position).getmItemCount()));
        // This has to be set on the view because the focus listener reads selection from
        // view.isSelected() when focus leaves.
        this.itemView.setSelected(selected);
        // Passing hasFocus keeps the black color when a focused tab is rebound.
        drawStyle(selected, this.mMovieTabText, this.itemView.hasFocus());
        this.mMovieTabText.setText(tabModel.getDisplayName());
    }

    private void drawStyle(boolean selected, TextView textView, boolean isFocus) {
        if (isFocus) {
            textView.setTextColor(this.itemView.getResources().getColor(R.color.black_80));
        } else if (selected) {
            textView.setTextColor(this.itemView.getResources().getColor(R.color.color_d0a465));
        } else {
            textView.setTextColor(this.itemView.getResources().getColor(R.color.white_80));
        }
    }
}
