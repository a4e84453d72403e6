/*
 * A single-child vertical scroll container built for D-pad focus navigation, with touch drag and
 * fling as well. Key presses are caught in dispatchKeyEventPreIme and offered to the Activity
 * first. If nothing consumes them, they go to a paging path when the child is taller than the
 * view, or to a plain focus-search path when it is not. Both paths ask the subclass's
 * getFocusedRect for the target's rectangle and report it to a FocusRectListener before focus
 * moves. Scrolling goes through scrollByAmount and smoothScrollBy into a Scroller that
 * computeScroll advances each frame, and scrollTo clamps every offset. The scrollPending flag is
 * shared between key handling and computeScroll.
 */
package com.letv.tv2.plugin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import com.letv.core.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply getFocusedRect and onScrollEnd. Every measure, scroll and key method reads the
 * content only through getChildAt(0).
 */
public abstract class FocuseVerticalScrollView extends FrameLayout {
    private boolean pendingFocus;
    /**
     * Obtained lazily on the first touch event, then recycled and set to null on UP or CANCEL when
     * a drag was active.
     */
    private VelocityTracker velocityTracker;
    /**
     * Set when scrollByAmount starts a scroll and on every frame while the Scroller runs.
     * computeScroll clears it once the Scroller is finished. While it is set, left and right keys
     * are swallowed in dispatchKeyEventPreIme.
     */
    private boolean scrollPending;
    private FocusRectListener focusListener;
    private int windowVisibility;
    private boolean fillViewport;
    /**
     * Scratch rectangle shared by several methods. Each call overwrites it, so its contents are
     * only meaningful right after the call that filled it.
     */
    private final Rect tempRect = new Rect();
    /**
     * Y of the last processed touch event. A drag scrolls by the difference between this and the
     * new Y.
     */
    private float lastTouchY;
    private boolean isBeingDragged;
    private boolean smoothScrollEnabled = true;
    /**
     * -1 means no pointer is tracked. It is reset to -1 on UP and CANCEL.
     */
    private int activePointerId;
    /**
     * Animation length in milliseconds for Scroller-driven scrolls. It is 0 when the device check
     * fails or after disableScrollAnimation.
     */
    private int scrollDuration;
    private final ArrayList<TrackedItem> trackedViews = new ArrayList<>();
    private Scroller scroller;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    protected boolean keyRepeatLocked;
    /**
     * Static, so it is shared by every instance. The smooth path writes it on each DOWN press and
     * the DOWN throttle reads it.
     */
    private static long lastKeyTime = 0;
    private boolean smoothSupported;
    /**
     * Set by requestLayout and cleared at the end of onLayout.
     */
    private boolean layoutRequested;
    /**
     * If set when onLayout runs, that method scrolls to reveal this view and then clears it.
     */
    private View pendingFocusView;
    /**
     * Time of the last smoothScrollBy call. Calls that arrive within 250 ms of it jump instead of
     * animating.
     */
    private long lastScrollTime;
    /**
     * Screen-sized rectangle from the display metrics: the width minus horizontal padding, and the
     * height plus 72 pixels.
     */
    private Rect viewportRect;

    public FocuseVerticalScrollView(Context p_context) {
        this(p_context, null);
    }

    public FocuseVerticalScrollView(Context context, AttributeSet p_attrs) {
        this(context, p_attrs, android.R.attr.scrollViewStyle);
    }

    public FocuseVerticalScrollView(Context context, AttributeSet p_attrs, int p_defStyle) {
        super(context, p_attrs, p_defStyle);
        isBeingDragged = false;
        scrollDuration = 250;
        layoutRequested = true;
        activePointerId = -1;
        setFocusable(true);
        // Lets children take focus before this container does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        pendingFocusView = null;
        setWillNotDraw(false);
        ViewConfiguration viewconfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewconfiguration.getScaledTouchSlop();
        minFlingVelocity = viewconfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewconfiguration.getScaledMaximumFlingVelocity();
        // A linear interpolator gives animated key scrolls a constant speed.
        scroller = new Scroller(getContext(), new LinearInterpolator());
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        viewportRect = new Rect(0, 0, dm.widthPixels - getPaddingLeft() - getPaddingRight(), dm.heightPixels + 72);
        setFocusable(false);
        keyRepeatLocked = false;
        // When DeviceUtils reports no support, both the smooth flag and the duration are zeroed,
        // so scrollByAmount falls back to an instant scrollBy.
        smoothSupported = DeviceUtils.supportsScrollAnimation();
        if (!smoothSupported) {
            smoothScrollEnabled = false;
            scrollDuration = 0;
        }
    }

