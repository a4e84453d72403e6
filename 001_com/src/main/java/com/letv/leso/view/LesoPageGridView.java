/*
 * A paged grid that adds horizontal swipe paging to PageGridView. onInterceptTouchEvent decides
 * when a horizontal drag belongs to this view. onTouchEvent then moves the content with
 * overScrollBy and, on release, turns the horizontal fling velocity into a previous-page,
 * next-page or same-page scroll. Both methods share the pointer, last-position, drag-flag and
 * velocity-tracker fields, and resetTouchState clears these after a drag. Swipes past the first or
 * last page are handed back to the parent by allowing its interception again, so an outer
 * scrollable can take them.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.letv.core.view.PageGridView;

public class LesoPageGridView extends PageGridView {

    /**
     * Upper bound passed to computeCurrentVelocity, in pixels per second.
     */
    private int maxFlingVelocity;
    /**
     * Minimum horizontal travel in pixels before a move counts as a drag.
     */
    private int touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * A value of -1 means no pointer is tracked, and both move handlers skip their work in that
     * case.
     */
    private int activePointerId = -1;
    /**
     * Last position of the active pointer; each move measures its delta from here.
     */
    private int lastMotionX;
    private int lastMotionY;
    /**
     * Set once a horizontal drag is claimed. onInterceptTouchEvent returns it, so from then on the
     * gesture is routed to onTouchEvent.
     */
    private boolean isBeingDragged = false;
    /**
     * How far past the scroll range overScrollBy may move the content.
     */
    private int overscrollDistance;

    public LesoPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfiguration();
    }

    public LesoPageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConfiguration();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Once dragging, every further move is intercepted without being evaluated again.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true; // 已开始拖动，也就不处理移动事件了
        }
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            int[] screenpos = new int[2];
            getLocationOnScreen(screenpos);
            // When this view sits at the left screen edge and has more than one page, it claims
            // the gesture from the down event onward.
            if (screenpos[0] == 0 && getPageCount() > 1) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            int pointerid = event.getPointerId(0);
            int x = (int) event.getX();
            int y = (int) event.getY();

            lastMotionX = x;
            lastMotionY = y;
            activePointerId = pointerid;
            resetVelocityTracker();
            velocityTracker.addMovement(event);
            // A down that lands while the scroller is still animating counts as continuing a drag,
            // so it is intercepted at once.
            isBeingDragged = scroller.isFinished() ? false : true;

            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // Holds a pointer id, not an index; findPointerIndex below maps it. A value of -1
            // means no down has been seen.
            int activePointerIndex = activePointerId;
            if (activePointerIndex == -1) {// 错误数据
                break;
            }
            int pointerIndex = event.findPointerIndex(activePointerIndex);
            int x = (int) event.getX(pointerIndex);
            int y = (int) event.getY(pointerIndex);

            int xDiff = Math.abs(x - lastMotionX);
            int yDiff = Math.abs(y - lastMotionY);

            // Only a mostly horizontal move beyond the slop counts. For example, with a slop of 8,
            // dx 20 and dy 5 qualifies, while dx 20 and dy 25 does not.
            if (xDiff >= yDiff && (xDiff > touchSlop)) {
                // 横向滑动才拦截，竖向不拦截
                if (getCurrentPageIndex() == 0 && (x - lastMotionX) > 0) {
                    // On the first page a rightward swipe has nowhere to go, so the parent may
                    // take it. The last-page branch below mirrors this for a leftward swipe.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (getCurrentPageIndex() == getPageCount() - 1 && (x - lastMotionX) < 0) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // Otherwise this view takes the drag: it moves the base position here and
                    // starts tracking velocity.
                    isBeingDragged = true;
                    lastMotionX = x;
                    lastMotionY = y;
                    obtainVelocityTracker();
                    velocityTracker.addMovement(event);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
            break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The end of a gesture clears the drag flag and the pointer, but the velocity tracker
            // is not recycled here.
            isBeingDragged = false;
            activePointerId = -1;
            break;

        case MotionEvent.ACTION_POINTER_DOWN: {
            // A new finger becomes the active pointer, and its position becomes the new base.
            final int index = event.getActionIndex();
            final int x = (int) event.getX(index);
            final int y = (int) event.getY(index);
            lastMotionX = x;
            lastMotionY = y;
            activePointerId = event.getPointerId(index);
            break;
        }
        case MotionEvent.ACTION_POINTER_UP:
            // The helper may have switched the active pointer, so the base is read again from
            // whichever pointer is now active.
            onSecondaryPointerUp(event);
            lastMotionX = (int) event.getX(event.findPointerIndex(activePointerId));
            lastMotionY = (int) event.getY(event.findPointerIndex(activePointerId));
            break;
        }

        return isBeingDragged;
    }

    /**
     * If the lifted finger was the tracked one, tracking moves to the other of the first two
     * pointers (index 0 or 1). The velocity history is then cleared so the switch does not count
     * as motion.
     */
    private void onSecondaryPointerUp(MotionEvent event) {
        // Extracts the index of the pointer that went up from the action bits, the same value
        // getActionIndex returns.
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = (int) event.getX(newPointerIndex);
            lastMotionY = (int) event.getY(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * 本View的宽度 * 总页数，即可滚动的范围
     */
    private int getScrollRange() {
        // For example, a view 1000 pixels wide with 3 pages gives a range of 3000.
        int scrollRange = 0;
        scrollRange = getWidth() * getPageCount();
        return scrollRange;
    }

    private void initConfiguration() {
        // Reads the platform's density-scaled touch thresholds once, at construction.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        overscrollDistance = configuration.getScaledOverscrollDistance();
    }

    private void obtainVelocityTracker() {
        // Creates a tracker only when none exists, so any history already recorded is kept.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void resetVelocityTracker() {
        // Starts a fresh velocity history for a new gesture, reusing the tracker when one exists.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    protected void resetTouchState() {
        // Ends a gesture: forgets the pointer and the drag flag and returns the tracker to the
        // pool. It is called after a release and when a swipe is handed to the parent.
        activePointerId = -1;
        isBeingDragged = false;
        recycleVelocityTracker();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event is fed to the tracker, so the velocity read at release reflects the whole
        // drag.
        obtainVelocityTracker();
        velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // Returning false on a down with no children declines the gesture.
            if (getChildCount() == 0) {
                return false;
            }
            // Touching during a page animation stops it, so the drag starts from the current
            // position.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            lastMotionX = (int) ev.getX();
            lastMotionY = (int) ev.getY();
            activePointerId = ev.getPointerId(0);
            break;
        case MotionEvent.ACTION_MOVE: {
            final int index = ev.findPointerIndex(activePointerId);
            if (index == -1) {
                break;
            }
            final int x = (int) ev.getX(index);
            final int y = (int) ev.getY(index);
            // The delta is the old position minus the new one. A finger moving left therefore
            // gives a positive value, which increases scrollX.
            int deltaX = lastMotionX - x;
            int deltaY = lastMotionY - y;
            if ((Math.abs(deltaX) > Math.abs(deltaY)) && Math.abs(deltaX) > touchSlop) {
                // Swipes past either end go to the parent, the same rule as in
                // onInterceptTouchEvent.
                if ((getCurrentPageIndex() == 0 && (x - lastMotionX) > 0) || (getCurrentPageIndex() == getPageCount() - 1 && (x - lastMotionX) < 0)) {
                    // 第一页右滑或者最后一页左滑，则不拦截事件，可以传递给上层View
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Clears the state so the next down starts clean.
                    resetTouchState();
                    return false;
                } else {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // 拦截掉，不要上层View来处理，本Gridview要来处理了
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;
                    // The slop is taken off the first step so the content does not jump by the
                    // distance travelled before the drag was recognized. For example, a delta of
                    // 30 with a slop of 8 scrolls 22.
                    if (deltaX > 0) {
                        deltaX -= touchSlop;
                    } else {
                        deltaX += touchSlop;
                    }
                }
            }

            if (isBeingDragged) {
                lastMotionX = x;
                lastMotionY = y;
                final int oldX = getScrollX();
                final int oldY = getScrollY();
                final int range = getScrollRange();

                // overScrollBy clamps the move to 0..range, widened by overscrollDistance, and
                // returns true when it clamps. Clearing the tracker then drops the velocity built
                // up against the edge.
                if (overScrollBy(deltaX, 0, getScrollX(), 0, range, 0, overscrollDistance, 0, true)) {
                    velocityTracker.clear();
                }

                // Reports the move through onScrollChanged with the positions before and after it.
                onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
            }
            break;
        }
        case MotionEvent.ACTION_UP:
            if (isBeingDragged) {
                final VelocityTracker velocitytracker = velocityTracker;
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocitytracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final int initialVelocity = (int) velocitytracker.getXVelocity(activePointerId);
                if (getChildCount() > 0 && initialVelocity != 0) {
                    // A positive x velocity means the finger moved right, which goes to the
                    // previous page. For example, +600 goes back a page and -600 goes forward a
                    // page.
                    boolean flag = initialVelocity > 0 ? true : false;
                    if (flag) {
                        scrollToPreviousPage();
                    } else {
                        scrollToNextPage();
                    }
                } else if (initialVelocity == 0) {
                    // With zero velocity the view settles back on the current page.
                    scrollToPage(getCurrentPageIndex());
                }
                resetTouchState();
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (isBeingDragged && getChildCount() > 0) {
                final VelocityTracker velocitytracker = velocityTracker;
                // A cancel is settled with the same page rule as a release, but without computing
                // the velocity first.
                final int initialVelocity = (int) velocitytracker.getXVelocity(activePointerId);
                if (initialVelocity != 0) {
                    boolean flag = initialVelocity > 0 ? true : false;
                    if (flag) {
                        scrollToPreviousPage();
                    } else {
                        scrollToNextPage();
                    }
                } else if (initialVelocity == 0) {
                    scrollToPage(getCurrentPageIndex());
                }
                resetTouchState();
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // Switches tracking if the lifted finger was the active one.
            onSecondaryPointerUp(ev);
            break;
        }
        // Every event is claimed except a down with no children and a move handed to the parent.
        return true;
    }

}
