/*
 * Vertical card view that shows the bottom tip and the poster icon both at rest and on focus, and
 * inflates its own poster layout. resetTagStatus restores the four visibility flags that the
 * constructor sets. On focus change the parent's handling runs first, and then a focus highlight
 * is applied.
 */
package com.letv.tv.uidesign.template.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.card.CommonCardView;
import com.letv.tv.uidesign.widget.FocusProcessor;

public class MineGuessYouLikeCardView extends CommonCardView {
    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    public MineGuessYouLikeCardView(Context context) {
        this(context, null);
    }

    public MineGuessYouLikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bottomTipVisible = true;
        bottomTipFocusVisible = true;
        posterIconVisible = true;
        posterIconFocusVisible = true;

        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1,
                false);
    }

    @Override
    protected void resetTagStatus() {
        // Shown at rest and on focus unless a tag says otherwise.
        bottomTipVisible = true;
        bottomTipFocusVisible = true;
        posterIconVisible = true;
        posterIconFocusVisible = true;
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_mine_guess_you_like_card;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

    /**
     * Overrides View's getter, so anything that reads the scale sees 1.08 whatever setScaleX was
     * given; the same holds for getScaleY.
     */
    @Override
    public float getScaleX() {
        return 1.08f;
    }

    @Override
    public float getScaleY() {
        return 1.08f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if ( mViewFocusHighlight != null) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }
}
