/*
 * Binds one tab cell of the series tab row. fillData marks the tab at the model's current select
 * position as selected and colors its text. onKey is attached to the inner scale_tab_item layout
 * and routes remote-control presses through the owning TVSeriesViewTabAdapter. The constructor
 * installs TabFocusChangeListener on the root view, but the adapter sets its own focus listener on
 * the same view right after construction.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.tv.control.R;

public class TVSeriesViewTabHolder extends RecyclerView.ViewHolder implements View.OnKeyListener {
    protected View tabView;
    private TextView mTVSeriesText;
    private TVSeriesViewTabAdapter adapter;

    public TVSeriesViewTabHolder(@NonNull View itemView, TVSeriesViewTabAdapter adapter) {
        super(itemView);
        tabView = itemView;
        this.adapter = adapter;
        mTVSeriesText = (TextView) itemView.findViewById(R.id.stv_item_tab_tv_series_text);
        RelativeLayout mScaleItemLayout = (RelativeLayout) itemView.findViewById(R.id.scale_tab_item);
        mTVSeriesText.setVisibility(View.VISIBLE);
        tabView.setOnFocusChangeListener(new TabFocusChangeListener());
        mScaleItemLayout.setOnKeyListener(this);
    }

    public TextView getTVSeriesText() {
        return mTVSeriesText;
    }

    /**
     * row here is the adapter position and indexes the model's tab list, so it must be within that
     * list's size. The tab counts as playing when row equals the model's current select position,
     * e.g. 2 and 2. The selected state is set before drawStyle because the focus listener later
     * reads isSelected to color an unfocused tab.
     */
    public void fillData(ItemSeriesTabListModel mSeriesTabs, int row) {

        SeriesTabModel seriesTabModel = mSeriesTabs.getSeriesTabModels().get(row);
        boolean isPlaying = false;
        if (row == mSeriesTabs.getCurrentSelectPosition()) {
            //当前播放的剧集的tab
            isPlaying = true;
        }
        if (isPlaying) {
            tabView.setSelected(true);
        } else {
            tabView.setSelected(false);
        }
        drawStyle(isPlaying, mTVSeriesText, tabView.hasFocus());
        mTVSeriesText.setText(seriesTabModel.getDisplayName());
    }

    /**
     * Focused tabs and the playing tab are color_ffd0a465; any other unfocused tab is white_80.
     */
    private void drawStyle(boolean isPlaying, TextView tvSeriesText, boolean hasFocus) {
        if (hasFocus) {
            tvSeriesText.setTextColor(tabView.getResources().getColor(R.color.color_ffd0a465));
        } else {
            if (isPlaying) {
                tvSeriesText.setTextColor(tabView.getResources().getColor(R.color.color_ffd0a465));
            } else {
                tvSeriesText.setTextColor(tabView.getResources().getColor(R.color.white_80));
            }
        }
    }

    /**
     * On focus gain the text turns black_80. On focus loss the view's selected state picks
     * color_ffd0a465 or white_80.
     */
    private class TabFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mTVSeriesText.setTextColor(tabView.getResources().getColor(R.color.black_80));
            } else {
                if (v.isSelected()) {
                    mTVSeriesText.setTextColor(tabView.getResources().getColor(R.color.color_ffd0a465));
                } else {
                    mTVSeriesText.setTextColor(tabView.getResources().getColor(R.color.white_80));
                }
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean b = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            adapter.getTransferCallBack().moveDown(adapter.getRow());
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getItemViewCallBack().onKey(keyCode);
            b = false;
        } else if ((event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getAdapterPosition() == 0) ||
                (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getAdapterPosition() == adapter.getItemCount() - 1)){

        } else {
            b = false;
        }
        return b;
    }

}
