/*
 * A horizontal scroll row for D-pad screens that runs its own focus search instead of relying on
 * the framework's. On an arrow key press, dispatchKeyEvent finds the next view with FocusFinder,
 * handles the row's ends, scrolls the target into view and then passes its rectangle from the
 * subclass's computeFocusRect to a FocusRectListener before requesting focus. requestChildFocus
 * also reports that rectangle whenever focus entering a child will cause a scroll. An optional
 * GreatWall can hold back moves, and dispatchKeyEventPreIme sends arrow keys to the hosting
 * Activity before an input method sees them.
 */
package com.letv.tv2.plugin.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import com.letv.core.utils.DeviceUtils;

/**
 * Abstract: subclasses supply computeFocusRect, and the constructors make the row itself
 * unfocusable, so keys arrive here while one of its children holds focus.
 */
public abstract class FocuseHorizontalScrollView extends HorizontalScrollView {

    /**
     * When set, up and down presses are returned unhandled, and while it reports blocking, left
     * and right presses are swallowed.
     */
    protected GreatWall wall;

    /**
     * Receives the target's rectangle, shifted by any pending scroll, just before focus moves.
     */
    private FocusRectListener focusRectListener;

    /**
     * Kept for subclasses; nothing in this class reads it.
     */
    protected BaseAdapter adapter;

    /**
     * When true, pressing past either end jumps to the opposite end. Only enableWrapAround changes
     * it, and there is no way back to false here.
     */
    protected boolean wrapAround = false;

    public FocuseHorizontalScrollView(Context context) {
        super(context);
        setFocusable(false);
    }

