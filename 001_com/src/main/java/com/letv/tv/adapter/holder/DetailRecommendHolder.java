/*
 * Binds one recommended-video card on a detail page from a SeriesModel and restyles it as D-pad
 * focus moves. bindHolder fills the poster, the bottom title and a split score, sets the card
 * height, and installs click and focus listeners that capture the current model and position. The
 * focus listener switches between an unfocused look (bottom title, transparent background) and a
 * focused look (scaled, tinted, marquee title, tag and subtitle). A model with an empty name is
 * drawn as a fixed last "look more" card instead of a video.
 */
package com.letv.tv.adapter.holder;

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

public class DetailRecommendHolder extends DetailHolder<SeriesModel> {
    private final ImageView mIvVideoIcon;
    private final TextView mTvCenterTips;
    private final TextView mTVBotomText;
    private final ScaleTextView mTvVideoName;
    private final TextView mTvSubTitle;
    private final TextView mTvTypeTag;
    private final TextView mtvFractionName;
    private final TextView mTvFractionsNum1;
    private final TextView mFractionsNum2;
    private final View mLLFractionView;

    public DetailRecommendHolder(Context context, View itemView, IRecyclerStateChangeListener listener) {
        super(context, itemView, listener);
        // Uses the inherited default scale as the zoom factor later passed to the focus-in
        // animation.
        focusScale = defaultScale;
        mIvVideoIcon = (ImageView) itemView.findViewById(R.id.iv_video_icon); // 视频海报
        mTvCenterTips = (TextView) itemView.findViewById(R.id.tv_center_tips);
        mTVBotomText = (TextView) itemView.findViewById(R.id.tv_video_name);
        mTvVideoName = (ScaleTextView) itemView.findViewById(R.id.tv_focus_video_name);
        mTvSubTitle = (TextView) itemView.findViewById(R.id.tv_focus_video_subtitle);
        mTvTypeTag = (TextView) itemView.findViewById(R.id.tv_video_type_tag);
        mtvFractionName = (TextView) itemView.findViewById(R.id.tv_video_fractions_name);
        mTvFractionsNum1 = (TextView) itemView.findViewById(R.id.tv_video_fractions_num1);
        mFractionsNum2 = (TextView) itemView.findViewById(R.id.tv_video_fractions_num2);
        mLLFractionView=itemView.findViewById(R.id.ll_fraction_view);
    }

