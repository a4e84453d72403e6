/*
 * Contract for rounded-corner views: one size for all four corners, and superDraw on a Canvas.
 */
package com.letv.pay.view.rounded;

import android.graphics.Canvas;

public interface RoundAngelViewInterface {

    /**
     * 获取画圆角的尺寸,四个角统一设置尺寸
     */
    int getAngleSize();

    void superDraw(Canvas canvas);
}
