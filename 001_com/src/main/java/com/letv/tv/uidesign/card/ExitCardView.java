/*
 * Renders a PosterCard as a card with a cover image, an optional title and subtitle, and a play
 * icon whose look follows focus. The constructor inflates the layout, looks up the child views and
 * registers the card as its own focus listener. updateUi fills the views from the card and moves
 * the play icon's top margin depending on which text lines are shown. onFocusChange switches text
 * colour, title size and weight, marquee selection, icon visibility and root background between
 * two fixed styles, then passes the change on to the shared ViewFocusHighlight.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

public class ExitCardView extends BaseCardView implements OnFocusChangeListener {

    private LeFrescoImageView mImgCover;
    private TextView mTitle;
    private TextView mSubTitle;
    private ImageView mIconPlay;
    private RelativeLayout mItemRoot;
    protected FocusProcessor.ViewFocusHighlight viewFocusHighlight;

    public ExitCardView(Context context) {
        this(context, null);
    }

    public ExitCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_exit_card, this);
        viewFocusHighlight = new FocusProcessor.ViewFocusHighlight(5, false);
        mItemRoot = (RelativeLayout) findViewById(R.id.item_root);
        mImgCover = (LeFrescoImageView) findViewById(R.id.img_corver);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mIconPlay = (ImageView) findViewById(R.id.icon_play);
        setOnFocusChangeListener(this);
        // Applies the unfocused 16dp title size up front, so the card matches the unfocused style
        // of onFocusChange before any focus event arrives.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResUtils.getDimension(R.dimen.dimen_16dp));
    }

    @Override
    public void updateUi(Object object, int position) {
        super.updateUi(object, position);
        // Any other object type leaves the child views as they were after the base update.
        if (object instanceof PosterCard) {
            FrescoUtils.loadImageUrl(((PosterCard) object).img, mImgCover, true);

            String title = ((PosterCard) object).name;
            // A null or empty name hides the title with GONE so it takes no layout space, and the
            // margin check below relies on that state.
            if (TextUtils.isEmpty(title)) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
            }

            String subTitle = ((PosterCard) object).subName;
            if (TextUtils.isEmpty(subTitle)) {
                mSubTitle.setVisibility(View.GONE);
            } else {
                mSubTitle.setVisibility(View.VISIBLE);
                mSubTitle.setText(subTitle);
            }

            // Example: name "A" with an empty subName leaves VISIBLE and GONE, so the icon gets
            // the 100dp margin; only when both lines are empty does it drop to 80dp.
            if (mTitle.getVisibility() == View.GONE && mSubTitle.getVisibility() == View.GONE) {
                // 两者都为空，右下角“开始播放”图标特殊处理
                changeIconTopMargin(ResUtils.getDimension(R.dimen.dimen_80dp));
            } else {
                changeIconTopMargin(ResUtils.getDimension(R.dimen.dimen_100dp));
            }
        }
    }

    /**
     * Reuses the icon's existing RelativeLayout params, keeping the left, right and bottom margins
     * and replacing only the top one; the cast requires the icon's parent to be a RelativeLayout.
     */
    private void changeIconTopMargin(float dimension) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIconPlay.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, (int) dimension, layoutParams.rightMargin,
                layoutParams.bottomMargin);
        // Setting the params back is what requests a new layout pass with the changed margin.
        mIconPlay.setLayoutParams(layoutParams);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mTitle.setTextColor(ResUtils.getColor(R.color.black));
            mSubTitle.setTextColor(ResUtils.getColor(R.color.black));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResUtils.getDimension(R.dimen.dimen_18dp));
            // 获取Typeface对象（默认样式）
            Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
            mTitle.setTypeface(font);
            // Selecting the text views lets marquee-style text scroll while focused; it is cleared
            // again on blur.
            mTitle.setSelected(true);
            mSubTitle.setSelected(true);
            mIconPlay.setVisibility(View.VISIBLE);
            mItemRoot.setBackgroundResource(R.drawable.shape_white_bottom_radius_6);
        } else {
            mTitle.setTextColor(ResUtils.getColor(R.color.white_80));
            mSubTitle.setTextColor(ResUtils.getColor(R.color.white_50));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResUtils.getDimension(R.dimen.dimen_16dp));
            // 获取Typeface对象（默认样式）
            Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTitle.setTypeface(font);
            mTitle.setSelected(false);
            mSubTitle.setSelected(false);
            mIconPlay.setVisibility(View.GONE);
            mItemRoot.setBackgroundColor(ResUtils.getColor(R.color.color_00000000));
        }

        // Runs after the style changes, on both gain and loss of focus.
        viewFocusHighlight.onItemFocused(v, hasFocus);
    }

}
