package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Base of the cards: a focusable frame, cut to round corners when the card names a radius.
 */
public class LeBaseCardView extends FrameLayout {

    public LeBaseCardView(Context context) {
        this(context, null);
    }

    public LeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        // Lets children draw past their own bounds.
        setClipChildren(false);
        // Called from the constructor, so an override runs before the subclass's own fields are
        // set and must not read them.
        final int radiusResId = getRadiusResId();
        if (radiusResId != 0) {
            final float radius = getResources().getDimension(radiusResId);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The size is read at each query, so the rounded clip follows later resizes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // Without this, the outline only shapes the shadow and the content keeps its square
            // corners.
            setClipToOutline(true);
        }
    }

    /**
     * The corner radius dimension; 0 keeps square corners.
     */
    protected int getRadiusResId() {
        return 0;
    }

    protected boolean isVertical() {
        return false;
    }

    /**
     * A vertical card shows the vertical poster.
     */
    public boolean isVerticalCard() {
        return isVertical();
    }

    public boolean needScale() {
        return true;
    }

    public boolean needFocusBrode() {
        return true;
    }
}
