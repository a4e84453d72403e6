/*
 * Image card with two stacked pictures: the normal and the focus image are both loaded on every
 * bind, and focus changes only swap their visibility, so the focused artwork needs no load when
 * focus arrives. The card itself takes focus and drives the shared highlight from its own focus
 * listener.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.uidesign.R;

public class T322109ImageCardView extends T322109BaseCardView implements View.OnFocusChangeListener {

    protected LeFrescoImageView posterImage;
    protected LeFrescoImageView focusImage;

    public T322109ImageCardView(Context context) {
        this(context, null);
    }

    public T322109ImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        posterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        focusImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_focus_img);

        setFocusable(true);
        // Children cannot take focus, so the card alone receives focus and the listener below sees
        // every change.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setClipChildren(false);

        setOnFocusChangeListener(this);
    }

    @Override
    public void updateUi(Object info, int adapterPosition) {
        // super must run first because it sets cardData, which both loads read.
        super.updateUi(info, adapterPosition);
        FrescoUtils.loadImageUrl(cardData.getNormalImg(), posterImage, true);
        FrescoUtils.loadImageUrl(cardData.getFocusImg(), focusImage, true);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_32_2109_image_card;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusHighlight != null) {
            focusHighlight.onItemFocused(v, hasFocus);
        }
        // The focus image stays up while the card is selected, even without focus; only a card
        // that is neither focused nor selected goes back to the normal image.
        if (!hasFocus && !isSelected()) {
            showNormalStates();
        } else {
            showFocusedStates();
        }
    }

    private void showNormalStates() {
        posterImage.setVisibility(VISIBLE);
        focusImage.setVisibility(INVISIBLE);
    }

    private void showFocusedStates() {
        // The normal image is removed from layout with GONE, while the focus image is only made
        // INVISIBLE when hidden.
        posterImage.setVisibility(GONE);
        focusImage.setVisibility(VISIBLE);
    }
}
