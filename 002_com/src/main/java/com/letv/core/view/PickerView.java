/*
 * A single-row, left/right picker for D-pad input. Items sit at fixed steps from paddingLeft, and
 * the row moves by changing scrollX rather than moving children. Only items within one step of the
 * visible window are kept as children; the rest are pushed onto per-view-type stacks and reused. A
 * selector view is re-placed at the current scrollX on every scroll step, so it stays still on
 * screen while items pass under it. Scroll animation runs on a Scroller and is stepped through
 * scrollHandler messages. setAdapter creates the recycle stacks the other methods use, and
 * onDataChanged re-places items, sets maxScroll and sizes the selector.
 */
package com.letv.core.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;
import android.widget.TextView;

import com.letv.core.DimenRes;
import com.letv.core.DrawableResources;
import com.letv.core.StyleableAttrs;
import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 自定义滚动显示控件
 */
public class PickerView extends AdapterView {

    ListAdapter adapter;
    Scroller scroller;
    /**
     * Pixels per second, used only to derive scrollDuration.
     */
    private int scrollSpeed;
    /**
     * 布局界面左、上偏移
     */
    private int paddingLeft;
    private int paddingTop;
    /**
     * item单元width、height、空白
     */
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    /**
     * 选中框背景
     */
    private int backgroundResId;
    /**
     * item单位宽+item单元空白
     */
    int itemStep;
    /**
     * The largest scrollX allowed, (count - 1) * itemStep, or 0 for an empty adapter.
     */
    int maxScroll = 0;
    /**
     * 为 true 时按键直接跳到目标位置，不做滚动动画
     */
    boolean scrolling;
    /**
     * One stack per adapter view type, created in setAdapter; recycleView and layoutItems expect
     * the stack for a type to exist.
     */
    private final SparseArray<Stack<View>> recycledViews;
    /**
     * Maps each item child to its adapter position; the selector view is never in it.
     */
    final Map<View, Integer> viewPositions = new HashMap<View, Integer>();
    /**
     * Set by requestRelayout and consumed by the next onLayout.
     */
    volatile boolean needsRelayout;
    int selectedPosition;
    int layoutOffset;
    int pendingScroll;
    /**
     * Selector bounds in unscrolled coordinates, set by onDataChanged.
     */
    final Rect selectorRect;
    View selectorView;
    private Logger2 logger = new Logger2("PickerView");
    /**
     * Time of the last left/right press that was acted on.
     */
    private long lastKeyTime;
    /**
     * Starts at -1; the first animated scroll fixes it, and later scrolls reuse that value.
     */
    private int scrollDuration;
    private final SparseArray<View> attachedViews;
    private final DataSetObserver dataObserver;
    /**
     * 滑动效果处理器
     */
    final Handler scrollHandler;

    /**
     * 0 centers the first item in onSizeChanged, 1 keeps paddingLeft; any other value is rejected
     * at construction.
     */
    private int gravity;
    /**
     * Last X applied in stepScroll, so an unchanged step skips scrollTo.
     */
    int lastScrollX;
    ScrollController scrollController;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycledViews = new SparseArray<Stack<View>>();
        selectedPosition = 0;
        selectorRect = new Rect();
        lastKeyTime = 0;
        scrollDuration = -1;
        scrolling = false;
        attachedViews = new SparseArray<View>();
        dataObserver = new AdapterDataObserver2(this);
        scrollHandler = new ScrollHandler2(this);
        layoutOffset = 0;
        pendingScroll = 0;
        initAttributes(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recycledViews = new SparseArray<Stack<View>>();
        selectedPosition = 0;
        selectorRect = new Rect();
        lastKeyTime = 0;
        scrollDuration = -1;
        scrolling = false;
        attachedViews = new SparseArray<View>();
        dataObserver = new AdapterDataObserver2(this);
        scrollHandler = new ScrollHandler2(this);
        layoutOffset = 0;
        pendingScroll = 0;
        initAttributes(context, attrs);
    }

