package com.letv.tv.menuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.letv.tv.menuview.adapter.WheelAdapter;
import com.letv.tv.menuview.listener.HandlerScrollInterface;

/**
 * One column of the player's settings menu: the values of one setting from a {@link WheelAdapter},
 * the current one in the middle row. {@link #scroll} moves by rows (around the ends when cyclic)
 * and then calls the {@link HandlerScrollInterface} handed in; a tap on a row of the selected
 * column chooses that value, a tap on another column asks its menu to select that column.
 */
public class WheelView extends View {

    /** What a tap on a column tells the menu. */
    public interface OnMouseClickDownListener {
        void onMouseClickDown(int index, WheelView v);

        void onMouseTouchModeShowMenu();

        void onMouseTouchModeHideMenu();

        void onMouseTouchInvalidMenuView(int col);
    }

    /**
     * Five rows show at once, so the current value sits two rows from each edge.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int columnIndex;
    private int pendingRows;
    private HandlerScrollInterface hand;
    private OnMouseClickDownListener mouseListener;
    private final Scroller scroller;
    private final Paint itemPaint;
    private final Paint currentPaint;

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The neighbouring rows are white at about 60% opacity (0x99 is 153 of 255).
        itemPaint.setColor(0x99FFFFFF);
        // Sizes are in dp: at density 2, 20 becomes 40 px and 24 becomes 48 px.
        itemPaint.setTextSize(20 * density);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint = new Paint(itemPaint);
        currentPaint.setColor(Color.WHITE);
        currentPaint.setTextSize(24 * density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setOnMouseClickDownListener(OnMouseClickDownListener listener) {
        this.mouseListener = listener;
    }

    /** Told once a scroll has ended and the new value is current. */
    public void setHand(HandlerScrollInterface hand) {
        this.hand = hand;
    }

    /** The colour of the current value's text (dark on the selected column's highlight). */
    public void setFocousTextColor(int color) {
        currentPaint.setColor(color);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes a value current; an index out of the list is ignored. */
    public void setCurrentItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // A slide that is cut short still reports: pendingRows is kept, so the next frame
            // calls handlerIt.
            scroller.forceFinished(true);
            currentItem = index;
            invalidate();
        }
    }

    /** A column that doesn't wrap shows its value with no neighbours drawn past the ends. */
    public void setUnCyclicItem(int index) {
        // Clamps the index into 0..count-1; in a list of 5, 9 gives 4 and -2 gives 0. With an
        // empty list, the 0 that results is ignored.
        setCurrentItem(Math.max(0, Math.min(index, getItemsCount() - 1)));
    }

    public boolean isScrollingPerformed() {
        return !scroller.isFinished();
    }

    /**
     * Moves the current value by rows (negative: up), sliding for duration ms; a column that
     * doesn't wrap stops at its ends.
     */
    public void scroll(int rows, int duration) {
        int count = getItemsCount();
        // With no adapter, no values or no move, nothing slides and handlerIt is not called.
        if (count == 0 || rows == 0) {
            return;
        }
        int target = currentItem + rows;
        if (cyclic) {
            // Wraps both ways. In a list of 5, 3 + 4 = 7 gives 2 and 0 - 1 = -1 gives 4. The extra
            // + count corrects Java's negative remainder.
            target = ((target % count) + count) % count;
        } else {
            target = Math.max(0, Math.min(target, count - 1));
        }
        // This is the move after wrapping or clamping. In a cyclic list of 5, +1 from 4 gives -4,
        // and a move that ends where it began gives 0, so no handlerIt follows.
        pendingRows = target - currentItem;
        // The value changes at once, so getCurrentItem returns the new value during the slide.
        currentItem = target;
        // A new scroll replaces a running one and overwrites its pendingRows, so handlerIt fires
        // only for the last scroll.
        scroller.forceFinished(true);
        // The offset starts at the move and runs down to 0. For +2 rows of 60 px it goes from 120
        // to 0, and onDraw adds it to the middle.
        scroller.startScroll(0, pendingRows * rowHeight(), 0, -pendingRows * rowHeight(), duration);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int rowHeight() {
        // At least 1, so the tap and slide arithmetic never divides by 0 before layout. For
        // example, a height of 300 with padding of 10 gives 280 / 5 = 56.
        return Math.max((getHeight() - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS, 1);
    }

    @Override
    public void computeScroll() {
        // The first frame after the slide ends clears pendingRows before calling handlerIt, so
        // handlerIt runs once per scroll.
        if (scroller.computeScrollOffset()) {
            invalidate();
        } else if (pendingRows != 0) {
            pendingRows = 0;
            if (hand != null) {
                hand.handlerIt();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the column handles touches as a plain View does.
        if (mouseListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mouseListener.onMouseTouchModeShowMenu();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // An unselected column chooses no value; it asks the menu to select it, by its column
            // index.
            if (!isSelected()) {
                mouseListener.onMouseTouchInvalidMenuView(columnIndex);
            } else {
                int middle = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
                // With rows of 60 px, a tap 130 px below the middle gives round(2.17) = 2, the
                // value two rows down.
                int rows = Math.round((event.getY() - middle) / rowHeight());
                int index = currentItem + rows;
                int count = getItemsCount();
                if (cyclic && count > 0) {
                    // A cyclic column wraps the tapped row as scroll does; other columns drop taps
                    // past their ends.
                    index = ((index % count) + count) % count;
                }
                if (index >= 0 && index < count) {
                    // Only reports the tapped index; currentItem doesn't change here.
                    mouseListener.onMouseClickDown(index, this);
                }
            }
            mouseListener.onMouseTouchModeHideMenu();
        }
        // Once a listener is set, every event is consumed, so ACTION_UP reaches this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int rowHeight = rowHeight();
        // forceFinished can leave the scroller's y part way, so a finished scroller counts as
        // offset 0.
        float offset = scroller.isFinished() ? 0 : scroller.getCurrY();
        float centerX = getWidth() / 2f;
        float middle = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + offset;
        // Three rows are drawn on each side, one more than fits, so a row sliding in is already
        // drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // With fewer values than rows, only rows with |i| <= count/2 are drawn. With 3
                // values that is rows -1, 0 and 1.
                if (count < VISIBLE_ITEMS && Math.abs(i) > count / 2) {
                    continue;
                }
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint paint = i == 0 ? currentPaint : itemPaint;
            // ascent is negative, so subtracting half of ascent + descent centres the text on its
            // row.
            float y = middle + i * rowHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(text, centerX, y, paint);
        }
    }
}
