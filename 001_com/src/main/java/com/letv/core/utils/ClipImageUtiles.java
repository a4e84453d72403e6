package com.letv.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * The posters of the older galleries and walls: a picture cut to its item's size with round
 * corners, inside a border, under the gallery's highlight, and (for the walls) its fading mirror
 * image below it.
 */
public class ClipImageUtiles {

    /**
     * @param original     the loaded picture
     * @param width        the item's width
     * @param height       the item's height (without the mirror)
     * @param withMirror   whether the mirror image is drawn below
     * @param mirrorHeight the mirror image's height
     * @param mirrorGap    the space between the picture and its mirror
     * @param borderWidth  the margin left round the picture inside the item
     * @param cornerWidth  the radius of the picture's corners
     * @param scaleMode    1 stretches the picture to the item; otherwise it is cut to the item's ratio
     * @param highlight    drawn over the picture, stretched to the item, or null
     */
    public static Bitmap createMirrorImage(Bitmap original, int width, int height, boolean withMirror,
            int mirrorHeight, int mirrorGap, int borderWidth, int cornerWidth, int scaleMode, Bitmap highlight) {
        if (original == null || width <= 0 || height <= 0) {
            // Returns the same bitmap rather than a copy, so callers must not treat the result as
            // a separate bitmap.
            return original;
        }
        // For example, a mirrorGap of 10 and a mirrorHeight of 60 make the result 70 pixels taller
        // than height.
        int mirror = withMirror ? mirrorGap + mirrorHeight : 0;
        Bitmap result = Bitmap.createBitmap(width, height + mirror, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF picture = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The rounded rectangle is the mask; with SRC_IN the picture is kept only where the mask
        // was drawn.
        canvas.drawRoundRect(picture, cornerWidth, cornerWidth, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, sourceRect(original, picture, scaleMode), picture, paint);
        // The mode is cleared so the highlight draws normally over the whole item.
        paint.setXfermode(null);
        if (highlight != null) {
            canvas.drawBitmap(highlight, null, new RectF(0, 0, width, height), paint);
        }
        // If withMirror is set but mirrorHeight is 0, the gap is still added but left empty.
        if (withMirror && mirrorHeight > 0) {
            Matrix flip = new Matrix();
            flip.preScale(1, -1);
            // Copies the bottom mirrorHeight rows of the item, highlight included, flipped.
            // mirrorHeight must not exceed height.
            Bitmap upsideDown = Bitmap.createBitmap(result, 0, height - mirrorHeight, width, mirrorHeight, flip, false);
            int top = height + mirrorGap;
            canvas.drawBitmap(upsideDown, 0, top, null);
            Paint fade = new Paint();
            // The fade runs from alpha 0x70 at the mirror's top to 0 at its bottom; DST_IN scales
            // the mirror's existing alpha by it.
            fade.setShader(new LinearGradient(0, top, 0, top + mirrorHeight, 0x70FFFFFF, 0x00FFFFFF,
                    Shader.TileMode.CLAMP));
            fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, top, width, top + mirrorHeight, fade);
            // The flipped copy is only a temporary bitmap and is freed here.
            upsideDown.recycle();
        }
        return result;
    }

    /** The whole picture, or its middle part of the target's ratio. */
    private static Rect sourceRect(Bitmap original, RectF target, int scaleMode) {
        int w = original.getWidth(), h = original.getHeight();
        // An empty target falls back to the whole picture, which also avoids dividing by zero.
        if (scaleMode == 1 || target.width() <= 0 || target.height() <= 0) {
            return new Rect(0, 0, w, h);
        }
        float ratio = target.width() / target.height();
        // For example, a 400x300 picture with a target ratio of 1.0 gives a cut of 50, so Rect(50,
        // 0, 350, 300).
        if (w > h * ratio) {
            int cut = (int) (w - h * ratio) / 2;
            return new Rect(cut, 0, w - cut, h);
        }
        int cut = (int) (h - w / ratio) / 2;
        return new Rect(0, cut, w, h - cut);
    }
}