    /**
     * Clamps a scroll offset into [0, childSize - viewSize], and returns 0 whenever the child
     * fits. Example: view 500, child 1200, i 900 gives 500 + 900 > 1200, so the result is 700. An
     * i of -20 becomes 0.
     */
    private static int clampScroll(int i, int p_width, int p_childWidth) {
        if (p_width >= p_childWidth || i < 0) {
            i = 0;
        } else if (p_width + i > p_childWidth) {
            i = p_childWidth - p_width;
        }
        return i;
    }

    /**
     * Returns how far to scroll vertically to bring rect, given in content coordinates, into view.
     * The visible band runs from k = scrollY to l = scrollY + height. Example: height 400, scrollY
     * 0, no fade, child bottom 1000, rect 500..600. The rect lies below the band and is no taller
     * than it, so i = 600 - 400 = 200, capped at 1000 - 400 = 600, which leaves 200. A rect above
     * the band gives a negative amount, capped at -scrollY. A rect already inside, or an empty
     * container, gives 0.
     */
    private int getScrollDeltaForRect(Rect rect) {
        int i = 0;
        if (getChildCount() == 0) return 0;
        int j = getHeight();
        int k = getScrollY();
        int l = k + j;
        int i1 = getVerticalFadingEdgeLength();
        // The fading edge is kept clear of the rect unless the rect starts at the very top of the
        // child or ends at its very bottom.
        if (rect.top > 0) k += i1;
        if (rect.bottom < getChildAt(0).getHeight()) l -= i1;
        if (rect.bottom > l && rect.top > k) {
            // A rect taller than the view is aligned by its top edge instead of its bottom, so its
            // start stays visible.
            if (rect.height() > j) {
                i += rect.top - k;
            } else {
                i += rect.bottom - l;
            }
            i = Math.min(i, getChildAt(0).getBottom() - l);
        } else if (rect.top < k && rect.bottom < l) {
            if (rect.height() > j) {
                i -= l - rect.bottom;
            } else {
                i -= k - rect.top;
            }
            i = Math.max(i, -getScrollY());
        }
        return i;
    }

    /**
     * Walks up the parent chain from view's parent until it meets a HorizontalScrollView. Returns
     * null if the chain ends or reaches a parent that is not a View. The view itself is never
     * returned.
     */
    private static View findHorizontalScrollParent(View view) {
        if (view == null) return null;
        for (; view.getParent() != null && view.getParent() instanceof View && !(view.getParent() instanceof HorizontalScrollView); view = (View) view.getParent()) ;
        if (view.getParent() == null || !(view.getParent() instanceof HorizontalScrollView)) return null;
        return (View) view.getParent();
    }

    /**
     * Zero is ignored. Any other amount sets scrollPending, even for an instant scrollBy, so left
     * and right keys stay blocked until the next computeScroll pass clears it.
     */
    private void scrollByAmount(int amount) {
        if (amount == 0) return;
        if (smoothScrollEnabled) smoothScrollBy(amount);
        else {
            scrollBy(0, amount);
        }
        scrollPending = true;
    }