    final void layoutItems() {
        // Walks from the last child down, so removing a child does not shift the indices still to
        // be visited.
        int i = getChildCount() - 1;
        do {
            if (i < 0)
                break;
            View view = getChildAt(i);
            // The selector is never recycled here.
            if (!view.equals(selectorView)) {
                if (!isVisibleRange(view.getLeft(), view.getRight())) {
                    recycleView(view);
                }
            }
            i--;
        } while (true);

        if (adapter != null) {
            for (int j = 0; j < adapter.getCount(); j++) {
                // Positions already on screen are skipped; containsValue scans the whole map for
                // each position.
                if (viewPositions.containsValue(j))
                    continue;

                // e.g. paddingLeft 50, itemStep 200 and position 3 give left 650.
                int left = getItemOffset(j);
                if (!isVisibleRange(left, left + itemWidth))
                    continue;

                int x = getItemOffset(j);
                int y = paddingTop;
                logger.debug((new StringBuilder()).append(
                        "makeAndAddView: x = ").append(x).append(", y = ")
                        .append(y).append(", position = ").append(j)
                        .append(" ViewGroup width = ").append(getWidth())
                        .append(" ViewGroup height = ").append(getHeight())
                        .toString());

                // A view of the same type from the pool is offered to the adapter for reuse.
                Stack<View> viewStack = recycledViews.get(
                        adapter.getItemViewType(j));
                View cachedView = null;
                if (viewStack != null && viewStack.size() > 0) {
                    cachedView = viewStack.pop();
                }

                View newView = adapter.getView(j, cachedView, this);
                LayoutParams layoutParams = newView.getLayoutParams();
                // Every item is forced to itemWidth x itemHeight, whatever the adapter set.
                if (layoutParams != null) {
                    layoutParams.width = itemWidth;
                    layoutParams.height = itemHeight;
                } else {
                    layoutParams = new LayoutParams(itemWidth, itemHeight);
                    newView.setLayoutParams(layoutParams);
                }

                // addViewInLayout adds the child without requesting another layout pass, which
                // matters since this also runs from onLayout.
                addViewInLayout(newView, getChildCount(), layoutParams);
                viewPositions.put(newView, j);
                // Items must be measured and laid out by hand, because children are placed here
                // and not by a layout pass.
                newView.measure(MeasureSpec.makeMeasureSpec(itemWidth,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                        itemHeight, MeasureSpec.EXACTLY));
                newView.layout(x, y, x + layoutParams.width, y
                        + layoutParams.height);
            }
        }
    }

