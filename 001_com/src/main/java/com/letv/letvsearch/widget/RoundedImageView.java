/*
 * Image view that wraps the images and backgrounds passed to its setters in a RoundedDrawable,
 * styled with the radius, border, oval flag and scale type read from layout attributes. Each
 * setter converts its input, applies the settings through applyDrawable, then hands the wrapped
 * drawable to ImageView. Scale types the wrapper handles go to ImageView as FIT_XY, while
 * getScaleType reports the requested one.
 */
package com.letv.letvsearch.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.letvsearch.RoundedImageViewStyleable;
import com.makeramen.roundedimageview.RoundedDrawable;

public class RoundedImageView extends ImageView {

    /**
     * The order maps the scale type attribute's integer value to a type, so a value of 6 picks
     * CENTER_CROP; reordering changes what layouts get.
     */
    private static final ScaleType[] SCALE_TYPES =  new ScaleType[] {
        ScaleType.MATRIX,
        ScaleType.FIT_XY,
        ScaleType.FIT_START,
        ScaleType.FIT_CENTER,
        ScaleType.FIT_END,
        ScaleType.CENTER,
        ScaleType.CENTER_CROP,
        ScaleType.CENTER_INSIDE};

    private int cornerRadius = 0;
    private int borderWidth = 0;

    private Drawable backgroundDrawable;
    private ColorStateList borderColor =
       ColorStateList.valueOf(Color.BLACK);

    private ScaleType scaleType;

    private boolean oval = false;
    private boolean borderOverlay = false;

    private int imageResId;
    private Drawable imageDrawable;

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Indices 0 through 5 below are read as scale type, corner radius, border width, border
        // color, border overlay and oval.
        TypedArray a = context.obtainStyledAttributes(attrs, RoundedImageViewStyleable.ATTRIBUTES, defStyle, 0);

        // A missing value yields -1 and falls back to FIT_CENTER; present values must be 0 to 7 to
        // index SCALE_TYPES.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        } else {
            // default scaletype to FIT_CENTER
            setScaleType(ScaleType.FIT_CENTER);
        }

        cornerRadius = a.getDimensionPixelSize(1, -1);
        borderWidth = a.getDimensionPixelSize(2, -1);

        // don't allow negative values for radius and border
        if (cornerRadius < 0) {
            cornerRadius = 0;
        }
        if (borderWidth < 0) {
            borderWidth = 0;
        }

        borderColor = a.getColorStateList(3);
        if (borderColor == null) {
           borderColor = ColorStateList.valueOf(Color.BLACK);
        }

        borderOverlay = a.getBoolean(4, false);
        oval = a.getBoolean(5, false);

        // Reapplies the radius, border and oval just read, since the earlier setScaleType call
        // styled drawables before these fields were set.
        updateImageDrawable();
        updateBackgroundDrawable();

        a.recycle();
    }

    /**
     * A failed load resets imageResId to 0 so a later setImageResource with that id is not
     * skipped; with no resources the result is null.
     */
    private Drawable loadResourceDrawable() {
        Drawable dr = null;
        Resources res = getResources();
        if (res != null) {
            if (imageResId != 0) {
                try {
                    dr = res.getDrawable(imageResId);
                } catch (Exception e) {
                    imageResId = 0;
                }
            }
            dr = RoundedDrawable.fromDrawable(dr);
        }
        return dr;
    }

    /**
     * Pushes the view settings into a RoundedDrawable, or recursively into each layer of a
     * LayerDrawable; null and other types are left untouched. A background without border overlay
     * gets radius and border width 0, so only the image is rounded.
     */
    private void applyDrawable(Drawable dr, boolean background) {
        if (dr != null) {
            if (dr instanceof RoundedDrawable) {
                RoundedDrawable drawable = (RoundedDrawable) dr;
                drawable.setScaleType(scaleType)
                        .setCornerRadius(background && !borderOverlay ? 0.0F : cornerRadius)
                        .setBorderWidth(background && !borderOverlay  ? 0 : borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(oval);
            } else if (dr instanceof LayerDrawable) {
                LayerDrawable drawable = (LayerDrawable) dr;
                int count = drawable.getNumberOfLayers();
                for (int i = 0; i < count; i++) {
                    applyDrawable(drawable.getDrawable(i), background);
                }
            }
        }
    }

    private void updateImageDrawable() {
        applyDrawable(imageDrawable, false);
    }

    private void updateBackgroundDrawable() {
        applyDrawable(backgroundDrawable, true);
    }

    /**
     * Redraws after a state change, which a ColorStateList border color can depend on.
     */
    @Override
    protected void drawableStateChanged() {
       super.drawableStateChanged();
       invalidate();
    }

    /**
     * Returns the requested type, not the FIT_XY that may have gone to ImageView.
     */
    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Routes through setBackgroundDrawable so both entry points wrap and style the background.
     */
    @Override
    public void setBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = RoundedDrawable.fromDrawable(background);
        updateBackgroundDrawable();
        super.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the id lets a later setImageResource with the earlier id load again instead of
        // being skipped.
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromBitmap(bm);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        updateImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // A repeated id does nothing, avoiding a reload and rewrap.
        if (imageResId != resId) {
            imageResId = resId;
            imageDrawable = loadResourceDrawable();
            updateImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // ImageView resolves the URI first; its drawable then goes back through setImageDrawable
        // to be wrapped and styled.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null) {
            throw new NullPointerException();
        }

        // Acts only on a change, then restyles both drawables with the new type and redraws;
        // MATRIX and CENTER reach ImageView unchanged.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;

            switch (scaleType) {
	            case CENTER_CROP:
	            case CENTER_INSIDE:
	            case FIT_CENTER:
	            case FIT_START:
	            case FIT_END:
	            case FIT_XY:
	            	// the rounded drawable applies these scale types itself
	                super.setScaleType(ScaleType.FIT_XY);
	                break;
	            default:
	                 super.setScaleType(scaleType);
	                break;
            }

            updateImageDrawable();
            updateBackgroundDrawable();
            invalidate();
        }
    }
}
