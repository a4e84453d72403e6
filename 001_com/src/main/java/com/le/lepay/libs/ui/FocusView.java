package com.le.lepay.libs.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

/**
 * Draws a plain frame around the focused view of its container.
 */
public class FocusView extends AbsFocusView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 4 px, centred on the rect's edge, so half of it lies outside the view.
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void bindActivity(Activity activity) {
        bindViewGroup((ViewGroup) activity.findViewById(android.R.id.content));
    }

    @Override
    public void bindViewGroup(ViewGroup viewGroup) {
        // Binds only once. A later bind, even to another group, does nothing.
        if (getParent() == null) {
            viewGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The observer reports focus changes of the whole window; onGlobalFocusChanged keeps
            // only those inside this container.
            viewGroup.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!focusRect.isEmpty()) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