    private void smoothScrollTo(int x) {
        scrollController.reset();
        // When scrolling is true the move happens at once, without animation.
        if (scrolling) {
            x = clampPosition(x);
            scrollToX(x);
            layoutSelector(x);
            layoutItems();
        } else {
            int scrollX = getScrollX();
            x = clampPosition(x);
            if (scrollX != x) {
                int i = x - scrollX;
                // e.g. a 300 px move at 600 px/s gives 500 ms.
                if (scrollDuration < 0)
                    scrollDuration = (int) (1000F * ((float) Math.abs(i) / (float) scrollSpeed));
                scroller.startScroll(scrollX, 0, i, 0, scrollDuration);
                // The scroller is started and message 100 is posted; stepScroll reposts 100 until
                // the scroller finishes.
                scrollHandler.sendEmptyMessage(100);
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.pickerView);
        Resources r = context.getResources();
        paddingLeft = a.getDimensionPixelSize(StyleableAttrs.pickerViewPaddingLeft,
                r.getDimensionPixelSize(DimenRes.pickerPaddingLeft));
        paddingTop = a.getDimensionPixelSize(StyleableAttrs.pickerViewPaddingTop,
                r.getDimensionPixelSize(DimenRes.pickerPaddingTop));
        itemWidth = a.getDimensionPixelSize(StyleableAttrs.pickerViewItemWidth,
                r.getDimensionPixelSize(DimenRes.pickerItemWidth));
        itemHeight = a.getDimensionPixelSize(StyleableAttrs.pickerViewItemHeight,
                r.getDimensionPixelSize(DimenRes.pickerItemHeight));
        itemSpacing = a.getDimensionPixelSize(StyleableAttrs.pickerViewItemSpacing,
                r.getDimensionPixelSize(DimenRes.pickerItemSpacing));
        scrollSpeed = a.getDimensionPixelSize(StyleableAttrs.pickerViewScrollSpeed,
                r.getDimensionPixelSize(DimenRes.pickerScrollSpeed));
        backgroundResId = a.getResourceId(StyleableAttrs.pickerViewSelectorBackground,
                DrawableResources.focusPoster);
        // Defaults to 1 (left).
        gravity = a.getInt(StyleableAttrs.pickerViewGravity, 1);
        a.recycle();
        if (gravity != 0 && gravity != 1)
            throw new RuntimeException(
                    "mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");

        ScreenAdapter.getInstance();
        // Horizontal sizes go through scalePixel and vertical sizes through keepPixel.
        paddingLeft = ScreenAdapter.scalePixel(paddingLeft);
        paddingTop = ScreenAdapter.keepPixel(paddingTop);
        itemWidth = ScreenAdapter.scalePixel(itemWidth);
        itemHeight = ScreenAdapter.keepPixel(itemHeight);
        itemSpacing = ScreenAdapter.scalePixel(itemSpacing);
        scrollSpeed = ScreenAdapter.scalePixel(scrollSpeed);
        // The distance between item starts, e.g. width 180 plus spacing 20 is 200.
        itemStep = itemWidth + itemSpacing;
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        selectorView = new TextView(context);
        selectorView.setBackgroundResource(backgroundResId);
        scrollController = new ScrollController(this, (byte) 0);
    }

    private void recycleView(View view) {
        logger.debug((new StringBuilder()).append("remove item at ")
                .append(viewPositions.get(view)).toString());
        // The view must be one that layoutItems added, because its position is read from
        // viewPositions to find the stack for its type.
        view.clearAnimation();
        removeViewInLayout(view);
        int position = viewPositions.remove(view).intValue();
        int type = adapter.getItemViewType(position);
        recycledViews.get(type).push(view);
    }

    private boolean isVisibleRange(int left, int right) {
        int scrollX = getScrollX();
        // An item counts as visible when it overlaps the window widened by one step on each side;
        // e.g. scrollX 0, width 1000 and step 200 keep lefts below 1200.
        int min = scrollX - itemStep;
        int max = scrollX + getWidth() + itemStep;
        return right > min && left < max;
    }

    /**
     * Always returns true.
     */
    static boolean requestRelayout(PickerView view) {
        view.needsRelayout = true;
        return true;
    }

    private void recycleAllViews() {
        int i = getChildCount() - 1;
        do {
            if (i < 0)
                break;
            View child = getChildAt(i);
            // The selector is removed but not pooled.
            if (child.equals(selectorView)) {
                removeViewInLayout(child);
            } else {
                recycleView(child);
            }
            i--;
        } while (true);
    }

    final void scrollToX(int x) {
        scrollTo(x, getScrollY());
    }

    /**
     * The selector is placed at the scroll offset, so it keeps the same on-screen spot;
     * bringToFront draws it above the items.
     */
    final void layoutSelector(int x) {
        selectorView.layout(x + selectorRect.left, selectorRect.top, x
                + selectorRect.right, selectorRect.bottom);
        selectorView.bringToFront();
    }

    /**
     * 滚动动画的一步，未结束时继续发送下一步消息
     */
    static void stepScroll(PickerView view) {
        // Each animation step advances the scroller and the scroll controller once.
        if (view.scroller.computeScrollOffset()) {
            view.scrollController.increment();
            int currX = view.scroller.getCurrX();
            if (currX != view.lastScrollX) {
                view.lastScrollX = currX;
                view.scrollToX(currX);
            }
            // The selector is re-placed on every step, even when X did not change.
            view.layoutSelector(currX);
        }
        if (view.scroller.isFinished()) {
            // On finish, the scroll controller decides whether the next key press jumps without
            // animation; message 101 is posted instead of 100.
            view.scrolling = view.scrollController.canRetry();
            view.scrollHandler.sendEmptyMessage(101);
        } else {
            view.scrollHandler.sendEmptyMessage(100);
        }
    }

    /**
     * @param index
     *            0为第一项
     */
    private int getItemOffset(int index) {
        return paddingLeft + index * itemStep;
    }

    /**
     * 限定滚动边界
     */
    private int clampPosition(int position) {
        // Clamps to [0, maxScroll], e.g. 5 items at step 200 allow 0 to 800.
        if (position > maxScroll)
            position = maxScroll;
        int result = position;
        if (position < 0)
            result = 0;

        return result;
    }

    /**
     * 数据改变后重新摆放 item，并按选中项重新计算选中框
     */
    static void onDataChanged(PickerView view) {
        // Items are laid out before setSelection, so the selected child can be found and given
        // focus.
        view.layoutItems();
        view.setSelection(view.selectedPosition);
        if (!view.adapter.isEmpty()) {
            view.maxScroll = (view.adapter.getCount() - 1) * view.itemStep;
            float scale = 1.0F;
            // The selector takes the bounds and scale of the selected child; if that child is not
            // on screen, the previous selectorRect and a scale of 1 are used.
            for (Map.Entry<View, Integer> entry : view.viewPositions.entrySet()) {
                if (entry.getValue().intValue() == view.selectedPosition) {
                    View selected = entry.getKey();
                    scale = selected.getScaleX();
                    view.selectorRect.set(selected.getLeft(), selected.getTop(),
                            selected.getRight(), selected.getBottom());
                    break;
                }
            }
            Rect rect = view.selectorRect;
            // 按选中项的缩放向外扩展，并额外留出 32 像素
            int dx = (int) ((rect.width() * scale - rect.width()) / 2.0F + 32.0F);
            int dy = (int) ((scale * rect.height() - rect.height()) / 2.0F + 32.0F);
            rect.set(rect.left - dx, rect.top - dy, dx + rect.right, dy + rect.bottom);
            LayoutParams layoutParams = view.selectorView.getLayoutParams();
            int width = view.selectorRect.width();
            int height = view.selectorRect.height();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
            } else {
                layoutParams = new LayoutParams(width, height);
                view.selectorView.setLayoutParams(layoutParams);
            }
            // Added at index 0 only once; layoutSelector then brings it to the front.
            if (view.selectorView.getParent() == null) {
                view.addViewInLayout(view.selectorView, 0, layoutParams);
            }
            view.selectorView.measure(MeasureSpec.makeMeasureSpec(width,
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                    height, MeasureSpec.EXACTLY));
            view.layoutSelector(0);
            return;
        }
        // An empty adapter blocks scrolling and drops the selector.
        view.maxScroll = 0;
        view.removeViewInLayout(view.selectorView);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 滚动未结束或左右键按得过快时直接消费掉按键
        boolean isHandle = false;
        // Every key is consumed while a scroll animation runs.
        if (!scroller.isFinished()) {
            isHandle = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event
                        .getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            long now = System.currentTimeMillis();
            // A left/right press within 200 ms of the last accepted one is consumed and does not
            // reset the timer.
            if (now - lastKeyTime < 200L) {
                isHandle = true;
            } else {
                lastKeyTime = now;
            }
        }
        if (!isHandle) {
            int keyCode = event.getKeyCode();
            int action = event.getAction();
            boolean handled = false;
            if (action == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Scrolling is done first and is clamped, so at position 0 a left press
                    // neither scrolls nor changes the selection.
                    smoothScrollTo(getScrollX() - itemStep);
                    if (selectedPosition > 0) {
                        selectedPosition--;
                    } else {
                        selectedPosition = 0;
                    }
                    setSelection(selectedPosition);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    smoothScrollTo(getScrollX() + itemStep);
                    // The selection stops at the last position.
                    int count = adapter.getCount() - 1;
                    if (selectedPosition < count) {
                        selectedPosition++;
                    } else {
                        selectedPosition = count;
                    }
                    setSelection(selectedPosition);
                    handled = true;
                    break;
                default:
                    break;
                }
            } else if (action == KeyEvent.ACTION_UP) {
                // Releasing a key turns instant jumps off, so the next press animates again.
                scrolling = false;
            }
            if (handled) {
                // Only the left/right presses acted on play the click and are consumed; other keys
                // go to the default handling.
                playSoundEffect(SoundEffectConstants.CLICK);
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return true;
        }
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        int result;
        if (adapter != null)
            result = adapter.getCount();
        else
            result = 0;
        return result;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public View getSelectedView() {
        // Always null; this picker reports no selected view.
        return null;
    }

    /**
     * 重新摆放view中的child view
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A relayout asked for by requestRelayout happens once, on the next layout pass.
        if (needsRelayout) {
            layoutItems();
            needsRelayout = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize;
        // A height that is not exact becomes itemHeight plus paddingTop above and below, e.g. 300
        // + 2 * 20 = 340.
        if (heightSpecMode != MeasureSpec.EXACTLY)
            heightSpecSize = MeasureSpec.makeMeasureSpec((itemHeight + 2 * paddingTop),
                    MeasureSpec.EXACTLY);
        else
            heightSpecSize = heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightSpecSize);
    }

    /**
     * 控件大小改变时
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // gravity 为 0 时居中显示
        if (gravity == 0 && w > 0)
            paddingLeft = (w - itemWidth) / 2;
        // With gravity 0, e.g. w 1920 and itemWidth 320 give paddingLeft 800 before items are
        // placed.
        layoutItems();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter leaves the current state unchanged.
        ListAdapter listAdapter = (ListAdapter) adapter;
        if (listAdapter != null) {
            // Old views are recycled while the old adapter still gives their view types.
            if (this.adapter != null) {
                // Views are recycled with the old adapter's positions and view types before it is
                // replaced.
                recycleAllViews();
                this.adapter.unregisterDataSetObserver(dataObserver);
            }
            this.adapter = listAdapter;
            this.adapter.registerDataSetObserver(dataObserver);
            // The selection and scroll start over at the first item.
            selectedPosition = 0;
            // Views pooled from the old adapter are discarded, and one empty stack is made for
            // each view type of the new adapter.
            recycledViews.clear();

            for (int i = 0; i < this.adapter.getViewTypeCount(); i++) {
                recycledViews.put(i, new Stack<View>());
            }

            scrollToX(0);
            // Any running animation is stopped, and its pending step message is removed so it
            // cannot move the view again.
            scroller.forceFinished(true);
            scrollHandler.removeMessages(100);
        }
    }

    @Override
    public void setSelection(int position) {
        // Only the stored position changes when the matching child is not on screen; otherwise
        // that child also takes focus.
        selectedPosition = position;
        for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
            if (entry.getValue() == selectedPosition) {
                entry.getKey().requestFocus();
                break;
            }
        }
    }

}
