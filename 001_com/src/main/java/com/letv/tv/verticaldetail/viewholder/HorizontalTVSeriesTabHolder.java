/*
 * Binds one tab of a TV series tab strip: bindHolder takes the tab at the position from the shared
 * tab list model, marks the row selected when it equals the model's current selection, and sets
 * its display name. Text color follows one order in both bind and focus changes: focused gives
 * black_80, otherwise selected gives color_d0a465, otherwise white_80. Click and focus listeners
 * are installed only when a state change listener is given, and both report to it with the adapter
 * position.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemSeriesTabListModel;

public class HorizontalTVSeriesTabHolder extends HorizontalListBaseHolder<ItemSeriesTabListModel> {
    private final ScaleTextView mTVSeriesText;

    public HorizontalTVSeriesTabHolder(View itemView, IRecyclerStateChangeListener listener) {
        super(itemView, listener);
        rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mTVSeriesText = (ScaleTextView) itemView.findViewById(R.id.stv_item_tab_tv_series_text);
        mTVSeriesText.setVisibility(View.VISIBLE);
        // Without a listener the row gets no click or focus handler, so its text color changes
        // only on bind, not on focus changes.
        if(stateChangeListener!=null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stateChangeListener.onItemClick(v,getAdapterPosition());
                }
            });
            rootView.setOnFocusChangeListener(new TabFocusChangeListener());
        }
    }

    @Override
    public void bindHolder(ItemSeriesTabListModel model, int position) {
        SeriesTabModel seriesTabModel = model.getSeriesTabModels().get(position);

        boolean isSelected = (position == model.getCurrentSelectPosition()) ? true : false;
        rootView.setSelected(isSelected);
        // Passing the root's current focus keeps a focused row black after a rebind rather than
        // showing the selected color.
        drawStyle(isSelected, mTVSeriesText, rootView.hasFocus());
        //设置文案
        mTVSeriesText.setText(seriesTabModel.getDisplayName());
    }
    private void drawStyle(boolean isSelected, TextView mTextView, boolean hasFocus) {
        if (hasFocus) {
            mTextView.setTextColor(rootView.getResources().getColor(R.color.black_80));
        } else if (isSelected) {
            mTextView.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
        } else {
            mTextView.setTextColor(rootView.getResources().getColor(R.color.white_80));
        }
    }

    /**
     * 剧集tab页面，本身的切换焦点监听器
     * 自身焦点对文字的影响
     */
    private class TabFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mTVSeriesText.setTextColor(rootView.getResources().getColor(R.color.black_80));
            } else if (v.isSelected()) {
                mTVSeriesText.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
            } else {
                mTVSeriesText.setTextColor(rootView.getResources().getColor(R.color.white_80));
            }
            // Forwards every focus change, gained or lost, with the holder's current adapter
            // position.
            stateChangeListener.onItemHasFocus(hasFocus, v, getAdapterPosition());
        }
    }
}
