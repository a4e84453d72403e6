/*
 * ImageView that wraps its image, and also its background when mutateBackground is set, in a
 * RoundedDrawable carrying this view's corner radii, border, oval flag, tile modes and scale type.
 * Each image setter converts its input through RoundedDrawable, pushes the current settings into
 * it (descending into LayerDrawable layers), then hands it to ImageView. The tile mode and scale
 * type setters store the new value and restyle both drawables. The constructor reads every setting
 * from XML attributes before the first styling pass.
 */
package com.letv.core.view.rounded;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.letv.core.StyleableAttrs;
import com.makeramen.roundedimageview.RoundedDrawable;

public class RoundedImageView extends ImageView {
    /**
     * Tile mode both axes start with, set to CLAMP in the static block.
     */
    public static final Shader.TileMode defaultTileMode;
    /**
     * Four corner radii in pixels, passed in index order to RoundedDrawable.setCornerRadius; final
     * and always of length four.
     */
    private final float cornerRadii[];
    private ColorStateList borderColor;
    private float borderWidth;
    private Drawable backgroundDrawable;
    private ColorFilter colorFilter;
    /**
     * This flag and colorFilterSet start false and become true together in setColorFilter; until
     * then image drawables are not mutated.
     */
    private boolean colorFilterApplied;
    private boolean colorFilterSet;
    private Drawable imageDrawable;
    /**
     * When true, the background is also wrapped and styled as a RoundedDrawable.
     */
    private boolean mutateBackground;
    private boolean oval;
    /**
     * Id of the last image resource; it is 0 after a bitmap or drawable is set or after a failed
     * lookup, which lets setImageResource reload the same id.
     */
    private int resourceId;
    /**
     * Scale type reported by getScaleType and given to the drawable; it can differ from the type
     * ImageView itself uses.
     */
    private ImageView.ScaleType scaleType;
    /**
     * Position i holds the ScaleType for scaleType attribute value i.
     */
    private static final ImageView.ScaleType scaleTypes[];
    private Shader.TileMode tileModeX;
    private Shader.TileMode tileModeY;

    public RoundedImageView(Context context, AttributeSet attributeset) {
        this(context, attributeset, 0);
    }

