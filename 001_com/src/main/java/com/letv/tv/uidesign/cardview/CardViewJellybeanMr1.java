/*
 * Makes the shared helper draw round-rect shadows directly with Canvas.drawRoundRect on this
 * platform level.
 */
package com.letv.tv.uidesign.cardview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Version specific CardView Implementation.
 */
class CardViewJellybeanMr1 extends CardViewEclairMr1 {

    @Override
    public void initStatic() {
        // sRoundRectHelper is static, so this assignment changes drawing for every
        // RoundRectDrawableWithShadow, not just one instance.
        RoundRectDrawableWithShadow.sRoundRectHelper =
                new RoundRectDrawableWithShadow.RoundRectHelper() {
                    @Override
                    public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius,
                            Paint paint) {
                        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                    }
                };
    }
}
