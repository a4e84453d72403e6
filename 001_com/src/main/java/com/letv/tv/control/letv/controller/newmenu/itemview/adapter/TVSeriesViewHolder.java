/*
 * Shows one episode cell of a TV series list and routes its remote-control keys. fillData writes
 * the episode text, picks a corner badge from the model's icon type and styles the cell as playing
 * or not. onKey asks the owning TVSeriesViewAdapter for its row and callbacks on each key press,
 * so the adapter must supply them before any key event arrives.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.model.SeriesModel;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.view.FocusContainer;

public class TVSeriesViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
    private TextView mSeriesNumberView;
    private ImageView mImageLabel;
    private TVSeriesViewAdapter adapter;
    private View mBaseView;
    private RelativeLayout scaleItemLayout;

    public TextView getSeriesNumberView() {
        return mSeriesNumberView;
    }

    public RelativeLayout getSeriesLayoutView() {
        return scaleItemLayout;
    }

    /**
     * Child views are looked up once and reused on every rebind. The key and focus listeners go on
     * the FocusContainer with id item_series rather than on the root view, so onKey runs only for
     * keys dispatched to that container.
     */
    public TVSeriesViewHolder(@NonNull View defaultEpisodeLayout, TVSeriesViewAdapter adapter) {
        super(defaultEpisodeLayout);
        this.adapter = adapter;
        mSeriesNumberView = (TextView) defaultEpisodeLayout.findViewById(R.id.stv_detail_tv_series_number_text);
        mImageLabel = defaultEpisodeLayout.findViewById(R.id.siv_detail_tv_series_label_icon);
        FocusContainer mFocusContainer = (FocusContainer) defaultEpisodeLayout.findViewById(R.id.item_series);
        mFocusContainer.setOnKeyListener(this);
        mFocusContainer.setOnFocusChangeListener(this);
        mBaseView = defaultEpisodeLayout;
        scaleItemLayout = (RelativeLayout) defaultEpisodeLayout.findViewById(R.id.scale_item_layout);
    }

    /**
     * row is this cell's position and selectPosition is the playing one, so the cell counts as
     * playing only when they are equal, e.g. row 4 with selectPosition 4. Every badge branch sets
     * the badge's visibility, so a recycled cell never keeps the badge of its previous episode.
     */
    public void fillData(SeriesModel seriesModel, int row, int selectPosition) {
        int dimens1 = (int) ResUtils.getDimension(R.dimen.dimen_25dp);
        int dimens2 = (int) ResUtils.getDimension(R.dimen.dimen_16dp);
        // Types "3", "18" and "7" use a dimen_25dp by dimen_16dp badge pinned to the right edge,
        // and "30" uses a dimen_19dp square. Each branch builds fresh layout params, so the size
        // from an earlier bind never carries over.
        if (TextUtils.equals(seriesModel.getIconType(), "3")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimens1, dimens2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(layoutParams);
            mImageLabel.setImageResource(R.drawable.letv_vip_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(seriesModel.getIconType(), "18")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimens1, dimens2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(layoutParams);
            mImageLabel.setImageResource(R.drawable.letv_tvod_series_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(seriesModel.getIconType(), "30")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ResUtils.getDimension(R.dimen.dimen_19dp), (int) ResUtils.getDimension(R.dimen.dimen_19dp));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(layoutParams);
            mImageLabel.setImageResource(R.drawable.letv_ticket_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(seriesModel.getIconType(), "7")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimens1, dimens2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(layoutParams);
            mImageLabel.setImageResource(R.drawable.letv_foreshow_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else {
            mImageLabel.setVisibility(View.GONE);
        }
        mSeriesNumberView.setText(seriesModel.getEpisode());
        boolean isPlaying = false;
        if (selectPosition == row) {
            isPlaying = true;
        }
        mBaseView.setSelected(isPlaying);
        // Focus is read from the view because a cell can be rebound while it holds focus, and
        // drawStyle must then keep the focused look.
        boolean hasFocus = mBaseView.hasFocus();
        drawStyle(isPlaying, mSeriesNumberView, hasFocus);
    }

    /**
     * The background follows focus only. Text color gives playing priority: a playing cell is
     * color_ffd0a465 whether focused or not, and any other cell is black_80 when focused and
     * white_80 when not.
     */
    private void drawStyle(boolean isPlaying, TextView mSeriesNumberView, boolean hasFocus) {
        if (hasFocus) {
            scaleItemLayout.setBackgroundResource(R.drawable.detail_widget_common_shape_focus);
        } else {
            scaleItemLayout.setBackgroundResource(R.drawable.detail_widget_common_shape_not_focus);
        }
        if (isPlaying) {
            mSeriesNumberView.setTextColor(mBaseView.getResources().getColor(R.color.color_ffd0a465));
        } else {
            if (hasFocus) {
                mSeriesNumberView.setTextColor(mBaseView.getResources().getColor(R.color.black_80));
            } else {
                mSeriesNumberView.setTextColor(mBaseView.getResources().getColor(R.color.white_80));
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean b = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getTransferCallBack().moveUp(adapter.getRow());
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getAdapterPosition() == 0) {
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getAdapterPosition() == adapter.getItemCount() - 1) {
        } else {
            if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                adapter.getItemViewCallBack().onKey(keyCode);
            }
            b = false;
        }
        return b;
    }
}
