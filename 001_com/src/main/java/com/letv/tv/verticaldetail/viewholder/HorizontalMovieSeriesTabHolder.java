/*
 * Binds one tab of a movie's series tab strip: bindHolder reads the tab at the position from the
 * shared tab list model, marks the row selected when the position equals the model's current
 * selection, stores the tab's item count on the root view under the series-tab-count tag, and sets
 * its text. Text color follows one order in both bind and focus changes: focused gives black_80,
 * otherwise selected gives color_d0a465, otherwise white_80. Focus changes are also forwarded to
 * the state change listener.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemSeriesTabListModel;

public class HorizontalMovieSeriesTabHolder extends HorizontalListBaseHolder<ItemSeriesTabListModel> {


    private final ScaleTextView mMovieTabText;
    private final Context mContext;

    public HorizontalMovieSeriesTabHolder(View itemView, IRecyclerStateChangeListener mItemClickListener) {

        super(itemView, mItemClickListener);
        mContext = itemView.getContext();
        rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mMovieTabText = (ScaleTextView) itemView.findViewById(R.id.stv_item_tab_movie_text);
        itemView.setOnFocusChangeListener(new TabFocusChangeListener());
    }


    @Override
    public void bindHolder(ItemSeriesTabListModel model, final int position) {
        SeriesTabModel seriesTabModel = model.getSeriesTabModels().get(position);
        boolean isSelected = (position == model.getCurrentSelectPosition()) ? true : false;

        rootView.setTag(R.id.detail_series_tab_count, model.getSeriesTabModels().get(position).getmItemCount());

        rootView.setSelected(isSelected);
        // Uses the root's current focus, so a rebind while the row is focused keeps the focused
        // color instead of the selected one.
        drawStyle(isSelected, mMovieTabText, rootView.hasFocus());
        //设置文案
        mMovieTabText.setText(seriesTabModel.getDisplayName());
    }

    /**
     * 剧集tab页面，本身的切换焦点监听器
     * 自身焦点对文字的影响
     */
    private class TabFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mMovieTabText.setTextColor(rootView.getResources().getColor(R.color.black_80));
            } else if (v.isSelected()) {
                mMovieTabText.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
            } else {
                mMovieTabText.setTextColor(rootView.getResources().getColor(R.color.white_80));
            }
            // The position comes from getAdapterPosition, so it reflects the holder's current
            // place in the adapter rather than the position last bound.
            stateChangeListener.onItemHasFocus(hasFocus, v, getAdapterPosition());
        }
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
}