    public RoundedImageView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        cornerRadii = (new float[] {
            0.0F, 0.0F, 0.0F, 0.0F
        });
        borderColor = ColorStateList.valueOf(0xff000000);
        borderWidth = 0.0F;
        colorFilter = null;
        colorFilterSet = false;
        colorFilterApplied = false;
        oval = false;
        mutateBackground = false;
        scaleType = ImageView.ScaleType.FIT_CENTER;
        tileModeX = defaultTileMode;
        tileModeY = defaultTileMode;
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, StyleableAttrs.roundedImageView, i, 0);
        // A value of -1 means the attribute is absent; otherwise it indexes scaleTypes, e.g. 3
        // gives FIT_CENTER.
        int j = typedarray.getInt(StyleableAttrs.scaleType, -1);
        if (j >= 0) {
            setScaleType(scaleTypes[j]);
        } else {
            setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The shared cornerRadius is used only when none of the four per-corner attributes is
        // present; e.g. cornerRadius 8 with only cornerRadius1 5 gives radii 0, 5, 0, 0.
        float f2 = typedarray.getDimensionPixelSize(StyleableAttrs.cornerRadius, -1);
        cornerRadii[0] = typedarray.getDimensionPixelSize(StyleableAttrs.cornerRadius0, -1);
        cornerRadii[1] = typedarray.getDimensionPixelSize(StyleableAttrs.cornerRadius1, -1);
        cornerRadii[2] = typedarray.getDimensionPixelSize(StyleableAttrs.cornerRadius2, -1);
        cornerRadii[3] = typedarray.getDimensionPixelSize(StyleableAttrs.cornerRadius3, -1);
        // j marks whether any single corner radius was given
        j = 0;
        int i2 = 0;
        for (int l = cornerRadii.length; i2 < l;) {
            float f1 = cornerRadii[i2];
            // Absent corners read as -1 and are clamped to 0.
            if (f1 < 0.0F) {
                cornerRadii[i2] = 0.0F;
            } else {
                j = 1;
            }
            i2++;
        }

        float f = f2;
        // No per-corner value was given, so every corner takes cornerRadius, or 0 if that is
        // absent too; e.g. cornerRadius 12 gives 12, 12, 12, 12.
        if (j == 0) {
            if (f2 < 0.0F) {
                f = 0.0F;
            }
            for (int k = 0, j2 = cornerRadii.length; k < j2; k++) {
                cornerRadii[k] = f;
            }
        }
        // An absent width reads as -1 and is clamped to 0, giving no border.
        borderWidth = typedarray.getDimensionPixelSize(StyleableAttrs.borderWidth, -1);
        if (borderWidth < 0.0F) {
            borderWidth = 0.0F;
        }
        borderColor = typedarray.getColorStateList(StyleableAttrs.borderColor);
        if (borderColor == null) {
            borderColor = ColorStateList.valueOf(0xff000000);
        }
        mutateBackground = typedarray.getBoolean(StyleableAttrs.mutateBackground, false);
        oval = typedarray.getBoolean(StyleableAttrs.oval, false);
        // A value of -2 marks an absent attribute; tileMode sets both axes first, then tileModeX
        // and tileModeY override single axes, so the order of these reads matters.
        j = typedarray.getInt(StyleableAttrs.tileMode, -2);
        if (j != -2) {
            setTileModeX(toTileMode(j));
            setTileModeY(toTileMode(j));
        }
        j = typedarray.getInt(StyleableAttrs.tileModeX, -2);
        if (j != -2) {
            setTileModeX(toTileMode(j));
        }
        j = typedarray.getInt(StyleableAttrs.tileModeY, -2);
        if (j != -2) {
            setTileModeY(toTileMode(j));
        }
        // Applies the settings just read to the current image, then wraps and styles the
        // background if mutateBackground is set.
        applyImageDrawable();
        refreshDrawable(true);
        if (mutateBackground) {
            // The wrapped background reaches the view only when it is set again here.
            super.setBackgroundDrawable(backgroundDrawable);
        }
        typedarray.recycle();
    }

    /**
     * Maps attribute values 0, 1 and 2 to CLAMP, REPEAT and MIRROR; any other value yields null.
     */
    private static Shader.TileMode toTileMode(int i) {
        Shader.TileMode tilemode = null;
        switch (i) {
        case 0:
            tilemode = Shader.TileMode.CLAMP;
            break;

        case 1:
            tilemode = Shader.TileMode.REPEAT;
            break;

        case 2:
            tilemode = Shader.TileMode.MIRROR;
            break;
        }
        return tilemode;
    }

    /**
     * Loads resourceId and wraps it with RoundedDrawable.fromDrawable; a failed lookup is logged
     * and resets resourceId to 0. Returns null when getResources gives null.
     */
    private Drawable loadResourceDrawable() {
        Object obj = null;
        Resources resources = getResources();
        if (resources != null) {
            Drawable drawable = null;
            if (resourceId != 0) {
                try {
                    drawable = resources.getDrawable(resourceId);
                } catch (Exception exception) {
                    Log.w("RoundedImageView", "Unable to find resource: " + resourceId, exception);
                    drawable = null;
                    resourceId = 0;
                }
            }
            obj = RoundedDrawable.fromDrawable(drawable);
        }
        return ((Drawable) (obj));
    }

    /**
     * Changing the mode restyles the image and the background without rewrapping (false), then
     * redraws; an unchanged value does nothing.
     */
    private void setTileModeX(Shader.TileMode tilemode) {
        if (tileModeX != tilemode) {
            tileModeX = tilemode;
            applyImageDrawable();
            refreshDrawable(false);
            invalidate();
        }
    }

    /**
     * Pushes every current setting into a RoundedDrawable, or recursively into each layer of a
     * LayerDrawable; null and other drawable types are left as they are.
     */
    private void applyRoundedDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable).setScaleType(scaleType).setBorderWidth(borderWidth)
                        .setBorderColor(borderColor).setOval(oval).setTileModeX(tileModeX).setTileModeY(tileModeY);
                if (cornerRadii != null) {
                    ((RoundedDrawable) drawable).setCornerRadius(cornerRadii[0], cornerRadii[1], cornerRadii[2],
                            cornerRadii[3]);
                }
                // mutateImageDrawable acts on imageDrawable, whichever drawable is being styled in
                // this pass.
                mutateImageDrawable();
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable layerdrawable = (LayerDrawable) drawable;
                int i = layerdrawable.getNumberOfLayers();
                for (int j = 0; j < i; j++) {
                    applyRoundedDrawable(layerdrawable.getDrawable(j));
                }
            }
        }
    }

    /**
     * Does nothing unless mutateBackground is set; true first wraps backgroundDrawable into a
     * RoundedDrawable, as for a newly set background, while false only restyles the existing one.
     */
    private void refreshDrawable(boolean flag) {
        if (mutateBackground) {
            if (flag) {
                backgroundDrawable = RoundedDrawable.fromDrawable(backgroundDrawable);
            }
            applyRoundedDrawable(backgroundDrawable);
        }
    }

    private void applyImageDrawable() {
        applyRoundedDrawable(imageDrawable);
    }

    private void setTileModeY(Shader.TileMode tilemode) {
        if (tileModeY != tilemode) {
            tileModeY = tilemode;
            applyImageDrawable();
            refreshDrawable(false);
            invalidate();
        }
    }

    /**
     * Acts only after setColorFilter has run; mutate gives the image its own drawable state, so
     * the filter does not reach other users of the same drawable.
     */
    private void mutateImageDrawable() {
        if (imageDrawable != null && colorFilterSet) {
            imageDrawable = imageDrawable.mutate();
            if (colorFilterApplied) {
                imageDrawable.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    /**
     * Returns the requested type, not the FIT_XY that ImageView may be using.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Routes through setBackgroundDrawable so that the background is wrapped as well.
        setBackgroundDrawable(drawable);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable drawable) {
        // ImageView receives the wrapped drawable when mutateBackground is set; otherwise the
        // given drawable passes through unchanged.
        backgroundDrawable = drawable;
        refreshDrawable(true);
        super.setBackgroundDrawable(backgroundDrawable);
    }

    @Override
    public void setColorFilter(ColorFilter colorfilter) {
        // Super is not called; the filter reaches the image drawable through mutateImageDrawable,
        // and passing the same instance again does nothing.
        if (colorFilter != colorfilter) {
            colorFilter = colorfilter;
            colorFilterApplied = true;
            colorFilterSet = true;
            mutateImageDrawable();
            invalidate();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Clearing resourceId lets a later setImageResource with the previous id reload.
        resourceId = 0;
        imageDrawable = RoundedDrawable.fromBitmap(bitmap);
        applyImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resourceId = 0;
        imageDrawable = RoundedDrawable.fromDrawable(drawable);
        applyImageDrawable();
        super.setImageDrawable(imageDrawable);
    }

    @Override
    public void setImageResource(int i) {
        // Setting the same id twice skips the reload.
        if (resourceId != i) {
            resourceId = i;
            imageDrawable = loadResourceDrawable();
            applyImageDrawable();
            super.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // ImageView resolves the URI first, and setImageDrawable then wraps the result.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaletype) {
        assert (scaletype != null);
        if (scaleType != scaletype) {
            scaleType = scaletype;
            switch (scaletype) {
            case CENTER:
            case CENTER_CROP:
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            case FIT_XY:
                // scaling is done by the rounded drawable itself
                super.setScaleType(ImageView.ScaleType.FIT_XY);
                break;

            // MATRIX is the only remaining type, and it goes to ImageView unchanged.
            default:
                super.setScaleType(scaletype);
                break;
            }

            // Both drawables are restyled with the new type without rewrapping.
            applyImageDrawable();
            refreshDrawable(false);
            invalidate();
        }
    }

    static {
        // CLAMP applies to both axes unless tile mode attributes are given.
        defaultTileMode = Shader.TileMode.CLAMP;
        scaleTypes = (new ImageView.ScaleType[] {
            ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE
        });
    }
}
