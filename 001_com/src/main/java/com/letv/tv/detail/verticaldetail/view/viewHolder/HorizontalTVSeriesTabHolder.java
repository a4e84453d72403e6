/*
 * Binds one series tab in a horizontal tab row. bindHolder reads the SeriesTabModel at the
 * position, marks the view selected when the position equals the model's current select position,
 * and colors its text by focus and selection. Clicks and focus changes go to the
 * IRecyclerStateChangeListener with the adapter position. When that listener is null, no listeners
 * are attached.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;

public class HorizontalTVSeriesTabHolder extends HorizontalListBaseHolder<ItemSeriesTabListModel> {
    private final ScaleTextView mTVSeriesText;

    public HorizontalTVSeriesTabHolder(View itemView, IRecyclerStateChangeListener listener) {
        super(itemView, listener);

        this.itemView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mTVSeriesText = (ScaleTextView) itemView.findViewById(R.id.stv_item_tab_tv_series_text);
        mTVSeriesText.setVisibility(View.VISIBLE);
        // TabFocusChangeListener calls stateChangeListener without a null check, so it must only
        // be installed inside this guard.
        if (stateChangeListener != null) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position can be -1 when the holder is detached, and it is passed
                    // on unchanged.
                    stateChangeListener.onItemClick(v, getAdapterPosition());
                }
            });
            this.itemView.setOnFocusChangeListener(new TabFocusChangeListener());
        }
    }

    @Override
    public void bindHolder(ItemSeriesTabListModel model, int position) {
        SeriesTabModel videoSeriesModel = model.getSeriesTabModels().get(position);
        boolean isSelected = (position == model.getCurrentSelectPosition());
        itemView.setSelected(isSelected);
        // Uses the view's current focus so a recycled tab that still holds focus keeps the focused
        // color after rebinding.
        drawStyle(isSelected, mTVSeriesText, itemView.hasFocus());
        mTVSeriesText.setText(videoSeriesModel.getDisplayName());
    }

    /**
     * Focus takes priority over selection: focused text is dark, selected unfocused text is gold,
     * and anything else is light.
     */
    private void drawStyle(boolean seleted, TextView text, boolean focus) {
        if (focus) {
            text.setTextColor(itemView.getResources().getColor(R.color.black_80));
        } else {
            if (seleted) {
                text.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
            } else {
                text.setTextColor(itemView.getResources().getColor(R.color.white_80));
            }
        }
    }

    /**
     * Applies the same color rules as drawStyle, but reads selection from the view's selected flag
     * set in bindHolder.
     */
    private class TabFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mTVSeriesText.setTextColor(itemView.getResources().getColor(R.color.black_80));
            } else {
                if (v.isSelected()) {
                    mTVSeriesText.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
                } else {
                    mTVSeriesText.setTextColor(itemView.getResources().getColor(R.color.white_80));
                }
            }

            stateChangeListener.onItemHasFocus(hasFocus, v, getAdapterPosition());
        }
    }

}
