/*
 * Draws a row of count round dots near the right edge of the screen, with the dot at selectedIndex
 * in solid white and the rest in translucent white. Each setter stores its value and calls
 * invalidate so onDraw repaints. onMeasure sizes the view from count and radius unless the parent
 * gives an exact size.
 */
package com.letv.tv.guide.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ScreenUtil;

public class FlowIndicator extends View {

    Logger logger = new Logger(getClass().getName());

    /**
     * An index outside 0..count-1 leaves every dot unselected.
     */
    private int selectedIndex = 0;

    private final int unselectedColor = 0x4DFFFFFF;

    private final int selectedColor = 0xFFFFFFFF;

    private final ScreenUtil screenUtil = ScreenUtil.getInstance(getContext());

    private int count = 4;

    private final float gap = ScreenUtil.scale(10);

    private final float radius = ScreenUtil.scale(5);
    
    private final int margin = ScreenUtil.scale(75);

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    public final void setCount(int count) {
        this.count = count;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint pt = new Paint();
        pt.setAntiAlias(true);

        // The row start is measured from the screen width reported for the Activity, not from the
        // view's own width. Unscaled, with 4 dots, radius 5, gap 10 and margin 75, this gives x =
        // W - 75 - 40 - 30 = W - 145.
        float x = DevicesUtils.getScreenSize((Activity) getContext())[0] - margin - 2 * radius * count - gap * (count - 1);
        for (int index = 0; index < count; index++) {
            if (index == selectedIndex) {
                pt.setColor(selectedColor);
            } else {
                pt.setColor(unselectedColor);
            }
            // Dot centers step by two radii plus one gap, which is 20 unscaled, so the dots sit at
            // W-145, W-125, W-105 and W-85. The vertical center is getHeight()/2 in integer math.
            canvas.drawCircle(x + index * (radius + radius + gap), getHeight() / 2, radius, pt);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            // With 4 dots and an unscaled radius of 5 this is 40 + 15 + 1 = 56 plus horizontal
            // padding; AT_MOST then caps it at the parent's limit.
            width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSpecSize);
            }
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSpecSize);
            }
        }

        setMeasuredDimension(width, height);
    }

}
