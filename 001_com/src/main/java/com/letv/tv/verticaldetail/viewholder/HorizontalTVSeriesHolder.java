/*
 * Binds one episode cell of a TV series grid. bindHolder rebuilds the episode list from the detail
 * model, takes the entry at the position, and wires click and focus listeners that restyle the
 * number text and play icon and report to the OnSeriesItemClickListener. It then sets the corner
 * badge from resolveIconType, applies any episode index the DetailActivity left in
 * mSelectedIndexMoreFragment as the last-played video, and highlights the cell whose video id
 * matches that id. The play icon is set to GONE in every branch; only its background drawable
 * changes.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.uidesign.view.ViewVoiceBinder;
import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTVSeriesHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {




    private final Context mContext;

    private final ScaleImageView image_play;
    private final ScaleTextView mNumberTextView;
    private final OnSeriesItemClickListener mSeriesItemClickListener;
    private final ScaleImageView mImageLabel;

    private List<SeriesModel> mSeries;

    public HorizontalTVSeriesHolder(View itemView, OnSeriesItemClickListener onSeriesItemClickListener) {
        // No IRecyclerStateChangeListener is passed; this holder reports through
        // mSeriesItemClickListener, so the inherited stateChangeListener stays null.
        super(itemView, null);
        mContext = itemView.getContext();
        rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        image_play = (ScaleImageView) itemView.findViewById(R.id.iv_vertical_detail_tv_series_play_icon);
        mNumberTextView = (ScaleTextView) itemView.findViewById(R.id.tv_vertical_detail_tv_series_number_text);
        mImageLabel = (ScaleImageView) itemView.findViewById(R.id.iv_vertical_detail_tv_series_label_icon);
        rootView = itemView;
        mSeriesItemClickListener = onSeriesItemClickListener;
    }

    @Override
    public void bindHolder(final ItemVideoSeriesModel model, final int position) {

        final DetailModel mDetailModel = model.getDetailModel();
        // Rebuilt on every bind and indexed by position: positive episodes come first, then added
        // ones, e.g. 20 positive and 2 added give positions 0–19 and 20–21.
        mSeries = combineSeriesModels(mDetailModel);
        final SeriesModel mSeriesModel = mSeries.get(position);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // adapter position, such as during removal, and the click is then ignored.
                if (-1 != adapterPosition) {
                    // Attaches the clicked SeriesModel as the view's tag so the listener can read
                    // it from the view.
                    v.setTag(mSeries.get(position));
                    mSeriesItemClickListener.onItemClick(model, v, getAdapterPosition());
                    image_play.setVisibility(View.GONE);
                    image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
                    // The clicked cell marks itself selected at once and shows the focused text
                    // color.
                    rootView.setSelected(true);
                    mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.black_80));
                }
            }
        });

        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {

                if (isFocus) {
                    //对焦点字体影响
                    mNumberTextView.setShadowLayer(0, 0, 0, 0);
                    mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.black_80));
                } else {
                    mNumberTextView.setShadowLayer(3, 0, 1, mContext.getResources().getColor(R.color.black_40));
                    if (view.isSelected()) {
                        mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
                    } else {
                        mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.white_80));
                    }
                }

                // Selected cells swap the play icon background between the unfocused and normal
                // history drawables; the icon stays hidden either way.
                if (view.isSelected()) {
                    image_play.setVisibility(View.GONE);
                    if (isFocus) {
                        image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
                    } else {
                        image_play.setBackgroundResource(R.drawable.detail_series_history_play);
                    }
                } else {
                    image_play.setVisibility(View.GONE);
                }

                //对外监听
                mSeriesItemClickListener.onItemHasFocus(isFocus, view, position);
            }
        });

        // VIP gets a fixed 25dp by 16dp image, TVOD and preview get wrap-content images, all
        // pinned top-right with 3dp margins; any other type hides the label but keeps its space.
        String iconType = resolveIconType(mSeriesModel);
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(iconType)) {//Vip
            RelativeLayout.LayoutParams vipParams = new RelativeLayout.LayoutParams(
                    ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_25dp),
                    ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
            vipParams.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            vipParams.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            vipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(vipParams);
            mImageLabel.setImageResource(R.drawable.letv_vip_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(iconType)) {//+时
            RelativeLayout.LayoutParams vipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vipParams.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            vipParams.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            vipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(vipParams);
            mImageLabel.setImageResource(R.drawable.letv_tvod_series_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_PREVIEW.equals(iconType)) {//预
            RelativeLayout.LayoutParams vipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            vipParams.rightMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            vipParams.topMargin = ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_3dp);
            vipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mImageLabel.setLayoutParams(vipParams);
            mImageLabel.setImageResource(R.drawable.letv_foreshow_corner);
            mImageLabel.setVisibility(View.VISIBLE);
        } else {
            mImageLabel.setVisibility(View.INVISIBLE);
        }

        // When not -1, this index into the merged list makes its episode the model's last-played
        // video and the activity's history video id, then is reset to -1 so only the first cell
        // bound afterwards applies it.
        if (mContext instanceof DetailActivity
                && ((DetailActivity) mContext).mSelectedIndexMoreFragment != -1) {
            model.setLastTimePlayVideoId(mSeries.get(((DetailActivity) mContext).mSelectedIndexMoreFragment).getVideoId());
            if (mContext instanceof DetailActivity) {
                ((DetailActivity) mContext).mDetailHistoryVideoId
                        = mSeries.get(((DetailActivity) mContext).mSelectedIndexMoreFragment).getVideoId();
            }
            ((DetailActivity) mContext).mSelectedIndexMoreFragment = -1;
        }

        // The cell whose video id equals the last-played id stores its position as the model's
        // play position, shows selected with color_d0a465 text, and writes its id back to the
        // activity.
        if (model.getLastTimePlayVideoId() != null && model.getLastTimePlayVideoId().equals(mSeriesModel.getVideoId())) {
            model.setPlayPosition(position);
            image_play.setVisibility(View.GONE);
            image_play.setBackgroundResource(R.drawable.detail_series_history_play);
            rootView.setSelected(true);
            mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));

            if (mContext instanceof DetailActivity) {
                ((DetailActivity) mContext).mDetailHistoryVideoId = mSeriesModel.getVideoId();
            }
        } else {
            rootView.setSelected(false);
            image_play.setVisibility(View.GONE);
            mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.white_80));
        }

        // A focused cell overrides the styling above with the focused look, matching what the
        // focus listener sets.
        if (rootView.isFocused()) {
            mNumberTextView.setShadowLayer(0, 0, 0, 0);
            mNumberTextView.setTextColor(rootView.getResources().getColor(R.color.black_80));
            image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
        }

        mNumberTextView.setText(mSeriesModel.getEpisode());
        // Registers the episode text shown in the cell as the root view's voice command.
        ViewVoiceBinder.bindVoiceCommand(rootView,mNumberTextView.getText().toString());
    }


    /**
     * Returns null for a null detail model; otherwise a new list of positive series followed by
     * added positive series, skipping either when null, so it may be empty.
     */
    private List<SeriesModel> combineSeriesModels(DetailModel mDetailModel) {
        if (mDetailModel == null) {
            return null;
        }

        List<SeriesModel> series = new ArrayList<SeriesModel>();

        if (mDetailModel.getPositiveSeries() != null) {
            series.addAll(mDetailModel.getPositiveSeries());
        }

        if (mDetailModel.getPositiveAddSeries() != null) {
            series.addAll(mDetailModel.getPositiveAddSeries());
        }


        return series;
    }

}
