/*
 * Ranking list row: updateUi binds one PosterCard at its list position, showing a rank icon for
 * the first three positions, a category tag icon, a divider above every row but the first, the
 * title, the subtitle and, for movies, a score whose integer part, point and decimals get
 * different text sizes. setSelected reuses the card stored by updateUi to swap the tag to its
 * focused variant and passes the selection on to both text views.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

/**
 * 海报计数卡
 */

public class TPart41CardView extends ConstraintLayout {

    private final ImageView mRankView;
    private final ImageView mTagView;
    private final View mTopLineView;
    private final TextView mTextView;
    private final TextView mSubTitleTex;
    private final TextView mScore;
    /**
     * Card from the last updateUi call; setSelected reads its categoryId, so updateUi has to run
     * before the row is selected.
     */
    private PosterCard mDataInfo;

    public TPart41CardView(Context context) {
        this(context, null);
    }

    public TPart41CardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_part_41_card, this);
        mRankView = (ImageView) findViewById(R.id.le_card_rank_ic);
        mTagView = (ImageView) findViewById(R.id.le_card_rank_tag);
        mTopLineView = findViewById(R.id.le_card_top_line);
        mTextView = (TextView) findViewById(R.id.le_home_bd_title);
        mSubTitleTex = (TextView) findViewById(R.id.le_home_bd_sub_title);
        mScore = (TextView) findViewById(R.id.le_card_score);

        setFocusable(true);
        setClickable(true);

        setBackgroundDrawable(getResources().getDrawable(R.drawable.le_home_widget_poster_gradient_bg_style3));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        mTextView.setSelected(selected);
        mSubTitleTex.setSelected(selected);
        // The tag is looked up again with the selected flag, so a selected row shows the focused
        // variant of the same category's icon.
        int resId = getRankTagIconResId(mDataInfo.categoryId, selected);
        if (resId > 0) {
            mTagView.setImageResource(resId);
            mTagView.setVisibility(View.VISIBLE);
        } else {
            mTagView.setVisibility(View.GONE);
        }
    }

    public void updateUi(PosterCard info, int adapterPosition) {
        mDataInfo = info;
        // Positions 0, 1 and 2 get rank icons; any other position returns -1 and hides the view.
        int iconResId = getRankIconResId(adapterPosition);
        if (iconResId > 0) {
            mRankView.setImageResource(iconResId);
            mRankView.setVisibility(View.VISIBLE);
        } else {
            mRankView.setVisibility(View.GONE);
        }

        // Binding starts with the unselected tag icon; setSelected swaps it later.
        int resId = getRankTagIconResId(info.categoryId, false);
        if (resId > 0) {
            mTagView.setImageResource(resId);
            mTagView.setVisibility(View.VISIBLE);
        } else {
            mTagView.setVisibility(View.GONE);
        }

        // The first row has no line above it; every later row shows one.
        if (adapterPosition == 0) {
            mTopLineView.setVisibility(View.GONE);
        } else {
            mTopLineView.setVisibility(View.VISIBLE);
        }

        String name = info.name == null ? "" : info.name;
        mTextView.setText(name);

        // The actor name is preferred; an empty or null actor name falls back to the tag, and a
        // null result becomes empty text.
        String subTitle = TextUtils.isEmpty(info.actorName) ? info.tag : info.actorName;

        subTitle = subTitle == null ? "" : subTitle;
        mSubTitleTex.setText(subTitle);

        // The score is shown only for movies with a score; a null categoryId counts as not a movie.
        // Without a score the title gets the wider 150dp limit.
        if (info.categoryId == null || !info.categoryId.equals(Category.MOVIE.getCategoryId()) || info.score == null) {
            mScore.setVisibility(GONE);
            mTextView.setMaxWidth((int) ResUtils.getDimension(R.dimen.dimen_150dp));
            return;
        }

        // Example: score "8.5" has its dot at 1, so "8" is drawn at 17dip, "." at 20dip and "5" at
        // 13dip; a score without a point, such as "9", is drawn entirely at 17dip.
        int dot = info.score.indexOf(".");
        SpannableString spanString = new SpannableString(info.score);
        if (dot != -1) {
            spanString.setSpan(new AbsoluteSizeSpan(17, true),
                               0,
                               dot,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(20, true),
                               dot,
                               dot + 1,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(13, true),
                               dot + 1,
                               info.score.length(),
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(new AbsoluteSizeSpan(17, true),
                               0,
                               info.score.length(),
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mScore.setText(spanString);
        mScore.setVisibility(View.VISIBLE);
        // With the score visible the title is capped at the narrower 130dp.
        mTextView.setMaxWidth((int) ResUtils.getDimension(R.dimen.dimen_130dp));
    }

    private int getRankIconResId(int position) {
        // -1 means no icon; callers only use ids greater than zero.
        int iconResId = -1;
        switch (position) {
            case 0:
                iconResId = R.drawable.ic_rank_1;
                break;
            case 1:
                iconResId = R.drawable.ic_rank_2;
                break;
            case 2:
                iconResId = R.drawable.ic_rank_3;
                break;
        }
        return iconResId;
    }

    private int getRankTagIconResId(String categoryID, boolean isFocused) {
        int iconResId = -1;
        // An empty or null category, or one other than the four listed, yields -1 so the tag view
        // is hidden.
        if (!TextUtils.isEmpty(categoryID)) {
            Category c = Category.getCategoryById(categoryID);
            switch (c) {
                case MOVIE:
                    iconResId = isFocused ? R.drawable.ic_rank_tag_movie_focused : R.drawable.ic_rank_tag_movie;
                    break;
                case TV_SERIES:
                    iconResId = isFocused ? R.drawable.ic_rank_tag_tv_series_focused : R.drawable.ic_rank_tag_tv_series;
                    break;
                case VARIETY_SHOW:
                    iconResId = isFocused ? R.drawable.ic_rank_tag_variety_show_focused : R.drawable.ic_rank_tag_variety_show;
                    break;
                case CARTOON:
                    iconResId = isFocused ? R.drawable.ic_rank_tag_cartoon_focused : R.drawable.ic_rank_tag_cartoon;
                    break;
            }
        }
        return iconResId;
    }
}
