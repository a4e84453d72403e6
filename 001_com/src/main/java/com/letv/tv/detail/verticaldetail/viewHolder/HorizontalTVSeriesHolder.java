/*
 * Binds one episode cell of a TV series list: the episode number, a corner badge chosen by charge
 * type, and the highlight for the last-played episode. Episodes come from the detail model's
 * positive series, indexed by the bound position. The click and focus listeners are created again
 * on every bind and capture that position. The code shares state with DetailCompatActivity. A
 * pending index from the more fragment is used once and then reset to -1, and the matching video
 * id is written to mDetailHistoryVideoId. A click notifies the OnSeriesItemClickListener, restyles
 * the cell and sends an action report.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.model.DetailModel;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.DetailCompatActivity;
import com.letv.tv.detail.listener.OnSeriesItemClickListener;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.LeTextView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTVSeriesHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {

    private final LeImageView image_play;
    private final LeTextView mNumberTextView;
    private final LeImageView mImageLabel;
    private List<SeriesModel> mSeries;
    private final Context mContext;
    private final OnSeriesItemClickListener mSeriesItemClickListener;

    public HorizontalTVSeriesHolder(View itemView, OnSeriesItemClickListener onRecycleItemClickListener) {
        // The base holder gets no state listener; focus and click events go to
        // mSeriesItemClickListener instead.
        super(itemView,null);
            this.mContext = itemView.getContext();
        this.itemView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        image_play = (LeImageView) itemView.findViewById(R.id.iv_vertical_detail_tv_series_play_icon);
        mNumberTextView = (LeTextView) itemView.findViewById(R.id.tv_vertical_detail_tv_series_number_text);
        mImageLabel = (LeImageView) itemView.findViewById(R.id.iv_vertical_detail_tv_series_label_icon);
        this.mSeriesItemClickListener = onRecycleItemClickListener;
    }

    @Override
    public void bindHolder(final ItemVideoSeriesModel itemModel, final int position) {
        // mSeries is a field replaced on each bind, so the click listener indexes whatever list
        // this holder was bound with most recently, using the position it captured.
        mSeries = itemModel.getDetailModel().getPositiveSeries();
        final SeriesModel seriesModel = mSeries.get(position);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is RecyclerView.NO_POSITION, so clicks on a holder that is no longer in the
                // adapter are ignored.
                if(-1 != getAdapterPosition()){
                    // The clicked SeriesModel travels on the view's tag to the click listener.
                    v.setTag(mSeries.get(position));
                    mSeriesItemClickListener.onItemClick(itemModel, v, getAdapterPosition());
                    image_play.setVisibility(View.GONE);
                    itemView.setSelected(true);
                    mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
                    // The reported rank is one-based: position 0 is sent as rank 1.
                    reportHttpAction(mSeries.get(position),position+1);
                }
            }
        });

        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mNumberTextView.setShadowLayer(0, 0, 0, 0);
                    mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
                } else {
                    // When unfocused, the label gets a black_40 shadow with radius 3 offset 1
                    // down; on focus, radius 0 removes it.
                    mNumberTextView.setShadowLayer(3, 0, 1,
                        mContext.getResources().getColor(R.color.black_40));
                    if (view.isSelected()) {
                        mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
                    } else {
                        mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.white_80));
                    }
                }
                if (view.isSelected()) {
                    image_play.setVisibility(View.GONE);
                    if(hasFocus){
                        image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
                    }else{
                        image_play.setBackgroundResource(R.drawable.detail_series_history_play);
                    }
                } else {
                    image_play.setVisibility(View.GONE);
                }
                // Unlike the click path, this passes the bind-time position, not
                // getAdapterPosition().
                mSeriesItemClickListener.onItemHasFocus(hasFocus, view, position);
            }
        });

        // Any type other than the four handled below hides the badge as INVISIBLE, so its layout
        // space is kept.
        String type = getChargeIconType(seriesModel);

        // Three badge types share a 25dp by 16dp size; the ticket badge uses a 19dp square
        // instead.
        int width  = (int) ResUtils.getDimension(R.dimen.dimen_25dp);
        int heigth =(int)ResUtils.getDimension(R.dimen.dimen_16dp);
        if ("3".equals(type)) {// 会员
            // Layout params are rebuilt on each bind because a recycled view may still carry the
            // other badge size; each badge is pinned to the parent's right edge.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, heigth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_vip_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if ("18".equals(type)) {// 点播
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, heigth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_tvod_series_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if ("7".equals(type)) {// 预告
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, heigth);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_foreshow_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if ("30".equals(type)) {// 观影券
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)ResUtils.getDimension(R.dimen.dimen_19dp),
                (int)ResUtils.getDimension(R.dimen.dimen_19dp));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(lp);
            mImageLabel.setImageResource(R.drawable.letv_ticket_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else {
            mImageLabel.setVisibility(View.INVISIBLE);
        }

        //从更多切换专辑过来
        if (mContext instanceof DetailCompatActivity && ((DetailCompatActivity) mContext).mSelectedIndexMoreFragment != -1) {
            itemModel.setLastTimePlayVideoId(mSeries.get(((DetailCompatActivity) mContext).mSelectedIndexMoreFragment).getVideoId());
            if (mContext instanceof DetailCompatActivity) {
                ((DetailCompatActivity) mContext).mDetailHistoryVideoId = mSeries.get(((DetailCompatActivity) mContext).mSelectedIndexMoreFragment).getVideoId();
            }
            ((DetailCompatActivity) mContext).mSelectedIndexMoreFragment = -1;
        }
        // Only the cell whose video id matches the last-played id is selected. It records its
        // position as the play position and writes its id to the activity. A null last-played id
        // leaves every cell deselected.
        if (itemModel.getLastTimePlayVideoId() != null && itemModel
            .getLastTimePlayVideoId().equals(seriesModel.getVideoId())) {
            itemModel.setPlayPosition(position);
            image_play.setVisibility(View.GONE);
            image_play.setBackgroundResource(R.drawable.detail_series_history_play);
            itemView.setSelected(true);
            mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
            if (mContext instanceof DetailCompatActivity) {
                ((DetailCompatActivity) mContext).mDetailHistoryVideoId = seriesModel.getVideoId();
            }
        } else {
            // Explicit deselection clears any selection left on a recycled view.
            itemView.setSelected(false);
            image_play.setVisibility(View.GONE);
            mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.white_80));
        }

        // Rebinding does not fire onFocusChange, so a view that is focused now gets the focused
        // styling here, after the selection colour has been applied.
        if (itemView.isFocused()) {
            mNumberTextView.setShadowLayer(0, 0, 0, 0);
            mNumberTextView.setTextColor(itemView.getResources().getColor(R.color.black_80));
            image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
        }
        mNumberTextView.setText(seriesModel.getEpisode());
    }

    /**
     * @param model
     * @return 正式分集列表和预告分集的组合列表
     */
    private List<SeriesModel> combineSeriesModels(DetailModel model) {
        List<SeriesModel> result = null;
        if (model == null) {
            return result;
        }
        result = new ArrayList<>();
        if (model.getPositiveSeries() != null) {
            result.addAll(model.getPositiveSeries());
        }
        if (model.getPreSeries() != null) {
            result.addAll(model.getPreSeries());
        }
        return result;
    }

    /**
     * Resets the play icon and label colour but leaves the view's selected flag and the text
     * shadow unchanged.
     */
    public void clearState(){
        image_play.setVisibility(View.GONE);
        mNumberTextView.setTextColor(ResUtils.getColor(R.color.white_80));
    }

    /**
     * Builds a report for the clicked episode from its category, album and video ids plus the
     * one-based rank, with the other fields fixed.
     */
    private void reportHttpAction(SeriesModel seriesModel,int index) {
        ActionDataModel model = ActionDataModel.getBuilder().cid(
                seriesModel.getCategoryId()).pid(seriesModel.getAlbumId())
                .ar("0").acode("0").cur_url("600000_3").targetUrl("").build();
        model.setRank(String.valueOf(index));
        model.setVid(seriesModel.getVideoId());
        ReportTools.reportAction(model);
    }

}
