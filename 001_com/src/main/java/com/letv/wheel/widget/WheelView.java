package com.letv.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.Scroller;

/**
 * One column of a {@link MenuView}: the values of a {@link WheelData}, the current one in the
 * middle row. Up and down scroll it by one value in the given time; a cyclic wheel wraps, the
 * other stops at its ends and tells its listener. Each new current value goes to the listener
 * with the column's index.
 */
public class WheelView extends View {
    /**
     * The current value in the middle row, one neighbour above and one below.
     */
    private static final int VISIBLE_ITEMS = 3;

    private WheelData data;
    private boolean cyclic;
    private int index;
    /**
     * setData resets it to 0; the setters ignore values outside the data.
     */
    private int currentItem;
    private WheelListener wheelListener;
    private ScrollHandler scrollHandler;
    private final Scroller scroller;
    private final Paint itemPaint;
    private final Paint currentPaint;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Half-transparent white; currentPaint copies this paint and changes only the size.
        itemPaint.setColor(0x80FFFFFF);
        // Sizes scale with density: 18 at density 2 gives 36 pixels.
        itemPaint.setTextSize(18 * density);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint = new Paint(itemPaint);
        currentPaint.setTextSize(22 * density);
    }

    public final void setData(WheelData data) {
        this.data = data;
        // New data always starts at its first value, and the listener is not told.
        currentItem = 0;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final boolean isCyclic() {
        return cyclic;
    }

    /** The column of the menu this wheel stands in. */
    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final void setWheelListener(WheelListener listener) {
        this.wheelListener = listener;
    }

    public final void setScrollHandler(ScrollHandler handler) {
        this.scrollHandler = handler;
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    /** Makes a value current without telling the listener; an index out of the values is ignored. */
    public final void setCurrentItem(int item) {
        if (item >= 0 && item < count()) {
            currentItem = item;
            invalidate();
        }
    }

    /** Makes a value current and tells the listener, as a scroll to it would. */
    public final void selectItem(int item) {
        if (item >= 0 && item < count()) {
            currentItem = item;
            invalidate();
            if (wheelListener != null) {
                wheelListener.onWheelChanged(currentItem, this);
            }
        }
    }

    public final boolean isScrolling() {
        return !scroller.isFinished();
    }

    /**
     * Moves the current value by delta (-1 up, 1 down) with a slide of the given length. At an end
     * of a wheel that does not wrap, the listener hears it is at the top or bottom instead.
     */
    public final void scroll(int delta, int duration) {
        int count = count();
        // A key during a slide is dropped, so a slide is never cut short.
        if (count == 0 || isScrolling()) {
            return;
        }
        int target = currentItem + delta;
        if (target < 0 || target >= count) {
            if (!cyclic) {
                if (wheelListener != null) {
                    if (target < 0) {
                        wheelListener.onAtTop();
                    } else {
                        wheelListener.onAtBottom();
                    }
                }
                return;
            }
            // Wrap: with 5 values, -1 becomes 4 and 5 becomes 0.
            target = (target + count) % count;
        }
        int rowHeight = rowHeight();
        // Starts one row off in the direction moved and slides back to 0. With delta 1 and rows 60
        // high, the offset runs from 60 to 0.
        scroller.startScroll(0, delta * rowHeight, 0, -delta * rowHeight, duration);
        // The current value changes at once; only the drawing slides.
        currentItem = target;
        invalidate();
        if (wheelListener != null) {
            wheelListener.setCurrentIndex(index);
            wheelListener.onWheelChanged(currentItem, this);
        }
    }

    private int count() {
        return data == null ? 0 : data.getValues().size();
    }

    private int rowHeight() {
        // At least 1, so a wheel not yet laid out still has a row height.
        return Math.max(getHeight() / VISIBLE_ITEMS, 1);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            invalidate();
        } else if (scrollHandler != null) {
            ScrollHandler handler = scrollHandler;
            // Cleared before the call, so the handler hears one end and may set a new handler
            // inside the call.
            scrollHandler = null;
            handler.onScrollFinished(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        int rowHeight = rowHeight();
        // 0 at rest; during a slide every row moves by the same offset.
        float offset = scroller.isFinished() ? 0 : scroller.getCurrY();
        float middle = getHeight() / 2f + offset;
        for (int row = -1; row <= 1; row++) {
            int item = currentItem + row;
            if (cyclic) {
                // A cyclic wheel shows the last value above the first.
                item = (item + count) % count;
            } else if (item < 0 || item >= count) {
                continue;
            }
            // The larger paint only for the middle row, and only while the wheel is selected.
            Paint paint = row == 0 && isSelected() ? currentPaint : itemPaint;
            // Centers the text on the row line: ascent is negative, so subtracting half of
            // ascent+descent moves the baseline down.
            float y = middle + row * rowHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(data.getValues().get(item), getWidth() / 2f, y, paint);
        }
    }
}
