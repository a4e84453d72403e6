package com.letv.tv.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Scroller;

import com.letv.tv.wheel.adapter.WheelAdapter;
import com.letv.tv.wheel.listener.WheelScrollListener;

/**
 * A column of texts, one of them current, drawn in the middle row with its neighbours above and
 * below; a move to the next item slides the column. The texts come from a {@link WheelAdapter};
 * a label may stand under the current text. The scroll listener is told of each new current item.
 */
public class WheelView extends View {
    /**
     * Five rows show: the current one in the middle, two above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 200;

    private WheelAdapter adapter;
    private int currentItem;
    private String label;
    private boolean labelShown;
    private WheelScrollListener scrollListener;
    private final Scroller scroller;
    private final Paint itemPaint;
    private final Paint currentPaint;
    private final Paint labelPaint;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setColor(0x99FFFFFF);
        itemPaint.setTextSize(20 * density);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint = new Paint(itemPaint);
        currentPaint.setColor(Color.WHITE);
        // The current text is larger and opaque; the others use alpha 0x99, about 60% white.
        currentPaint.setTextSize(26 * density);
        labelPaint = new Paint(itemPaint);
        labelPaint.setTextSize(14 * density);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item and stops any slide; the scroll listener is not
        // told.
        currentItem = 0;
        scroller.forceFinished(true);
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The text of an item, or null when there is no such item. */
    public final String getItemText(int index) {
        return adapter == null ? null : adapter.getItem(index);
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes an item current (an index out of the list is ignored) and tells the scroll listener;
     * animated, the column slides one row height per item moved.
     */
    public final void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // An out-of-range or unchanged index does nothing and tells no one; with no items every
        // index is ignored.
        if (index < 0 || index >= count || index == currentItem) {
            return;
        }
        scroller.forceFinished(true);
        if (animated) {
            int rowHeight = rowHeight();
            // The slide starts one row per moved item away and runs back to 0. Example: item 2 to
            // 4 with 60px rows starts at 120.
            scroller.startScroll(0, (index - currentItem) * rowHeight, 0, (currentItem - index) * rowHeight,
                    SCROLL_DURATION);
        }
        // The index changes at once; only the drawing slides.
        currentItem = index;
        invalidate();
        if (scrollListener != null) {
            scrollListener.onWheelScrolled(this, index);
        }
    }

    /** Back to the first item, with no slide still running. */
    public final void setDefaultScroll() {
        scroller.forceFinished(true);
        currentItem = 0;
        invalidate();
    }

    public final boolean isScrollFinished() {
        return scroller.isFinished();
    }

    public final void setScrollListener(WheelScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public final void showLabel() {
        labelShown = true;
        invalidate();
    }

    private int rowHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // At least 1, so a view not laid out yet still gets a row height; 300px inside gives 60px
        // rows.
        return Math.max(height / VISIBLE_ITEMS, 1);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = rowHeight();
        float offset = scroller.isFinished() ? 0 : scroller.getCurrY();
        float centerX = getWidth() / 2f;
        float middle = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + offset;
        int count = getItemsCount();
        // Three rows each side, one more than shows, so a row sliding in from the edge is drawn
        // too.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            String text = i >= 0 && i < count ? getItemText(i) : null;
            if (text == null) {
                continue;
            }
            Paint paint = i == currentItem ? currentPaint : itemPaint;
            // Subtracting half of ascent plus descent centres the text vertically on its row.
            float y = middle + (i - currentItem) * rowHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(text, centerX, y, paint);
        }
        if (labelShown && label != null) {
            // The label ignores the slide and sits half a row plus one label size below the
            // middle.
            canvas.drawText(label, centerX, middle - offset + rowHeight / 2f + labelPaint.getTextSize(), labelPaint);
        }
    }
}
