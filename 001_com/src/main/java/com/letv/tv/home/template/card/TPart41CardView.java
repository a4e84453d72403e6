/*
 * Renders one entry of a ranked list. It shows a medal icon for the first three positions and a
 * category tag icon, hides the top divider on the first entry, and shows the title and actor name.
 * updateUi stores the item, and setSelected later reads its categoryId to switch the tag between
 * its normal and focused icons. Because of that, updateUi must run before the card is selected.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.home.R;
import com.letv.tv.home.data.model.PosterCard;

public class TPart41CardView extends ConstraintLayout {
    /**
     * Set by updateUi and read by setSelected to pick the focused or unfocused tag icon.
     */
    private PosterCard mDataInfo;

    private final ImageView mRankView;
    private final ImageView mTagView;
    private final View mTopLineView;
    private final TextView mTextView;
    private final TextView mSubTitleTex;

    public TPart41CardView(Context context) {
        this(context, null);
    }

    public TPart41CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.le_home_card_part_41, this);

        mRankView = (ImageView) findViewById(R.id.le_card_rank_ic);
        mTagView = (ImageView) findViewById(R.id.le_card_rank_tag);
        mTopLineView = findViewById(R.id.le_card_top_line);
        mTextView = (TextView) findViewById(R.id.le_home_bd_title);
        mSubTitleTex = (TextView) findViewById(R.id.le_home_bd_sub_title);

        // Makes the card itself the D-pad focus and click target instead of its child views.
        setFocusable(true);
        setClickable(true);

        setBackgroundDrawable(getResources().getDrawable(R.drawable.le_home_widget_poster_gradient_bg_style3));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Passes the selected state on to both text views, so their own selected styling follows
        // the card.
        mTextView.setSelected(selected);
        mSubTitleTex.setSelected(selected);

        // Swaps the tag to its focused variant while selected; categories with no icon keep the
        // tag hidden.
        int resId = getRankTagIconResId(mDataInfo.categoryId, selected);
        if (resId > 0) {
            mTagView.setImageResource(resId);
            mTagView.setVisibility(VISIBLE);
        } else {
            mTagView.setVisibility(GONE);
        }
    }

    public void updateUi(PosterCard item, int position) {
        mDataInfo = item;

        int resId = getRankIconResId(position);
        if (resId > 0) {
            mRankView.setImageResource(resId);
            mRankView.setVisibility(VISIBLE);
        } else {
            mRankView.setVisibility(GONE);
        }


        resId = getRankTagIconResId(item.categoryId, false);
        if (resId > 0) {
            mTagView.setImageResource(resId);
            mTagView.setVisibility(VISIBLE);
        } else {
            mTagView.setVisibility(GONE);
        }

        // The first entry has no line above it; every later entry shows a separator at its top.
        if (position == 0) {
            mTopLineView.setVisibility(GONE);
        } else {
            mTopLineView.setVisibility(VISIBLE);
        }

        // Null names and actors become empty strings, so a recycled card never keeps the previous
        // entry's text.
        String title = item.name != null ? item.name : "";
        mTextView.setText(title);

        String subTitle = item.actorName != null ? item.actorName : "";
        mSubTitleTex.setText(subTitle);
    }

    /**
     * Maps positions 0, 1 and 2 to the first three medals; for example position 1 gives ic_rank_2.
     * Any other position returns -1, which hides the medal.
     */
    private int getRankIconResId(int position) {
        int resId = -1;
        switch (position) {
            case 0:
                resId = R.drawable.ic_rank_1;
                break;
            case 1:
                resId = R.drawable.ic_rank_2;
                break;
            case 2:
                resId = R.drawable.ic_rank_3;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * The isEmpty check also guards against null, since a switch on a null String would throw.
     * Only categories "1", "2", "5" and "11" have icons; any other value returns -1 and the tag is
     * hidden.
     */
    private int getRankTagIconResId(String categoryId, boolean focused) {
        int resId = -1;
        if (!TextUtils.isEmpty(categoryId)) {
            switch (categoryId) {
                case "1":
                    resId = focused ? R.drawable.ic_rank_tag_movie_focused : R.drawable.ic_rank_tag_movie;
                    break;
                case "2":
                    resId = focused ? R.drawable.ic_rank_tag_tv_series_focused : R.drawable.ic_rank_tag_tv_series;
                    break;
                case "5":
                    resId = focused ? R.drawable.ic_rank_tag_cartoon_focused : R.drawable.ic_rank_tag_cartoon;
                    break;
                case "11":
                    resId = focused ? R.drawable.ic_rank_tag_variety_show_focused : R.drawable.ic_rank_tag_variety_show;
                    break;
            }
        }

        return resId;
    }
}
