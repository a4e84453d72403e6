/*
 * Binds one SeriesModel from an ItemImageListModel into a poster cell of a horizontal list. The
 * cell has a name, an optional rank badge, a VIP or TVOD badge, a score split into integer and
 * decimal parts, and a fixed height. bindHolder looks the entry up by position, fills the views,
 * and installs click and focus listeners that report to the shared IRecyclerStateChangeListener
 * before restyling. On focus the cell scales up and, if the entry has a name, shows a white
 * background, a marquee title and the focus bottom layout. On focus loss it returns to the plain
 * name view.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.tv.R;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.verticaldetail.helper.DetailModelHelper;
import com.letv.tv.verticaldetail.model.ItemImageListModel;
import com.letv.tv.verticaldetail.view.RankingTextView;

public class HorizontalImageListHolder extends HorizontalListBaseHolder<ItemImageListModel> {
    private final Context mContext;
    private final ImageView mIvVideoIcon;
    private final TextView mVideoNameView;
    private final ScaleTextView mTvVideoName;
    private final TextView mTvSubTitle;
    private final RankingTextView mRankView;
    private final TextView mVipFlagView;
    private final TextView mIntegersView;
    private final TextView mDecimalView;
    private final View mVideoScoreLayout;

    public HorizontalImageListHolder(View itemView, IRecyclerStateChangeListener stateChangeListener) {
        super(itemView, stateChangeListener);
        mContext = itemView.getContext();
        // selectedScale takes the base class's focusScale, and the focus-in animation scales the
        // cell to it.
        selectedScale = focusScale;
        mIvVideoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        mVideoNameView = (TextView) itemView.findViewById(R.id.tv_item_video_name);
        mTvVideoName = (ScaleTextView) itemView.findViewById(R.id.tv_focus_video_name);
        mTvSubTitle = (TextView) itemView.findViewById(R.id.tv_focus_video_subtitle);
        mRankView = (RankingTextView) itemView.findViewById(R.id.tv_item_video_rank_flag);
        mVipFlagView = (TextView) itemView.findViewById(R.id.tv_item_video_type_vip_flag);
        mIntegersView = (TextView) itemView.findViewById(R.id.tv_item_video_score_integers_part);
        mDecimalView = (TextView) itemView.findViewById(R.id.tv_item_video_score_decimal_part);
        mVideoScoreLayout = itemView.findViewById(R.id.ll_item_video_score_layout);
    }


    @Override
    public void bindHolder(ItemImageListModel model, final int position) {
        final SeriesModel seriesModel = model.getSeriesModels().get(position);
        mTvVideoName.setText(seriesModel.getName());
        // The rank badge appears only for the first three positions of a module named rankingList,
        // so position 0 shows rank 1 and position 2 shows rank 3. getModuleName must not return
        // null, because equals is called on it.
        if (position <= 2 && model.getModuleName().equals("rankingList")) {
            mRankView.setVisibility(View.VISIBLE);
            mRankView.setRanking(position + 1);
        } else {
            mRankView.setVisibility(View.GONE);
        }
        // VIP is checked before TVOD, so an icon type that counts as both gets the VIP badge.
        if (DetailModelHelper.iconTypeIsVip(seriesModel.getIconType())) {
            mVipFlagView.setVisibility(View.VISIBLE);
            mVipFlagView.setBackgroundResource(R.drawable.letv_vip_corner);
        } else if (DetailModelHelper.iconTypeIsTVOD(seriesModel.getIconType())) {
            mVipFlagView.setVisibility(View.VISIBLE);
            mVipFlagView.setBackgroundResource(R.drawable.letv_tvod_corner_no_padding);
        } else {
            mVipFlagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(seriesModel.getSubName())) {
            mTvSubTitle.setText(seriesModel.getSubName());
            mTvSubTitle.setVisibility(View.GONE);
        }

        // The score field is used first, with getDb_score as the fallback. When both are empty,
        // the whole score layout is hidden.
        String score = seriesModel.score;
        if (!TextUtils.isEmpty(score)) {
            mVideoScoreLayout.setVisibility(View.VISIBLE);
            // The score is split at its first dot, and the decimal part keeps the dot, so "8.5"
            // shows "8" and ".5". With no dot, or a dot at index 0, the whole string goes to the
            // integer view and the decimal view is hidden.
            int index = score.indexOf(".");
            String integerPart = score;
            if (index > 0) {
                integerPart = score.substring(0, index);
                String decimalPart = score.substring(index);
                mDecimalView.setText(decimalPart);
                mDecimalView.setVisibility(View.VISIBLE);
            } else {
                mDecimalView.setVisibility(View.GONE);
            }
            mIntegersView.setText(integerPart);
            mIntegersView.setVisibility(View.VISIBLE);
        } else {

            // The fallback score goes through the same dot split as the primary score above.
            score = seriesModel.getDb_score();
            if (!TextUtils.isEmpty(score)) {
                mVideoScoreLayout.setVisibility(View.VISIBLE);
                int index = score.indexOf(".");
                String integerPart = score;
                if (index > 0) {
                    integerPart = score.substring(0, index);
                    String decimalPart = score.substring(index);
                    mDecimalView.setText(decimalPart);
                    mDecimalView.setVisibility(View.VISIBLE);
                } else {
                    mDecimalView.setVisibility(View.GONE);
                }
                mIntegersView.setText(integerPart);
                mIntegersView.setVisibility(View.VISIBLE);
            } else {
                mVideoScoreLayout.setVisibility(View.GONE);
            }

        }
        // The tag carries the SeriesModel, so the click handler can read the entry from the view.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(seriesModel);
                stateChangeListener.onItemClick(v, position);
            }
        });
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                stateChangeListener.onItemHasFocus(hasFocus, v, position);
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(rootView, selectedScale);
                    // A nameless entry still scales up on focus, but it gets no white background
                    // and its focus bottom layout is hidden.
                    if (!TextUtils.isEmpty(seriesModel.getName())) {
                        rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        mTvVideoName.setVisibility(View.VISIBLE);
                        mTvVideoName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mTvVideoName.setMarqueeRepeatLimit(-1);
                        mTvVideoName.setSelected(true);
                        mTvVideoName.setGravityOnFocusChange(true);
                        rootView.findViewById(R.id.ll_focus_bottom_layout).setVisibility(View.VISIBLE);
                        // The subtitle appears only on focus and only when a sub name exists;
                        // focus loss hides it again.
                        if (!TextUtils.isEmpty(seriesModel.getSubName())) {
                            mTvSubTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    // The unfocused name view is hidden whenever the cell gains focus, whether or
                    // not the entry has a name.
                    mVideoNameView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(seriesModel.getName())) {
                        rootView.findViewById(R.id.ll_focus_bottom_layout).setVisibility(View.GONE);
                    }
                } else {
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundColor(Color.parseColor("#00000000"));
                    mTvSubTitle.setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_focus_bottom_layout).setVisibility(View.GONE);
                    mVideoNameView.setVisibility(View.VISIBLE);
                    mTvVideoName.setEllipsize(TextUtils.TruncateAt.END);
                    mTvVideoName.setSelected(false);
                    mTvVideoName.setGravityOnFocusChange(false);
                }
            }
        });

        // The root's existing layout params are changed in place. The height is set from
        // dimen_274dp, which getDimension returns in pixels and the cast truncates, and the params
        // are applied again so the change takes effect.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();

        // Icon and name visibility are reset on every bind, because a recycled view may still have
        // its name hidden from an earlier focus.
        mIvVideoIcon.setVisibility(View.VISIBLE);
        mVideoNameView.setVisibility(View.VISIBLE);
        mVideoNameView.setText(seriesModel.getName());
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.dimen_274dp);
        // A null or empty big-image URL falls back to a bundled default image; otherwise Fresco
        // loads it into the icon view.
        if (!TextUtils.isEmpty(seriesModel.getBigImg())) {
            FrescoUtils.loadImageUrl(seriesModel.getBigImg(), (SimpleDraweeView) mIvVideoIcon);
        } else {
            mIvVideoIcon.setImageResource(R.drawable.history_video_icon_default);
        }
        rootView.setLayoutParams(layoutParams);
    }

    private void formatScore() {

    }
}
