/*
 * Gives a FrameLayout clip bounds on every API level. On API 18 and later it defers to the
 * platform; below that it keeps its own rectangle and clips the canvas to it in draw().
 */
package cn.com.zalrivik.norvarex.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.widget.FrameLayout;

public class FrameLayoutWithClip extends FrameLayout {

    private Rect mClipBounds;

    public FrameLayoutWithClip(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw limits both the background and all children. On API 18 and
        // later this field stays null, so nothing extra is clipped.
        if (mClipBounds != null) {
            canvas.clipRect(mClipBounds);
        }
        super.draw(canvas);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void setClipBounds(Rect clipBounds) {
        if (Build.VERSION.SDK_INT >= 18) {
            super.setClipBounds(clipBounds);
        } else {
            if (clipBounds != null) {
                if (!clipBounds.equals(mClipBounds)) {
                    if (mClipBounds == null) {
                        invalidate();
                        // Copies the rectangle, so later changes to the caller's Rect do not alter
                        // the clip.
                        mClipBounds = new Rect(clipBounds);
                    } else {
                        // Union of old bounds and new bounds
                        invalidate(Math.min(mClipBounds.left, clipBounds.left),
                                Math.min(mClipBounds.top, clipBounds.top),
                                Math.max(mClipBounds.right, clipBounds.right),
                                Math.max(mClipBounds.bottom, clipBounds.bottom));
                        mClipBounds.set(clipBounds);
                    }
                }
            } else {
                // Clearing the bounds redraws the whole view so the area that was clipped shows
                // again.
                if (mClipBounds != null) {
                    invalidate();
                    mClipBounds = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public Rect getClipBounds() {
        // Below API 18 a copy is returned, so callers cannot change the stored clip through it;
        // null means no clip.
        return Build.VERSION.SDK_INT >= 18 ? super.getClipBounds() : mClipBounds != null
                ? new Rect(mClipBounds) : null;
    }

}