    public FocuseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(false);
    }

    public FocuseHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFocusable(false);
    }

    /**
     * Returning null means the listener isn't told and, on the key path, focus isn't requested
     * either. hasFocus is false for vertical moves and true for horizontal ones.
     */
    public abstract Rect computeFocusRect(View v, boolean hasFocus);

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setWall(GreatWall wall) {
        this.wall = wall;
    }

    public final void setFocusRectListener(FocusRectListener listener) {
        this.focusRectListener = listener;
    }

    public final FocusRectListener getFocusRectListener() {
        return this.focusRectListener;
    }

    public final void enableWrapAround() {
        this.wrapAround = true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts true, so every branch except the delegation to super consumes the key.
        boolean handled = true;
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_SPACE) {
            return handled;
        }
        // Swallows both the down and up actions of left and right, not only presses.
        if (wall != null && wall.isBlocking()) {
            if (code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return handled;
            }
        }
        boolean isMoveKey = code == KeyEvent.KEYCODE_DPAD_LEFT ||
                code == KeyEvent.KEYCODE_DPAD_RIGHT ||
                code == KeyEvent.KEYCODE_DPAD_UP ||
                code == KeyEvent.KEYCODE_DPAD_DOWN;
        // Only the press of an arrow key is handled here; the release of an arrow key and every
        // other key go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && isMoveKey) {
            View nextFocus = null;
            final View currentFocused = this.findFocus();
            Rect visibleRect = new Rect();
            int direction = 0;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down search the whole window from the root, so focus can leave the
                    // row; left and right search inside this view only.
                    ViewGroup root = (ViewGroup) getRootView();
                    nextFocus = FocusFinder.getInstance().findNextFocus(root, currentFocused, View.FOCUS_UP);
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    root = (ViewGroup) getRootView();
                    nextFocus = FocusFinder.getInstance().findNextFocus(root, currentFocused, View.FOCUS_DOWN);
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_RIGHT);
                    direction = View.FOCUS_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    nextFocus = FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_LEFT);
                    direction = View.FOCUS_LEFT;
                    break;
                default:
                    break;
            }
            // A vertical move never scrolls this row. If the listener or the rectangle is missing,
            // focus stays put but the key is still consumed.
            if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
                if (wall != null) {
                    return false;
                }
                if (nextFocus != null) {
                    Rect nextFocusRect = computeFocusRect(nextFocus, false);
                    if (focusRectListener != null && nextFocus != null && nextFocusRect != null) {
                        focusRectListener.onFocusRectChanged(nextFocus, nextFocusRect.left, nextFocusRect.top, nextFocusRect.width(), nextFocusRect.height());
                        nextFocus.requestFocus();
                    }
                }
                return handled;
            }
            // With no focused descendant, a horizontal press is consumed and nothing moves.
            if (currentFocused != null) {
                ViewGroup viewGroup = (ViewGroup) currentFocused.getParent();
                int count = viewGroup.getChildCount();
                // last focusable child of the focused view's parent
                int nearestChildPosFromRight = count - 1;
                View nearest = viewGroup.getChildAt(count - 1);
                while (!nearest.isFocusable()) {
                    nearestChildPosFromRight--;
                    nearest = viewGroup.getChildAt(nearestChildPosFromRight);
                }
                // first focusable child of the focused view's parent
                int nearestChildPosFromLeft = 0;
                View nearleft = viewGroup.getChildAt(nearestChildPosFromLeft);
                while (!nearleft.isFocusable()) {
                    nearestChildPosFromLeft++;
                    nearleft = viewGroup.getChildAt(nearestChildPosFromLeft);
                }

                // FocusFinder found nothing, so the focused view is at an end. With wrapAround on,
                // a left press scrolls to the far end: content 1920 wide in a 1280 viewport gives
                // scrollTo(640, 0), and focus goes to the last focusable child. With it off, the
                // focused edge child is targeted again, so the row snaps fully to that end and its
                // rectangle is reported afresh.
                if (count > 0 && nextFocus == null) {
                    if (wrapAround) {
                        if (direction == View.FOCUS_LEFT) {
                            int scrollDistance = viewGroup.getWidth() - getWidth();
                            scrollTo(scrollDistance, 0);
                            nextFocus = nearest;
                        } else if (direction == View.FOCUS_RIGHT) {
                            scrollTo(0, 0);
                            nextFocus = nearleft;
                        }
                    } else if (direction == View.FOCUS_LEFT && currentFocused == nearleft) {
                        scrollTo(0, 0);
                        nextFocus = nearleft;
                    } else if (direction == View.FOCUS_RIGHT && currentFocused == nearest) {
                        int scrollDistance = viewGroup.getWidth() - getWidth();
                        scrollTo(scrollDistance, 0);
                        nextFocus = nearest;
                    }
                } else {
                    // Moving onto the first or last focusable child snaps the row fully to that
                    // end instead of scrolling only far enough to show it.
                    if (nextFocus == nearleft) {
                        scrollTo(0, 0);
                    } else if (nextFocus == nearest) {
                        int scrollDistance = viewGroup.getWidth() - getWidth();
                        scrollTo(scrollDistance, 0);
                    }
                }
                // Scrolling is possible only when the content plus padding is wider than the
                // viewport. For example, a child 1200 wide with padding 20 on each side in a 1280
                // viewport gives 1280 < 1240, which is false, so the row doesn't scroll.
                boolean canScroll = false;
                View child = getChildAt(0);
                if (child != null) {
                    int width = child.getWidth();
                    canScroll = getWidth() < width + getPaddingLeft() + getPaddingRight();
                }

                // Content that fits needs no scroll offset, so the rectangle is reported as
                // computed.
                if (!canScroll) {
                    if (nextFocus != null && nextFocus != this) {
                        final Rect nextFocusRect = computeFocusRect(nextFocus, true);
                        if (focusRectListener != null && nextFocusRect != null) {
                            focusRectListener.onFocusRectChanged(nextFocus, nextFocusRect.left, nextFocusRect.top, nextFocusRect.width(), nextFocusRect.height());
                            nextFocus.requestFocus();
                        }
                    }
                    return handled;
                }
                if (nextFocus != null) {
                    // Maps the target's bounds into this view's coordinates to measure how far the
                    // row must scroll to show it.
                    nextFocus.getDrawingRect(visibleRect);
                    offsetDescendantRectToMyCoords(nextFocus, visibleRect);
                    final int scrollDelta = this.computeScrollDeltaToGetChildRectOnScreen(visibleRect);
                    final int scrollX = this.getScrollX();

                    final Rect nextFocusRect = computeFocusRect(nextFocus, true);
                    if (focusRectListener != null && nextFocusRect != null) {
                        // The reported left subtracts both the pending delta and the current
                        // scroll. For example, left 1500, scrollX 200 and delta 300 give 1000.
                        focusRectListener.onFocusRectChanged(nextFocus, nextFocusRect.left - scrollDelta - scrollX, nextFocusRect.top, nextFocusRect.width(), nextFocusRect.height());
                    }
                    if (scrollDelta != 0) {
                        // Whether to animate is left to DeviceUtils; otherwise the row jumps at
                        // once.
                        if (!DeviceUtils.isSmoothScrollSupported()) {
                            scrollBy(scrollDelta, 0);
                        } else {
                            smoothScrollBy(scrollDelta, 0);
                        }
                    }
                    // Requested after the scroll has started, so requestChildFocus sees the
                    // updated scroll position.
                    nextFocus.requestFocus();
                }
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Arrow keys go straight to the Activity's dispatch, and its result is returned. Other
        // keys, or a context that isn't an Activity, return false so normal dispatch continues.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return activity.dispatchKeyEvent(event);
            }
        }
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Runs whenever focus enters a descendant by any route, not only through dispatchKeyEvent.
        Rect visibleRect = new Rect();
        focused.getDrawingRect(visibleRect);
        offsetDescendantRectToMyCoords(focused, visibleRect);
        final int scrollDelta = computeScrollDeltaToGetChildRectOnScreen(visibleRect);
        final int scrollX = getScrollX();
        final Rect focusRect = computeFocusRect(focused, true);
        // Reports only when a scroll is pending, so focus landing on a fully visible child leaves
        // the listener untouched here.
        if (focusRectListener != null && focusRect != null && scrollDelta != 0 && focused != null) {
            focusRectListener.onFocusRectChanged(focused, focusRect.left - scrollDelta - scrollX, focusRect.top, focusRect.width(), focusRect.height());
        }
        // HorizontalScrollView's own handling then scrolls the focused child into view.
        super.requestChildFocus(child, focused);
    }

    /** A row scrolled by its keys only: no over-scroll glow at its ends. */
    protected final void initScrollMode() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
