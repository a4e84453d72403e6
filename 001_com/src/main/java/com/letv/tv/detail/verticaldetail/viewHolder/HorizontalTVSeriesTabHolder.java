/*
 * Draws one tab in a horizontal list of series tabs. bindHolder marks the tab selected when its
 * position equals the model's current selection and colours its label. Click and focus listeners
 * are attached only when a state-change listener was given. A click forwards the adapter position.
 * A focus change recolours the label from the view's selected flag and forwards the event. Without
 * a listener, the label colour changes only on rebind.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.uidesign.LeTextView;

public class HorizontalTVSeriesTabHolder extends HorizontalListBaseHolder<ItemSeriesTabListModel> {

    private final LeTextView mTVSeriesText;

    public HorizontalTVSeriesTabHolder(View itemView,
                                       IRecyclerStateChangeListener stateChangeRectViewListener) {
        super(itemView,stateChangeRectViewListener);
        this.itemView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mTVSeriesText = (LeTextView) itemView.findViewById(R.id.stv_item_tab_tv_series_text);
        // The label is forced visible here whatever its layout default is.
        mTVSeriesText.setVisibility(View.VISIBLE);
        if (stateChangeListener != null) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be -1 for a holder no longer in the adapter; the
                    // value is passed on unchecked.
                    stateChangeListener.onItemClick(v, getAdapterPosition());
                }
            });
            this.itemView.setOnFocusChangeListener(new TabFocusChangeListener());

        }
    }

    @Override
    public void bindHolder(ItemSeriesTabListModel itemModel, int position) {
        SeriesTabModel  seriesTabModel = itemModel.getSeriesTabModels().get(position);
        boolean isSelect = position == itemModel.getCurrentSelectPosition();
        itemView.setSelected(isSelect);
        // Focus is read from the live view, so a recycled tab that is focused when it is rebound
        // keeps the focused colour.
        drawStyle(isSelect,mTVSeriesText,itemView.hasFocus());
        mTVSeriesText.setText(seriesTabModel.getDisplayName());
    }

    /**
     * Focus takes priority over selection: focused is black_80, unfocused and selected is
     * color_d0a465, otherwise white_80.
     */
    private void drawStyle(boolean isSelected,TextView mTextView,boolean hasFocus){
        if(hasFocus){
            mTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
        }else if(isSelected){
            mTextView.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
        }else{
            mTextView.setTextColor(itemView.getResources().getColor(R.color.white_80));
        }
    }

    private class TabFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                mTVSeriesText.setTextColor(itemView.getResources().getColor(R.color.black_80));
            } else if (view.isSelected()) {
                mTVSeriesText.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
            } else {
                mTVSeriesText.setTextColor(itemView.getResources().getColor(R.color.white_80));
            }
            stateChangeListener.onItemHasFocus(hasFocus,view,getAdapterPosition());
        }
    }
}
