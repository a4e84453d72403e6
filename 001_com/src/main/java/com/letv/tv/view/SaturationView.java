/*
 * Keeps one reusable Paint and ColorMatrix and desaturates a given View by drawing it through a
 * hardware layer that uses that paint's color filter.
 */
package com.letv.tv.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * <p>修改控件的饱和度</p>
 */

public class SaturationView {

    private Paint paint;
    private ColorMatrix colorMatrix;

    public SaturationView() {
        init();
    }

    private void init() {
        paint = new Paint();
        colorMatrix = new ColorMatrix();
    }

    /**
     * A saturation of 0 gives grayscale and 1 leaves colors unchanged. setSaturation rewrites the
     * shared matrix on each call, and any exception is printed rather than thrown.
     */
    public void SetGrayView(View view, float saturationValue) {
        try {
            // 设置饱和度  0为灰色
            colorMatrix.setSaturation(saturationValue);
            // 设置画笔
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // 使用硬件图层并应用画笔
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
