/*
 * A vertical CommonCardView that handles cards whose name or sub name is missing.
 * dealCardNameStatus works out from the bound PosterCard whether the name is hidden and what the
 * name text shows, and shrinks the card when both are empty. resetFocusLayout and onFocusChange
 * then use the nameHidden and subNameEmpty flags to lay out the unfocused and focused states. When
 * only the sub name exists, focus moves it into the focused area in place of the name.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class CommonVertCardView extends CommonCardView {
    /**
     * Set by dealCardNameStatus for the bound card and read by resetFocusLayout and on each focus
     * change.
     */
    protected boolean subNameEmpty = false;

    public CommonVertCardView(Context context) {
        super(context);
    }

    public CommonVertCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_common_vert_card;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    @Override
    public void dealCardNameStatus() {
        String name = posterCard.name;
        // nameHidden follows the name of the card bound now, so a recycled card starts afresh.
        nameHidden = TextUtils.isEmpty(name);

        subNameEmpty = TextUtils.isEmpty(posterCard.subName);
        subName = subNameEmpty ? "" : posterCard.subName;

        nameText.setVisibility(VISIBLE);
        // Example: an empty name with the sub name "Part 2" shows "Part 2" in nameText; when both
        // are empty, nameText is GONE and the card is resized.
        if (nameHidden) {
            if (subNameEmpty) {
                name = "";
                nameText.setVisibility(GONE);
                setLayoutParamsForCart();
            } else {
                name = subName;
            }
        }
        nameText.setText(name);
    }

    @Override
    protected void resetFocusLayout() {
        if (nameHidden) {
            focusedBottomLayout.setVisibility(GONE);
            nameText.setVisibility(subNameEmpty ? GONE : VISIBLE);
        } else {
            focusedBottomLayout.setVisibility(INVISIBLE);
            nameText.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the constraint layout's width and height to the dimen_173dp and dimen_231dp resources.
     */
    private void setLayoutParamsForCart() {
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        layoutParams.width = (int) ResUtils.getDimension(R.dimen.dimen_173dp);
        layoutParams.height = (int) ResUtils.getDimension(R.dimen.dimen_231dp);
        constraintLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (hasFocus) {
            if (nameHidden && !subNameEmpty) {
                forJustSubName();
            }
        }
        focusHighlight.onItemFocused(v, hasFocus);
    }

    /**
     * Clears the focused name and collapses it to a height of 1, removes the sub name's top
     * margin, and moves the guideline and the play icon by dimension resources, so the sub name
     * takes the name's place.
     */
    private void forJustSubName() {
        if (nameHidden) {
            nameText.setVisibility(VISIBLE);
            guideline.setGuidelineEnd((int) ResUtils.getDimension(R.dimen.dimen_40dp));
            nameFocusedText.setText("");
            ViewGroup.LayoutParams layoutParams = nameFocusedText.getLayoutParams();
            layoutParams.height = 1;
            nameFocusedText.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams subNameParams = (ConstraintLayout.LayoutParams) subNameFocusedText.getLayoutParams();
            subNameParams.topMargin = 0;
            subNameFocusedText.setLayoutParams(subNameParams);
            ConstraintLayout.LayoutParams playParams = (ConstraintLayout.LayoutParams) playIcon.getLayoutParams();
            playParams.bottomMargin = (int) ResUtils.getDimension(R.dimen.dimen_24dp);
            playIcon.setLayoutParams(playParams);
        }
    }
}
