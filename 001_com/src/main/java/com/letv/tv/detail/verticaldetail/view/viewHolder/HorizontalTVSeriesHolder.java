/*
 * Binds one episode button in a horizontal episode list. bindHolder picks the episode at the given
 * position from the detail model's positive series and sets click and focus listeners. Those
 * listeners recolor the number text and forward events to the OnSeriesItemClickListener.
 * bindHolder also shows a corner label chosen by resolveIconType and marks the item selected when
 * its video id matches the model's last-played id. A pending index stored in
 * DetailNewActivity.mSelectedIndexMoreFragment is used once to replace that last-played id and is
 * then reset to -1. Clicks also send an action report through ReportTools.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ScreenUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.DetailNewActivity;
import com.letv.tv.detail.listener.OnSeriesItemClickListener;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTVSeriesHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {

    private final ScaleTextView mNumberTextView;
    private final ScaleImageView mImageLabel;
    private final ScaleImageView image_play;
    private final Context mContext;
    private final OnSeriesItemClickListener mSeriesItemClickListener;
    /**
     * Replaced on every bind, and the click listener reads it when the click happens, so it holds
     * the list from the most recent bind of this holder.
     */
    private List<SeriesModel> mSeries;

    public HorizontalTVSeriesHolder(View itemView, OnSeriesItemClickListener listener) {
        // Passes null as the base listener; item events go through mSeriesItemClickListener
        // instead.
        super(itemView, null);
        mContext = itemView.getContext();
        this.itemView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        image_play = (ScaleImageView) itemView.findViewById(R.id.iv_vertical_detail_tv_series_play_icon);
        mNumberTextView = (ScaleTextView) itemView.findViewById(R.id.tv_vertical_detail_tv_series_number_text);
        mImageLabel = (ScaleImageView) itemView.findViewById(R.id.iv_vertical_detail_tv_series_label_icon);
        mSeriesItemClickListener = listener;
    }

    @Override
    public void bindHolder(final ItemVideoSeriesModel model,final int position) {
        // Precondition: the positive series is non-null and position is below its size, since
        // position indexes it directly.
        mSeries = model.getDetailModel().getPositiveSeries();
        final SeriesModel seriesModel = mSeries.get(position);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                // detached or awaiting layout, and clicks in that state are ignored.
                if (-1 != getAdapterPosition()) {
                    // The episode is stored as the view's tag before the callback runs, so the
                    // listener can read it from the view.
                    v.setTag(mSeries.get(position));
                    mSeriesItemClickListener.onItemClick(model, v, getAdapterPosition());
                    image_play.setVisibility(View.GONE);
                    itemView.setSelected(true);
                    mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
                    // Rank is reported 1-based, so the first episode at position 0 is sent as rank
                    // "1".
                    reportHttpAction(mSeries.get(position), position + 1);
                }
            }
        });

        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focused text has no shadow and dark text. Unfocused text gets a shadow with
                // radius 3 and y-offset 1, plus gold text if selected or light text if not.
                if (hasFocus) {
                    mNumberTextView.setShadowLayer(0, 0, 0, 0);
                    mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
                } else {
                    mNumberTextView.setShadowLayer(3, 0, 1, mContext.getResources().getColor(R.color.black_40));
                    if (v.isSelected()) {
                        mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
                    } else {
                        mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.white_80));
                    }
                }
                if (v.isSelected()) {//选中的背景设置
                    image_play.setVisibility(View.GONE);
                    if (hasFocus) {
                        image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
                    } else {
                        image_play.setBackgroundResource(R.drawable.detail_series_history_play);
                    }
                } else {//未选中的背景设置
                    image_play.setVisibility(View.GONE);
                }

                // Passes the position captured at bind time, not the current adapter position.
                mSeriesItemClickListener.onItemHasFocus(hasFocus, v, position);
            }
        });
        // VIP uses a fixed 25x16 dp badge, while TVOD and preview badges wrap their drawable. All
        // three sit 3 dp from the top-right corner. INVISIBLE rather than GONE keeps the label's
        // space in the layout.
        String type = resolveIconType(seriesModel);
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(type)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.getInstance().dp2px(25), ScreenUtils.getInstance().dp2px(16));
            lp.rightMargin = ScreenUtils.getInstance().dp2px(3);
            lp.topMargin = ScreenUtils.getInstance().dp2px(3);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_vip_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(type)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ScreenUtils.getInstance().dp2px(3);
            lp.topMargin = ScreenUtils.getInstance().dp2px(3);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_tvod_series_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_PREVIEW.equals(type)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = ScreenUtils.getInstance().dp2px(3);
            lp.topMargin = ScreenUtils.getInstance().dp2px(3);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_foreshow_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else {
            mImageLabel.setVisibility(View.INVISIBLE);
        }

        // Uses the index chosen in the activity once: it rewrites the model's last-played id and
        // the activity's history id from that episode, then resets the index to -1 so later binds
        // leave them alone.
        if (mContext instanceof DetailNewActivity) {
            if (((DetailNewActivity) mContext).mSelectedIndexMoreFragment != -1) {
                model.setLastTimePlayVideoId(mSeries.get(((DetailNewActivity) mContext).mSelectedIndexMoreFragment).getVideoId());
                if (mContext instanceof DetailNewActivity)
                    ((DetailNewActivity) mContext).mDetailHistoryVideoId = mSeries.get(((DetailNewActivity) mContext).mSelectedIndexMoreFragment).getVideoId();
                ((DetailNewActivity) mContext).mSelectedIndexMoreFragment = -1;
            }
        }


        // Both non-matching branches clear the selection and restore light text, because a
        // recycled view may still carry the selected state of the episode it showed before.
        if (model.getLastTimePlayVideoId() != null) {
            if (model.getLastTimePlayVideoId().equals(seriesModel.getVideoId())) {
                // Records this position as the model's play position and mirrors the video id into
                // the activity's history id.
                model.setPlayPosition(position);
                image_play.setVisibility(View.GONE);
                image_play.setBackgroundResource(R.drawable.detail_series_history_play);
                itemView.setSelected(true);
                mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
                if (mContext instanceof DetailNewActivity)
                    ((DetailNewActivity) mContext).mDetailHistoryVideoId = seriesModel.getVideoId();
            } else {
                itemView.setSelected(false);
                image_play.setVisibility(View.GONE);
                mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.white_80));
            }
        } else {
            itemView.setSelected(false);
            image_play.setVisibility(View.GONE);
            mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.white_80));
        }

        // Runs after the selection styling, so a view that is already focused at bind time shows
        // the focused colors instead of the gold selected color.
        if (itemView.isFocused()) {//内容获焦
            mNumberTextView.setShadowLayer(0, 0, 0, 0);
            mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
            image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
        }

        mNumberTextView.setText(seriesModel.getEpisode());
        // Binds after setText so the voice command uses the current episode label.
        ViewVoiceBinder.bindVoiceCommand(itemView, mNumberTextView.getText().toString());
    }

    /**
     * Returns null when detailModel is null. Otherwise it returns positive series followed by
     * added series, and either list may be skipped when null, so the result can be empty.
     */
    private List<SeriesModel> combineSeriesModels(DetailModel detailModel) {
        List<SeriesModel> res = null;
        if (detailModel != null) {
            res = new ArrayList<>();
            if (detailModel.getPositiveSeries() != null) {
                res.addAll(detailModel.getPositiveSeries());
            }
            if (detailModel.getPositiveAddSeries() != null) {
                res.addAll(detailModel.getPositiveAddSeries());
            }
        }
        return res;
    }

    /**
     * Builds an action record from the episode's category, album and video ids with fixed
     * remaining fields, sets the given rank, and hands it to ReportTools.
     */
    private void reportHttpAction(SeriesModel lastPlay, int index) {
        ActionDataModel model = ActionDataModel.getBuilder().cid(lastPlay.getCategoryId()).pid(lastPlay.getAlbumId()).
                ar("0").acode("0").cur_url("600000_3").targetUrl("").build();
        model.setRank(String.valueOf(index));
        model.setVid(lastPlay.getVideoId());
        ReportTools.reportAction(model);
    }
}
