/*
 * Horizontal scroll view moved by finger drags and by animateScrollTo, while key events and the
 * base class's scroll-into-view requests leave its position alone. onInterceptTouchEvent watches
 * each gesture until a mostly horizontal move passes the touch slop, then onTouchEvent scrolls the
 * content through overScrollBy. The two share the active pointer id, the last motion position, the
 * dragging flag and one velocity tracker. animateScrollTo primes the scroller and posts message 0
 * to a handler built with this view, and after each scroll change the focus highlight found
 * through FocusViewUtils redraws its rectangle.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.search.plugin.R;

public class LesoHorizontalScrollView extends ScaleHorizontalScrollView {
    private final Logger2 log = new Logger2("DetailScrollView");

    /**
     * Eases in and out. animateScrollTo gives it 500 ms runs, onTouchEvent aborts a running one on
     * touch down, and onInterceptTouchEvent treats a down during a run as a drag.
     */
    protected Scroller scroller;
    private EmptyTag scrollListener;
    /**
     * Built around this view; each animateScrollTo drops any queued message 0 before sending a new
     * one.
     */
    private final Handler scrollHandler = new LesoScrollHandler(this);
    /**
     * Looked up lazily and cached; stays null until FocusViewUtils finds one.
     */
    private AbsFocusView focusView;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private int activePointerId = -1;
    private int lastMotionX;
    private int lastMotionY;
    private int touchSlop;
    private boolean isDragging = false;
    private int overscrollDistance;
    private int pageWidth;

    public LesoHorizontalScrollView(Context context) {
        super(context);
        initScrollConfig();
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollConfig();
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollConfig();
    }

    private void initScrollConfig() {
        this.pageWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_2100);

        this.scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.overscrollDistance = configuration.getScaledOverscrollDistance();
    }

    /**
     * When the active finger lifts, tracking moves to another finger: index 0 hands over to index
     * 1, any other index to index 0, and that finger's position becomes the new baseline. Clearing
     * the velocity tracker keeps the jump between fingers from counting as speed. A lift of any
     * other finger changes nothing.
     */
    private void handlePointerUp(MotionEvent ev) {
        int pointerIndex = (ev.getAction() &
                MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {

            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = (int) ev.getX(newPointerIndex);
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Does nothing when already at desScrollX, and only the horizontal offset is animated.
     * Example: scrollX 300 and target 900 give dx 600, so the scroller runs from 300 to 900 over
     * 500 ms.
     */
    public final void animateScrollTo(int desScrollX) {
        int mScrollX = this.getScrollX();
        if (mScrollX != desScrollX) {
            if (focusView == null) {
                focusView = FocusViewUtils.findFocusView(this);
            }
            // 利用 scroller 记录 scroll 的方向
            int dx = desScrollX - mScrollX;
            // Cancels a run in progress so the new one starts from the present position.
            scroller.forceFinished(true);
            scroller.startScroll(mScrollX, 0, dx, 0, 500);
            // 触发移动动画
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessage(0);
        }
    }

    /**
     * A delta of 0 means the base class does not scroll to bring a focused or requesting child
     * into view; positioning is left to drags and animateScrollTo.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        log.debug("computeScrollDeltaToGetChildRectOnScreen");
        return 0;
    }

    /**
     * Reporting the key as unhandled stops the base class from turning arrow and page keys into
     * scrolls and lets the key travel on.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Chooses whether to take the gesture away from children. A down counts only inside the
     * child's visible bounds, and a move becomes a drag once its horizontal travel is at least the
     * vertical one and beyond the touch slop. Returning true sends the rest of the gesture to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_MOVE) && (isDragging)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // Child edges are shifted by scrollX into this view's coordinates. Example: a
                // child spanning 0 to 3000 with scrollX 1000 is hit for x from -1000 up to 1999.
                boolean hitChild = getChildCount() > 0
                        && ((int) event.getY()) >= getChildAt(0).getTop()
                                && ((int) event.getY()) < getChildAt(0).getBottom()
                                && ((int) event.getX()) >= getChildAt(0).getLeft() - getScrollX()
                                && ((int) event.getX()) < getChildAt(0).getRight() - getScrollX();
                if (!hitChild) {
                    isDragging = false;
                    releaseVelocityTracker();
                } else {
                    lastMotionX = x;
                    lastMotionY = y;
                    activePointerId = event.getPointerId(0);
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    velocityTracker.addMovement(event);
                    // A down while an animated scroll is running counts as a drag at once, so the
                    // gesture is intercepted.
                    isDragging = !scroller.isFinished();
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                if (activePointerId != -1) {
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    final int x = (int) event.getX(pointerIndex);
                    final int y = (int) event.getY(pointerIndex);
                    final int dx = Math.abs(x - lastMotionX);
                    final int dy = Math.abs(y - lastMotionY);
                    // Example with slop 16: a move of dx 20, dy 5 starts a drag, while dx 20, dy
                    // 25 does not, leaving mostly vertical gestures to the children.
                    if (dx >= dy && dx > touchSlop) {
                        isDragging = true;
                        lastMotionX = x;
                        lastMotionY = y;
                        ensureVelocityTracker();
                        velocityTracker.addMovement(event);
                        if (getParent() !=
                                null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
                // Rereads the baseline from the pointer now active, so the next move measures from
                // it.
                lastMotionX = (int) event.getX(event.findPointerIndex(activePointerId));
                lastMotionY = (int) event.getY(event.findPointerIndex(activePointerId));
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                final int x = (int) event.getX(index);
                final int y = (int) event.getY(index);
                lastMotionX = x;
                lastMotionY = y;
                activePointerId = event.getPointerId(index);
                break;
            }
            default:
                break;
        }
        return isDragging;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

    /**
     * Keeps the focus highlight in step with scrolling, retrying the focus view lookup while none
     * has been found.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (focusView != null) {
            focusView.updateFocusRect();
        } else {
            focusView = FocusViewUtils.findFocusView(this);
            if (focusView != null) {
                focusView.updateFocusRect();
            }
        }
    }

    /**
     * Scrolls the content during a drag. Down stops any animation and records the start, move
     * scrolls by the finger's travel within the content range plus the overscroll distance, and up
     * or cancel ends the drag and frees the tracker. It returns true except for a down with no
     * child, so this view keeps the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureVelocityTracker();
        final int action = event.getAction();

        velocityTracker.addMovement(event);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }

                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = (int) event.getX();
                lastMotionY = (int) event.getY();
                activePointerId = event.getPointerId(0);
            }
            break;
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                final int x = (int) event.getX(activePointerIndex);
                final int y = (int) event.getY(activePointerIndex);
                int dx = lastMotionX - x;
                int dy = lastMotionY - y;
                if (!isDragging && (Math.abs(dx) > Math.abs(dy)) && (Math.abs(dx) > touchSlop)) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    // Removes the slop so the content doesn't jump when the drag starts; example:
                    // dx 30 with slop 16 scrolls by 14.
                    dx = dx > 0 ? dx - touchSlop : dx + touchSlop;
                }
                if (isDragging) {
                    lastMotionX = x;
                    lastMotionY = y;
                    int oldX = getScrollX();
                    int oldY = getScrollY();
                    int range = 0;
                    if (getChildCount() > 0) {
                        View child = getChildAt(0);
                        // Largest scrollX is the child width minus the inner width, never below 0.
                        // Example: child 3000, view 1920 with 60 padding on each side gives 1200.
                        range = Math.max(0,
                                child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
                    }
                    // overScrollBy returns true when the scroll was clamped at an edge, and
                    // clearing the tracker then keeps the push against the edge from counting as
                    // speed.
                    if (overScrollBy(dx, 0, getScrollX(), 0, range, 0, overscrollDistance, 0, true)) {
                        velocityTracker.clear();
                    }
                    onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) velocityTracker.getXVelocity(activePointerId);
                    if ((getChildCount() > 0) && (scrollListener != null)) {
                        if (initialVelocity != 0) {
                            int velocity = Math.abs(initialVelocity);
                        }
                    }
                    activePointerId = -1;
                    isDragging = false;
                    releaseVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if ((isDragging) && (getChildCount() > 0)) {
                    velocityTracker.getXVelocity(this.activePointerId);
                    activePointerId = -1;
                    isDragging = false;
                    releaseVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                handlePointerUp(event);
            }
            break;
        }
        return true;
    }
}