    /**
     * When the tracked pointer lifts, tracking moves to the other of the first two pointers.
     * lastTouchY is reset to that pointer's Y so the next move does not jump, and stale velocity
     * samples are cleared.
     */
    private void onPointerUp(MotionEvent event) {
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (event.getPointerId(pointerIndex) == activePointerId) {
            byte newPointerIndex;
            if (pointerIndex == 0) newPointerIndex = 1;
            else newPointerIndex = 0;
            lastTouchY = event.getY(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
            if (velocityTracker != null) velocityTracker.clear();
        }
    }

    /**
     * x and y are in this view's coordinates. Only the child's vertical bounds are shifted by
     * scrollY, since the view never scrolls horizontally here.
     */
    private boolean isPointInChild(int x, int y) {
        if (getChildCount() <= 0) {
            return false;
        } else {
            int scrollY = getScrollY();
            View view = getChildAt(0);
            return y >= view.getTop() - scrollY && y < view.getBottom() - scrollY && x >= view.getLeft() && x < view.getRight();
        }
    }

    /**
     * Focus path used when the child fits the view. Left and right inside a horizontal scroller
     * are forwarded to it. Otherwise the next focus is searched inside this view, then in the
     * whole root view if none is found. getFocusedRect is told which of the two cases applies. The
     * listener hears the rectangle before requestFocus runs. Returns false when no target exists.
     */
    private boolean handleKeyNavigation(int direction, KeyEvent keyevent) {
        View focused = findFocus();
        if (focused == this) focused = null;
        View horizontalScrollParent = findHorizontalScrollParent(focused);
        boolean ok = false;
        if (horizontalScrollParent != null && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) ok = horizontalScrollParent.dispatchKeyEvent(keyevent);
        else {
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            Rect rect = null;
            if (nextFocus != null && nextFocus != this) {
                rect = getFocusedRect(nextFocus, true);
                if (focusListener != null && rect != null) focusListener.onFocusRectChanged(nextFocus, rect.left, rect.top, rect.width(), rect.height());
            } else if (nextFocus == null) {
                ViewGroup viewgroup = (ViewGroup) getRootView();
                nextFocus = FocusFinder.getInstance().findNextFocus(viewgroup, focused, direction);
                rect = getFocusedRect(nextFocus, false);
                if (focusListener != null && rect != null && nextFocus != null) focusListener.onFocusRectChanged(nextFocus, rect.left, rect.top, rect.width(), rect.height());
            }
            if (nextFocus != null && nextFocus != this) ok = nextFocus.requestFocus(direction);
        }
        return ok;
    }

    /**
     * Unlike Rect.contains, the right and bottom edges count as inside. An empty rect contains
     * nothing.
     */
    private static boolean rectContains(Rect rect, int x, int y) {
        return rect.left < rect.right && rect.top < rect.bottom && x >= rect.left && y >= rect.top && x <= rect.right && y <= rect.bottom;
    }

    /**
     * Maps v's drawing rect into this view's content coordinates. Returns true if it overlaps the
     * band [scrollY, scrollY + j] widened by i on both sides. Example: scrollY 300, j 400, i 200
     * and a view top of 850 gives 650 <= 700, so true.
     */
    private boolean isViewNearViewport(View v, int i, int j) {
        v.getDrawingRect(tempRect);
        offsetDescendantRectToMyCoords(v, tempRect);
        return tempRect.bottom + i >= getScrollY() && tempRect.top - i <= getScrollY() + j;
    }

    /**
     * Recurses up the parents and returns false at the first parent that is not a ViewGroup, such
     * as the top of the hierarchy.
     */
    private boolean isDescendantOf(View childView, View parentView) {
        if (childView == parentView) return true;
        ViewParent viewParent = childView.getParent();
        return (viewParent instanceof ViewGroup) && isDescendantOf((View) viewParent, parentView);
    }

    /**
     * The target offset is clamped to [0, childHeight - innerHeight] before the animation starts.
     * Example: child 1200, inner height 500, max 700, scrollY 600, i 300 gives min(900, 700) - 600
     * = 100. The jump branch relies on scrollTo's own clamp, because View.scrollBy routes through
     * scrollTo.
     */
    private void smoothScrollBy(int i) {
        if (getChildCount() == 0) return;
        long l = AnimationUtils.currentAnimationTimeMillis() - lastScrollTime;
        if (l > 250L) {
            int j = getHeight() - getPaddingBottom() - getPaddingTop();
            int k = getChildAt(0).getHeight();
            int i1 = Math.max(0, k - j);
            int scrollY = getScrollY();
            int offset = Math.max(0, Math.min(scrollY + i, i1)) - scrollY;
            scroller.startScroll(getScrollX(), scrollY, 0, offset, scrollDuration);
            invalidate();
        } else {
            // Rapid successive scrolls jump directly instead of animating
            if (!scroller.isFinished()) scroller.abortAnimation();
            scrollBy(0, i);
        }
        // Updated on both branches, so a steady stream of calls keeps jumping until a 250 ms gap
        // occurs.
        lastScrollTime = AnimationUtils.currentAnimationTimeMillis();
    }

    /**
     * Paging path used when the child is taller than the view. If the next focus lies within half
     * a view height of the visible band, the view is scrolled to centre it and focus moves.
     * Otherwise the view pages by up to half its height. If nothing is left to scroll that way,
     * focus is searched in the whole root view. Up and down always report true.
     */
    private boolean handleSmoothKeyNavigation(int direction, KeyEvent keyEvent) {
        View currentFochsView = findFocus();
        View horizontalScrollParent = findHorizontalScrollParent(currentFochsView);
        boolean handled = false;
        if (horizontalScrollParent != null && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) handled = horizontalScrollParent.dispatchKeyEvent(keyEvent);
        else {
            View view = FocusFinder.getInstance().findNextFocus(this, currentFochsView, direction);
            // The paging step and the "near" margin are both half of this view's own height.
            int maxScrollValue = (int) (0.5F * (getBottom() - getTop()));
            if (view != null && isViewNearViewport(view, maxScrollValue, getHeight())) {
                view.getDrawingRect(tempRect);
                offsetDescendantRectToMyCoords(view, tempRect);
                getScrollDeltaForRect(tempRect);
                // Scroll so that the newly focused view ends up vertically centered
                int l = getScrollY();
                // i1 is the target's centre relative to the visible top, and j1 is half the inner
                // height. Example: inner height 400, scrollY 0, rect 500..600 gives i1 550, j1
                // 200, k1 350. With a child of 700 the scroll limit is 300, l1 350 exceeds it, and
                // k1 becomes 300 - 0 = 300.
                int i1 = (tempRect.top + tempRect.bottom) / 2 - l;
                int j1 = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
                int k1 = 0;
                if (i1 > j1) {
                    k1 = i1 - j1;
                    int l1 = l + k1;
                    int i2 = 0;
                    if (getChildCount() > 0) {
                        View view1 = getChildAt(0);
                        int j2 = getHeight() - getPaddingBottom() - getPaddingTop();
                        i2 = Math.max(0, view1.getHeight() - j2);
                    }
                    if (l1 > i2) k1 = i2 - l;
                }
                else if (i1 < j1) {
                    k1 = i1 - j1;
                    int j2 = l + k1;
                    // Keeps an upward centring scroll from going past offset 0.
                    if (j2 < 0) k1 -= j2;
                }
                // Left and right moves never scroll vertically.
                if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) k1 = 0;
                Rect rect = getFocusedRect(view, true);
                // The reported top subtracts both the pending scroll k1 and the current scrollY.
                // The listener therefore gets the position the target will have once the scroll is
                // applied.
                if (focusListener != null && rect != null) focusListener.onFocusRectChanged(view, rect.left, rect.top - k1 - l, rect.width(), rect.height());
                scrollByAmount(k1);
                view.requestFocus(direction);
            } else {
                int k2;
                // Paging is limited to what remains. Going up, that is the current scrollY. Going
                // down, it is the child's bottom minus the visible bottom. Example: step 300 and
                // scrollY 100 going up gives 100.
                if (direction == View.FOCUS_UP && getScrollY() < maxScrollValue) maxScrollValue = getScrollY();
                else if (direction == View.FOCUS_DOWN && getChildCount() > 0) {
                    int l2 = getChildAt(0).getBottom();
                    int i3 = getScrollY() + getHeight() - getPaddingBottom();
                    k2 = l2 - i3;
                    if (k2 < maxScrollValue) maxScrollValue = k2;
                }
                // There is no room left to scroll this way, so focus may leave the container. If
                // any view is found in the root, the key counts as handled.
                if (maxScrollValue == 0) {
                    ViewGroup viewgroup = (ViewGroup) getRootView();
                    view = FocusFinder.getInstance().findNextFocus(viewgroup, currentFochsView, direction);
                    if (view != null) {
                        Rect rect2 = getFocusedRect(view, false);
                        if (focusListener != null && rect2 != null && view != null) {
                            focusListener.onFocusRectChanged(view, rect2.left, rect2.top, rect2.width(), rect2.height());
                            view.requestFocus();
                        }
                        return true;
                    }
                }
                // When no target was found, the current focus is reported so the listener can
                // shift its rectangle by the page scroll.
                if (view == null) view = currentFochsView;
                k2 = maxScrollValue;
                if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) k2 = 0;
                Rect rect1 = getFocusedRect(view, true);
                // Paging down moves content up, so the reported top drops by k2. Paging up raises
                // it by k2.
                if (k2 != 0) if (direction == View.FOCUS_DOWN) {
                    if (focusListener != null && rect1 != null) {
                        focusListener.onFocusRectChanged(view, rect1.left, rect1.top - k2 - getScrollY(), rect1.width(), rect1.height());
                    }
                } else if (direction == View.FOCUS_UP && focusListener != null && rect1 != null) {
                    focusListener.onFocusRectChanged(view, rect1.left, rect1.top + k2 - getScrollY(), rect1.width(), rect1.height());
                }
                if (direction == View.FOCUS_DOWN) scrollByAmount(k2);
                else {
                    scrollByAmount(-k2);
                }
            }
            // If the old focused view now lies wholly outside the band, focus is requested for
            // this container itself. FOCUS_BEFORE_DESCENDANTS is set briefly so requestFocus does
            // not pass the request to a child, and the previous mode is then restored.
            if (currentFochsView != null && currentFochsView.isFocused() && isViewOutOfViewport(currentFochsView)) {
                int descendantFocusability = getDescendantFocusability();
                setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
                requestFocus();
                setDescendantFocusability(descendantFocusability);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Out means no overlap at all with the current visible height, using no margin.
     */
    private boolean isViewOutOfViewport(View view) {
        return !isViewNearViewport(view, 0, getHeight());
    }

    /**
     * child is true when view was found inside this container and false when it came from a
     * root-wide search. A null result makes every caller skip the listener.
     */
    public abstract Rect getFocusedRect(View view, boolean child);

    /**
     * May be null. Every call site checks for null before notifying.
     */
    public final void setFocusListener(FocusRectListener focusrectlistener) {
        focusListener = focusrectlistener;
    }

    public final boolean isScrollPending() {
        return scrollPending;
    }

    /**
     * Each of the four addView overloads enforces the single-child rule that getChildAt(0) depends
     * on throughout.
     */
    @Override
    public void addView(View view) {
        if (getChildCount() > 0) throw new IllegalStateException("ScrollView can host only one direct child");
        super.addView(view);
    }

    @Override
    public void addView(View view, int i) {
        if (getChildCount() > 0) throw new IllegalStateException("ScrollView can host only one direct child");
        super.addView(view, i);
    }

    @Override
    public void addView(View view, int i, android.view.ViewGroup.LayoutParams layoutparams) {
        if (getChildCount() > 0) throw new IllegalStateException("ScrollView can host only one direct child");
        super.addView(view, i, layoutparams);
    }

    @Override
    public void addView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        if (getChildCount() > 0) throw new IllegalStateException("ScrollView can host only one direct child");
        super.addView(view, layoutparams);
    }

    /**
     * Called synchronously after each DOWN press on the paging path, not when the scroll animation
     * ends.
     */
    protected abstract void onScrollEnd();

    /**
     * Only the duration is zeroed. smoothScrollEnabled is unchanged, so the Scroller is still
     * used, just with zero length.
     */
    public final void disableScrollAnimation() {
        scrollDuration = 0;
    }

    /**
     * Runs during drawing. While the Scroller is active, each frame clamps its position on both
     * axes, applies it, and posts another invalidate to get the next frame, keeping scrollPending
     * set. The first pass after the Scroller finishes clears scrollPending.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPending = true;
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            if (getChildCount() > 0) {
                View view = getChildAt(0);
                int width = getWidth();
                int paddingRight = getPaddingRight();
                int paddingLeft = getPaddingLeft();
                int walrWidth = view.getWidth();
                // Horizontal clamping uses the view width minus side padding against the child's
                // width.
                currX = clampScroll(currX, width - paddingRight - paddingLeft, walrWidth);
                int paddingBottom = getHeight() - getPaddingBottom();
                int paddingTop = getPaddingTop();
                walrWidth = view.getHeight();
                currY = clampScroll(currY, paddingBottom - paddingTop, walrWidth);
                if (currX != scrollX || currY != scrollY) {
                    scrollTo(currX, currY);
                    onScrollChanged(currX, currY, scrollX, scrollY);
                }
            }
            awakenScrollBars();
            postInvalidate();
        } else if (scrollPending) {
            scrollPending = false;
            int size = trackedViews.size();
            getScrollY();
            for (int i = 0; i < size; i++) {
                TrackedItem trackeditem = trackedViews.get(i);
                if (trackeditem instanceof View) {
                    View view = (View) trackeditem;
                    int[] result = new int[2];
                    view.getLocationOnScreen(result);
                    Rect rect = new Rect(result[0], result[1], result[0] + view.getWidth(), result[1] + view.getHeight());
                    if (!rectContains(viewportRect, rect.left, rect.top)) {
                        rectContains(viewportRect, rect.right, rect.bottom);
                    }
                }
            }
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        // Keeps the scrollbar offset from going negative.
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    @Override
    protected int computeVerticalScrollRange() {
        // The scroll range is the child's bottom, or the inner height when there is no child,
        // which sizes the scrollbar.
        int childCount = getChildCount();
        int height = getHeight() - getPaddingBottom() - getPaddingTop();
        if (childCount == 0) return height;
        else return getChildAt(0).getBottom();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyevent) {
        Context context = getContext();
        // Only views hosted directly in an Activity take part. Elsewhere, keys pass through
        // untouched.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        int keycode = keyevent.getKeyCode();
        // Only the four D-pad arrows are handled here. Any other key falls through to normal
        // dispatch.
        if (keycode != 21 && keycode != 22 && keycode != 20 && keycode != KeyEvent.KEYCODE_DPAD_UP) {
            return false;
        }
        // Throttle held-down DOWN key presses
        if (keycode == KeyEvent.KEYCODE_DPAD_DOWN && !keyRepeatLocked && (System.currentTimeMillis() - lastKeyTime < 400L || keyevent.getRepeatCount() % 3 != 0)) {
            return true;
        }
        boolean handle = false;
        // Normal Activity dispatch runs first and reaches this view's children as well. If
        // anything consumes the event, the navigation here is skipped.
        if (activity.dispatchKeyEvent(keyevent)) {
            return true;
        }
        tempRect.setEmpty();
        int i = keyevent.getKeyCode();
        // Left and right are consumed without moving focus while a scroll is still pending.
        handle = (i == KeyEvent.KEYCODE_DPAD_LEFT || i == KeyEvent.KEYCODE_DPAD_RIGHT) && scrollPending;
        if (!handle) {
            View childView = getChildAt(0);
            // Content taller than the view takes the paging path. A view with no child, or a child
            // that fits, takes the plain focus path.
            boolean odd = childView != null && getHeight() < childView.getHeight() + getPaddingTop() + getPaddingBottom();
            if (odd) {
                return handleSmoothKeyNavigation(keyevent);
            } else
                return handleKeyNavigation(keyevent);
        } else {
            return true;
        }
    }

    /**
     * Acts on ACTION_DOWN only and maps each arrow to its View.FOCUS_ direction. Key-up events
     * return false.
     */
    private boolean handleKeyNavigation(KeyEvent keyevent) {
        int keyCode = keyevent.getKeyCode();
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            boolean hasHandle = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    hasHandle = handleKeyNavigation(View.FOCUS_DOWN, keyevent);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    hasHandle = handleKeyNavigation(View.FOCUS_LEFT, keyevent);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    hasHandle = handleKeyNavigation(View.FOCUS_RIGHT, keyevent);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    hasHandle = handleKeyNavigation(View.FOCUS_UP, keyevent);
                    break;
            }
            return hasHandle;
        } else {
            return false;
        }
    }

    /**
     * Same mapping as the plain path. DOWN also stamps lastKeyTime for the throttle and calls
     * onScrollEnd afterwards.
     */
    private boolean handleSmoothKeyNavigation(KeyEvent keyevent) {
        int keyCode = keyevent.getKeyCode();
        if (keyevent.getAction() == KeyEvent.ACTION_DOWN) {
            boolean hasHandle = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    lastKeyTime = System.currentTimeMillis();
                    hasHandle = handleSmoothKeyNavigation(View.FOCUS_DOWN, keyevent);
                    onScrollEnd();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    hasHandle = handleSmoothKeyNavigation(View.FOCUS_RIGHT, keyevent);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    hasHandle = handleSmoothKeyNavigation(View.FOCUS_LEFT, keyevent);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    hasHandle = handleSmoothKeyNavigation(View.FOCUS_UP, keyevent);
                    break;
            }
            return hasHandle;
        } else {
            return false;
        }
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Strength is the share of the fade length still filled by content below the visible
        // bottom. Example: fade 30 with 15 pixels left gives 0.5.
        if (getChildCount() == 0) return 0.0F;
        int childBottom = getVerticalFadingEdgeLength();
        int childTop = getHeight() - getPaddingBottom();
        int childScrollY = getChildAt(0).getBottom() - getScrollY() - childTop;
        if (childScrollY < childBottom) return (float) childScrollY / (float) childBottom;
        return 1.0F;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        if (getChildCount() == 0) return 0.0F;
        int i = getVerticalFadingEdgeLength();
        // Ramps from 0 at the top up to full strength once scrollY reaches the fade length.
        if (getScrollY() < i) return (float) getScrollY() / (float) i;
        return 1.0F;
    }

    /**
     * Width follows the parent spec minus padding. Height is unspecified, so the child measures
     * its full natural height, which is what makes it scrollable.
     */
    @Override
    protected void measureChild(View child, int parentWd, int parentHt) {
        android.view.ViewGroup.LayoutParams layoutparams = child.getLayoutParams();
        int childMeasureSpec = getChildMeasureSpec(parentWd, getPaddingLeft() + getPaddingRight(), layoutparams.width);
        int measureSpec = MeasureSpec.makeMeasureSpec(0, 0);
        child.measure(childMeasureSpec, measureSpec);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWd, int i, int j, int k) {
        ViewGroup.MarginLayoutParams marginlayoutparams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int childMeasureSpec = getChildMeasureSpec(parentWd, getPaddingLeft() + getPaddingRight() + marginlayoutparams.leftMargin + marginlayoutparams.rightMargin + i, marginlayoutparams.width);
        int topMargin = marginlayoutparams.topMargin;
        // The height spec is unspecified here too, so its size value plays no part.
        int measureSpec = MeasureSpec.makeMeasureSpec(topMargin + marginlayoutparams.bottomMargin, 0);
        child.measure(childMeasureSpec, measureSpec);
    }

    /**
     * Takes the gesture from children once vertical movement passes touchSlop. On DOWN it
     * intercepts at once only if the Scroller is still running, so a touch stops a fling. Returns
     * whether a drag is active.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        boolean flag = true;
        int i = motionevent.getAction();
        // Once dragging, moves are intercepted without further checks.
        if (i == MotionEvent.ACTION_MOVE && isBeingDragged) return true;
        switch (i & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                i = activePointerId;
                if (i != -1) {
                    float f = motionevent.getY(motionevent.findPointerIndex(i));
                    int j = (int) Math.abs(f - lastTouchY);
                    if (j > touchSlop) {
                        isBeingDragged = true;
                        lastTouchY = f;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                float f1 = motionevent.getY();
                int l = (int) motionevent.getX();
                int i1 = (int) f1;
                if (!isPointInChild(l, i1)) {
                    isBeingDragged = false;
                } else {
                    lastTouchY = f1;
                    activePointerId = motionevent.getPointerId(0);
                    // flag stays true only while an animation is still running.
                    if (scroller.isFinished()) flag = false;
                    isBeingDragged = flag;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(motionevent);
                break;
        }
        return isBeingDragged;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After layout, a pending view is scrolled into view. The final scrollTo then re-clamps
        // the current offset against the child's new size.
        super.onLayout(changed, l, t, r, b);
        layoutRequested = false;
        if (pendingFocusView != null && isDescendantOf(pendingFocusView, this)) {
            View view = pendingFocusView;
            view.getDrawingRect(tempRect);
            offsetDescendantRectToMyCoords(view, tempRect);
            int i1 = getScrollDeltaForRect(tempRect);
            if (i1 != 0) scrollBy(0, i1);
        }
        pendingFocusView = null;
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height mode 0 is UNSPECIFIED. Stretching applies only with fillViewport set, a bounded
        // height and a child present.
        if (!fillViewport || heightMode == 0 || getChildCount() <= 0) return;
        View child = getChildAt(0);
        int parentHeight = getMeasuredHeight();
        int childHeight = child.getMeasuredHeight();
        // A child shorter than the view is measured again at exactly the inner height.
        if (childHeight < parentHeight) {
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams) child.getLayoutParams();
            int childMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutparams.width);
            int p_height = parentHeight - getPaddingTop() - getPaddingBottom();
            int measureSpec = MeasureSpec.makeMeasureSpec(p_height, MeasureSpec.EXACTLY);
            child.measure(childMeasureSpec, measureSpec);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Forward and backward are treated as down and up for the geometric search.
        if (direction == View.FOCUS_FORWARD) direction = View.FOCUS_DOWN;
        else if (direction == View.FOCUS_BACKWARD) direction = View.FOCUS_UP;
        View nextFocus;
        if (previouslyFocusedRect == null)
            nextFocus = FocusFinder.getInstance().findNextFocus(this, null, direction);
        else {
            nextFocus = FocusFinder.getInstance().findNextFocusFromRect(this, previouslyFocusedRect,
                    direction);
        }
        if (nextFocus == null) return false;
        // Refuses focus to a candidate wholly outside the visible band, so focus entering from
        // outside does not land off screen.
        boolean isOut = isViewOutOfViewport(nextFocus);
        return !isOut && nextFocus.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        View view = findFocus();
        // Acts only when a descendant has focus and it overlapped the visible area under the old
        // height. The view is then scrolled so that descendant stays visible at the new size.
        if (view == null || this == view || !isViewNearViewport(view, 0, oldh)) return;
        view.getDrawingRect(tempRect);
        offsetDescendantRectToMyCoords(view, tempRect);
        int i = getScrollDeltaForRect(tempRect);
        scrollByAmount(i);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        // A DOWN touching a screen edge is ignored.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN && motionevent.getEdgeFlags() != 0)
            return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(motionevent);
        int i = motionevent.getAction();
        switch (i & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float f = motionevent.getY();
                int j = (int) motionevent.getX();
                int k = (int) f;
                // A touch outside the child starts no drag, and the gesture is refused.
                isBeingDragged = isPointInChild(j, k);
                if (!isBeingDragged) return false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                lastTouchY = f;
                activePointerId = motionevent.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    int i1 = motionevent.findPointerIndex(activePointerId);
                    float f1 = motionevent.getY(i1);
                    // A finger moving up gives a positive delta, which scrolls the content down.
                    int j1 = (int) (lastTouchY - f1);
                    lastTouchY = f1;
                    scrollBy(0, j1);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    VelocityTracker velocitytracker = this.velocityTracker;
                    velocitytracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int k1 = (int) velocitytracker.getYVelocity(activePointerId);
                    if (getChildCount() > 0 && Math.abs(k1) > minFlingVelocity) {
                        // Velocity is negated because an upward finger speed (negative) means
                        // scrolling toward larger offsets.
                        fling(-k1);
                    }
                    activePointerId = -1;
                    isBeingDragged = false;
                    if (velocityTracker == null) break;
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged && getChildCount() > 0) {
                    activePointerId = -1;
                    isBeingDragged = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(motionevent);
                break;
        }
        return true;
    }

    /**
     * Starts a fling bounded to [0, childHeight - innerHeight] and reads the predicted final
     * offset j1. The final visible band [i2, j2] is inset by half the fade length. If the focused
     * view falls outside it, a focusable inside the band is picked, falling back to this
     * container. Focus is then requested in the fling's direction.
     */
    private void fling(int k1) {
        if (getChildCount() > 0) {
            int j = getHeight() - getPaddingBottom() - getPaddingTop();
            int k = getChildAt(0).getHeight();
            int l = getScrollY();
            int i1 = Math.max(0, k - j);
            scroller.fling(getScrollX(), l, 0, k1, 0, 0, 0, i1);
            boolean flag;

            if (k1 > 0) flag = true;
            else flag = false;
            int j1 = scroller.getFinalY();
            View view = findFocus();
            int k2 = getVerticalFadingEdgeLength() / 2;
            int i2 = j1 + k2;
            int j2 = (j1 + getHeight()) - k2;
            View view1 = view;
            // When the focused view leaves the final viewport, pick the best visible focusable
            if (view == null || view.getTop() >= j2 || view.getBottom() <= i2) {
                List arraylist = getFocusables(2);
                view1 = null;
                boolean flag1 = false;
                int k3 = arraylist.size();

                for (int l3 = 0; l3 < k3; l3++) {
                    View view2 = (View) arraylist.get(l3);
                    int l2 = view2.getTop();
                    int k4 = view2.getBottom();
                    if (i2 < k4 && l2 < j2) {
                        boolean flag2;
                        boolean flag3;
                        // flag2 means the candidate lies wholly inside the band. flag3 means it is
                        // further toward the leading edge: the smaller top when flinging down, the
                        // larger bottom when flinging up.
                        if (i2 < l2 && k4 < j2) flag2 = true;
                        else flag2 = false;
                        if (view1 == null) {
                            view1 = view2;
                            flag1 = flag2;
                        } else {
                            if (flag) flag3 = l2 < view1.getTop();
                            else flag3 = k4 > view1.getBottom();
                            // A wholly visible pick is only replaced by another wholly visible one
                            // further along. A partial pick is replaced by any wholly visible one,
                            // or by a partial one further along.
                            if (flag1) {
                                if (flag2 && flag3) {
                                    view1 = view2;
                                    flag1 = true;
                                }
                            } else {
                                if (flag2) {
                                    view1 = view2;
                                    flag1 = true;
                                } else {
                                    if (flag3) view1 = view2;
                                }
                            }
                        }
                    }
                }
                if (view1 == null) view1 = this;
            }
            // Focus is requested only when the pick differs from the current focus.
            if (view1 != findFocus() && view1.requestFocus(flag ? View.FOCUS_DOWN : View.FOCUS_UP)) pendingFocus = true;
            if (pendingFocus) pendingFocus = false;
            invalidate();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        windowVisibility = i;
    }

    @Override
    public void requestChildFocus(View view, View view1) {
        super.requestChildFocus(view, view1);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        int scrollDelta = 0;
        boolean delta = false;
        // Moves the rectangle from the child's coordinates into this view's content coordinates by
        // adding the child's position and subtracting its scroll.
        rectangle.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
        scrollDelta = getScrollDeltaForRect(rectangle);
        if (scrollDelta != 0) delta = true;
        if (!delta) return false;
        // Immediate requests jump. Others go through smoothScrollBy, which may still jump on rapid
        // repeats. Returns whether any scroll was needed.
        if (immediate) scrollBy(0, scrollDelta);
        else {
            smoothScrollBy(scrollDelta);
        }
        return true;
    }

    @Override
    public void requestLayout() {
        layoutRequested = true;
        super.requestLayout();
    }

    @Override
    public void scrollTo(int i, int j) {
        if (getChildCount() <= 0) return;
        View view = getChildAt(0);
        int k = getWidth();
        int l = getPaddingRight();
        int i1 = getPaddingLeft();
        int j1 = view.getWidth();
        int k1 = clampScroll(i, k - l - i1, j1);
        int l1 = getHeight();
        int i2 = getPaddingBottom();
        int j2 = getPaddingTop();
        int k2 = view.getHeight();
        int i3 = clampScroll(j, l1 - i2 - j2, k2);
        if (k1 != getScrollX() || i3 != getScrollY()) super.scrollTo(k1, i3);
    }

    /** True while a scroll runs; the wall's rows take no keys then. */
    public final boolean isScrolling() {
        return !scroller.isFinished();
    }
}
