/*
 * Horizontal row of star images showing a rating. The constructor reads drawables, sizes and
 * counts from styled attributes and adds the padding stars, then the rating stars, each rating
 * star getting a RatingClickListener built with this bar. setRating later swaps child drawables
 * between filled, partial and empty.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.search.plugin.PluginStyleables;

import java.math.BigDecimal;

public class SearchRatingBar extends ScaleLinearLayout {
    private float maxStarWidth;
    private float starWidth;
    private float starHeight;
    private float starSpacing;
    /**
     * Width of each star view: star width plus spacing, the spacing being kept as right padding
     * inside it.
     */
    private float starSlotWidth;
    private Drawable emptyStarDrawable;
    private Drawable partialStarDrawable;
    private Drawable filledStarDrawable;
    private int starCount;
    private int paddingStarCount;
    boolean partialEnabled;
    int ratingStep = 1;
    /** Clicks counted by RatingClickListener; its parity picks a full or a half star. */
    int clickCount;
    MarkerTag listener;
    boolean clickable;
    private boolean filled = true;

    public SearchRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, PluginStyleables.SearchRatingBar);

        this.partialStarDrawable = ta.getDrawable(8);
        this.emptyStarDrawable = ta.getDrawable(6);
        this.filledStarDrawable = ta.getDrawable(7);
        this.maxStarWidth = ta.getDimension(0, 120.0f);
        this.starWidth = ta.getDimension(1, 60.0f);
        this.starHeight = ta.getDimension(2, 120.0f);
        this.starSpacing = ta.getDimension(3, 15.0f);
        this.starSlotWidth = (this.starWidth + this.starSpacing);
        this.starCount = ta.getInteger(4, 5);
        this.paddingStarCount = ta.getInteger(5, 0);
        this.partialEnabled = ta.getBoolean(
                9, true);
        this.clickable = ta.getBoolean(10, false);

        // Padding stars come first and show the filled drawable, with no click listener.
        for (int i = 0; i < this.paddingStarCount; i++) {
            addView(createStarView(context, false));
        }

        // Rating stars start empty, since filled is true and is passed as isEmpty.
        for (int i = 0; i < this.starCount; i++) {
            ImageView v = createStarView(context, this.filled);
            v.setOnClickListener(new RatingClickListener(this));
            addView(v);
        }
    }

    /**
     * isEmpty true picks the empty drawable, false the filled one.
     */
    private ImageView createStarView(Context context, boolean isEmpty) {
        ImageView v = new ImageView(context);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(Math.round(this.starSlotWidth), Math.round(this.starHeight));
        v.setLayoutParams(p);
        v.setPadding(0, 0, Math.round(this.starSpacing), 0);
        if (isEmpty) {
            v.setImageDrawable(this.emptyStarDrawable);
        } else {
            v.setImageDrawable(this.filledStarDrawable);
        }
        return v;
    }

    /**
     * Splits the rating into whole and fractional parts. Taking the BigDecimal from the float's
     * decimal string avoids binary rounding noise, so 3.5 gives 0.5. Example with 5 stars and 3.5:
     * children 0 to 2 are filled, 3 is partial and 4 is empty.
     */
    public final void setRating(float rating) {
        int firstCut = (int) rating;
        BigDecimal floatCount = new BigDecimal(Float.toString(rating));
        BigDecimal subtractFirstCut = new BigDecimal(Integer.toString(firstCut));
        float remainder = floatCount.subtract(subtractFirstCut).floatValue();
        // Whole stars are capped at starCount and floored at 0, so a rating of 7 with 5 stars
        // fills all five.
        float fullStar = firstCut > this.starCount ? this.starCount : firstCut;
        if (fullStar < 0.0f) {
            fullStar = 0.0f;
        }
        for (int i = 0; i < fullStar; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(this.filledStarDrawable);
        }
        if (remainder > 0.0f) {
            ((ImageView) getChildAt(firstCut)).setImageDrawable(this.partialStarDrawable);
            for (int i = starCount - 1; i >= fullStar + 1.0F; i--) {
                ((ImageView) getChildAt(i)).setImageDrawable(this.emptyStarDrawable);
            }
        } else {
            // With no fraction the empty run starts right after the last filled star; a rating of
            // 2 empties stars 2 to 4.
            for (int i = starCount - 1; i >= fullStar; i--) {
                ((ImageView) getChildAt(i)).setImageDrawable(this.emptyStarDrawable);
            }
        }
    }
}
