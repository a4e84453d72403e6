/*
 * An ImageView that, after enableFlip, replaces each image set by resource id with a taller
 * bitmap: the image, then a vertically flipped copy of its bottom reflectionHeight rows that fades
 * downward. The setters only store settings, so they must come before setImageResource to take
 * effect.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NavigationMirrorView extends ImageView {

    private boolean flipEnabled;
    private int reflectionOverlap;
    private int reflectionHeight;

    public NavigationMirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public NavigationMirrorView(Context context) {
        super(context);
        initDefaults();
    }

    public NavigationMirrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults() {
        flipEnabled = false;
        reflectionOverlap = 0;
        reflectionHeight = 0;
    }

    public final void setOverlapNegative() {
        // Draws the reflection 5 rows up over the image's bottom and selects the fainter gradient.
        reflectionOverlap = -5;
    }

    public final void setReflectionHeight(int reflectionHeight) {
        this.reflectionHeight = reflectionHeight;
    }

    public final void enableFlip() {
        flipEnabled = true;
    }

    @Override
    public void setImageResource(int i) {
        if (flipEnabled) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), i);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            // Invert the bitmap
            Matrix invertMaster = new Matrix();
            // Scaling y by -1 turns the cropped rows upside down.
            float floatarray[] = { 1.0F, 0.0F, 0.0F, 0.0F, -1F, 0.0F, 0.0F, 0.0F, 1.0F };
            invertMaster.setValues(floatarray);
            // A height above the image, or below 0, becomes the full image height, and the field
            // keeps that value for later calls.
            if (reflectionHeight > h || reflectionHeight < 0) {
                reflectionHeight = h;
            }
            Bitmap invert = Bitmap.createBitmap(bitmap, 0, h - reflectionHeight, w,
                    reflectionHeight, invertMaster, false);

            // combine the two bitmaps together
            Bitmap mirrorMaster = Bitmap.createBitmap(w, h + reflectionHeight + reflectionOverlap,
                    Bitmap.Config.ARGB_8888);
            // The output height is h + reflectionHeight + overlap; e.g. h 200, reflection 80 and
            // overlap -5 give 275, with rows 120-199 flipped and drawn from y 195.
            Canvas canvas = new Canvas(mirrorMaster);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            if (reflectionOverlap >= 0) {
                canvas.drawRect(0.0F, h, w, h + reflectionOverlap, new Paint());
            }
            canvas.drawBitmap(invert, 0.0F, h + reflectionOverlap, null);

            // add gradient for reflection invert bitmap
            Paint paint = new Paint();
            LinearGradient shader;
            if (reflectionOverlap < 0) {
                shader = new LinearGradient(0.0F, bitmap.getHeight() + reflectionOverlap, 0.0F, mirrorMaster.getHeight(),
                        0x12FFFFFF, 0x05FFFFFF, Shader.TileMode.CLAMP);
            } else {
                shader = new LinearGradient(0.0F, bitmap.getHeight() + reflectionOverlap, 0.0F, mirrorMaster.getHeight(),
                        0x80FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP);
            }
            // DST_IN keeps the pixels already drawn and scales their alpha by the gradient's
            // alpha, so only the reflection below y h + overlap fades.
            paint.setShader(shader);
            // Set the Transfer mode to be porter duff and destination
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Draw a rectangle using the paint with our linear gradient
            canvas.drawRect(0.0F, h + reflectionOverlap, w, mirrorMaster.getHeight(), paint);
            // setImageBitmap wraps the bitmap in a BitmapDrawable, which the cast on the next line
            // relies on.
            setImageBitmap(mirrorMaster);
            ((BitmapDrawable) getDrawable()).setAntiAlias(true);
        } else {
            super.setImageResource(i);
        }
    }
}
