/*
 * A button that switches between two looks on a timer while it is not focused. applyState shows
 * either the alternate look (an empty label on the selected or card background when autoSwitch is
 * on and dataText is not empty, otherwise textOn) or the normal look with textOff, then schedules
 * message 0 on switchHandler. RotateMessageCallback answers that message by flipping showingAlt
 * and calling applyState again, which keeps the loop going. Gaining focus or losing window focus
 * cancels pending messages, and losing focus restarts the loop from the current state.
 */
package com.letv.search.plugin.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import com.letv.core.scaleview.ScaleButton;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;

public class SwitchRotateButton extends ScaleButton {
    private Drawable cardBackground;
    private Paint paint;
    private Drawable focusDrawable;

    private Drawable defaultBackground;
    private Drawable selectedBackground;
    private String textOn;
    private String textOff;
    /**
     * True while the alternate look is shown; the message callback toggles it.
     */
    boolean showingAlt;
    private float strokeWidth;
    private boolean autoSwitch;
    /**
     * Delay between flips in milliseconds.
     */
    private int switchIntervalMs = 6000;
    private String dataText;

    public SwitchRotateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = context.getResources().getDimension(R.dimen.dp_3_33);
        // The background from the XML serves as the normal-state background.
        defaultBackground = getBackground();
        // The card background is loaded for the screen's own density.
        cardBackground = getResources().getDrawableForDensity(R.drawable.bg_detail_variety_cardview, getResources().getDisplayMetrics().densityDpi);
        focusDrawable = getResources().getDrawable(R.drawable.lepay_focus);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xeeffffff);
    }

    /**
     * The Handler uses the looper of the thread that builds the view, so flips run on that thread.
     */
    Handler switchHandler = new Handler(new RotateMessageCallback(this));

    public final void applyState(boolean alt) {
        showingAlt = alt;
        if (alt) {
            // The card look needs both autoSwitch and non-empty dataText; otherwise the alternate
            // state just shows textOn.
            if (autoSwitch && !StringUtils2.isEmpty(dataText)) {
                setText("");
                setBackgroundDrawable(selectedBackground != null ? selectedBackground : cardBackground);
            } else {
                setText(textOn);
                setBackgroundDrawable(defaultBackground);
            }
        } else {
            setText(textOff);
            setBackgroundDrawable(defaultBackground);
        }
        // Each call queues one more message 0 after switchIntervalMs, 6000 ms by default.
        switchHandler.sendEmptyMessageDelayed(0, switchIntervalMs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.i("SwitchRotateButton", "onDraw");
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        Log.i("SwitchRotateButton", "focus changed = " + gainFocus);
        // Pending flips are dropped first; losing focus then reapplies the current state, which
        // starts the timer again.
        switchHandler.removeMessages(0);
        if (!gainFocus) {
            applyState(showingAlt);
        } else {
            StringUtils2.isEmpty(dataText);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.i("SwitchRotateButton", "window focus changed = " + hasWindowFocus);
        // Losing window focus stops the timer, and nothing here restarts it.
        if (!hasWindowFocus)
            switchHandler.removeMessages(0);
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