    @Override
    public void bindHolder(final SeriesModel s, final int po) {
        mTvVideoName.setText(s.getName());
        if (!TextUtils.isEmpty(s.getSubName())) {
            mTvSubTitle.setText(s.getSubName());
            // The subtitle text is filled now but kept hidden; the focus listener shows it only
            // while the card is focused.
            mTvSubTitle.setVisibility(View.GONE);
        }
        final String dbscore=s.getDb_score();
        if(!TextUtils.isEmpty(dbscore)){
            //根据 点处拆分
            int firstIndex=dbscore.indexOf(".");
            // A score such as "8.5" gives firstIndex 1, so the integer part "8" and the fraction
            // ".5" (dot included) go to separate views. A leading dot (index 0) or no dot (index
            // -1) falls to the else branch and shows the whole string in the first view.
            if(firstIndex>0) {
                //存在小数也，两部分都显示
                String dbscore1=dbscore.substring(0,firstIndex);
                String dbscore2=dbscore.substring(firstIndex);
                mFractionsNum2.setText(dbscore2);
                mFractionsNum2.setVisibility(View.VISIBLE);
                mTvFractionsNum1.setText(dbscore1);
                mTvFractionsNum1.setVisibility(View.VISIBLE);
            }else {
                //否则直接 第一部分显示
                mFractionsNum2.setVisibility(View.GONE);
                mTvFractionsNum1.setText(dbscore);
                mTvFractionsNum1.setVisibility(View.VISIBLE);
            }
        }else
        {
            // With no score the whole score block is hidden; the focus listener applies the same
            // rule again on each focus change.
            mLLFractionView.setVisibility(View.GONE);
        }

        // Listeners are reinstalled on each bind so the closures hold this bind's model and
        // position rather than those of an earlier item in a recycled holder.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is stored as the view's tag before the callback so the listener can
                // read the clicked item from the view.
                v.setTag(s);
                listener.onItemClick(v, po);
            }
        });
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                listener.onItemHasFocus(hasFocus, v, po);
                if(!TextUtils.isEmpty(s.getDb_score())){
                    mLLFractionView.setVisibility(View.VISIBLE);
                }else{
                    mLLFractionView.setVisibility(View.GONE);
                }
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(rootView, focusScale);
                    if (!TextUtils.isEmpty(s.getName())) {
                        rootView.setBackgroundColor(Color.parseColor("#FFD0A465"));
                        mTvVideoName.setVisibility(View.VISIBLE);
                        mTvVideoName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mTvVideoName.setMarqueeRepeatLimit(-1);
                        mTvVideoName.setSelected(true);
                        mTvVideoName.setGravityOnFocusChange(true);
                        // getIfCharge() must return non-null here because equals is called on it;
                        // any value other than "0" shows the type tag.
                        if (!s.getIfCharge().equals("0")) {
                            mTvTypeTag.setVisibility(View.VISIBLE);
                        }
                        // 只要存在文本，就显示底部layout
                        rootView.findViewById(R.id.ll_focus_bottom_layout).setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(s.getSubName())) {
                            mTvSubTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    // The plain bottom title is hidden while focused, since the focused layout
                    // carries the marquee name; for the empty-name last card the focused bottom
                    // layout is hidden as well.
                    mTVBotomText.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(s.getName())) {
                        rootView.findViewById(R.id.ll_focus_bottom_layout).setVisibility(View.GONE);
                    }
                } else {
                    LargeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundColor(Color.parseColor("#00000000"));
                    mtvFractionName.setVisibility(View.GONE);
                    mTvTypeTag.setVisibility(View.GONE);
                    mTvSubTitle.setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_focus_bottom_layout).setVisibility(View.GONE);

                    mTVBotomText.setVisibility(View.VISIBLE);
                    // Going back to END ellipsis and deselecting stops the marquee started on
                    // focus-in.
                    mTvVideoName.setEllipsize(TextUtils.TruncateAt.END);
                    mTvVideoName.setSelected(false);
                    mTvVideoName.setGravityOnFocusChange(false);
                }
            }
        });


        // Reset to the normal video-card state first, because a recycled holder may last have
        // shown the "look more" card.
        mIvVideoIcon.setVisibility(View.VISIBLE);
        mTvCenterTips.setVisibility(View.GONE);
        mTVBotomText.setVisibility(View.VISIBLE);
        mTVBotomText.setText(s.getName());
        ViewGroup.LayoutParams flp = rootView.getLayoutParams();
        // Video cards use the 268dp dimension; the look-more card below overrides it with 226dp
        // before the params are applied.
        flp.height = (int) context.getResources().getDimension(R.dimen.dimen_268dp);
        // 最后一张推荐固定样式
        if (TextUtils.isEmpty(s.getName())) {
            mTvCenterTips.setVisibility(View.VISIBLE);
            mTvCenterTips.setText(R.string.detail_look_more_recomend);
            mIvVideoIcon.setVisibility(View.GONE);
            mTVBotomText.setVisibility(View.GONE);
            flp.height = (int) context.getResources().getDimension(R.dimen.dimen_226dp);
        } else if (!TextUtils.isEmpty(s.getBigImg())) {
            FrescoUtils.loadImageUrl(s.getBigImg(), (SimpleDraweeView) mIvVideoIcon);
        } else {
            // Without a big image the card falls back to a default drawable, so a recycled holder
            // doesn't keep an old poster.
            mIvVideoIcon.setImageResource(R.drawable.history_video_icon_default);
        }
        // Reassigning the params makes the height change take effect; this relies on rootView
        // already having layout params, since the result of getLayoutParams() is dereferenced
        // above.
        rootView.setLayoutParams(flp);
    }
}
