package com.letv.tv.activity.playactivity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.utils.ScreenUtils;

/**
 * Frame layout that can clip its children to a rounded rectangle. updateAngleState turns clipping
 * on or off, and dispatchDraw applies it each time the children are drawn. A change made through
 * updateAngleState therefore takes effect at the next draw.
 */
public class RoundFrameLayout extends ScaleFrameLayout {

    private final Context mContext;

    public RoundFrameLayout(Context context) {
        super(context);
        mContext = context;
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Off by default, so children draw unclipped until updateAngleState(true) is called.
     */
    private boolean needAngle = false;

    public void updateAngleState(boolean flag) {
        Logger.e("RoundFrameLayout", "updateAngleState" + needAngle);
        needAngle = flag;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Logger.e("RoundFrameLayout", "dispatchDraw" + needAngle);
        if (needAngle) {
            Path clipPath = new Path();
            // The clip covers the full measured size, with corner radii of 6 dp converted to
            // pixels by ScreenUtils.
            RectF rect = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            float px = ScreenUtils.getInstance().dp2px(6);
            clipPath.addRoundRect(rect, px, px, Path.Direction.CW);
            // From API 28 the one-argument clipPath is used, which intersects with the current
            // clip. Older versions replace the clip with the path through Region.Op.REPLACE.
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipPath(clipPath);
            } else {
                canvas.clipPath(clipPath, Region.Op.REPLACE);
            }
        }
        // Children are drawn after the clip is set, so the rounded shape applies to them.
        super.dispatchDraw(canvas);
    }
}
