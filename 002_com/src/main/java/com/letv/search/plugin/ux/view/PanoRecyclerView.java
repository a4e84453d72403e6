/*
 * RecyclerView that handles arrow keys itself. Each press runs a FocusFinder search within the
 * list and lets a FocusListener claim the key when no child takes focus; keys are also consumed
 * while the list scrolls. The last child it focused is remembered, so a later focus request on the
 * list returns there; clearFocus and detaching the child that holds it forget it. Below API 21 the
 * focused child is drawn last so it sits above its neighbours.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewParent;

import com.letv.core.log.Logger2;
import com.letv.search.core.listener.FocusListener;
import com.letv.search.plugin.search.panel.LoadMoreListener;

public class PanoRecyclerView extends ScaledRecyclerView {
    private static final Logger2 LOG = new Logger2("PanoRecyclerView");
    private FocusListener focusListener;
    private View preFocusedView;
    // Pages themselves are asked for by the result adapters (BaseResultAdapter's IndexListener).
    private LoadMoreListener loadMoreListener;

    public PanoRecyclerView(Context context) {
        this(context, null);
    }

    public PanoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new PanoScrollListener(PanoRecyclerView.this));
        if (Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    /**
     * Walks up child's parent chain and is true when parent appears anywhere on it. It is false
     * for a null child, for a parent that is not a ViewParent, and for child being parent itself.
     */
    private boolean isDescendantOf(View parent, View child) {
        boolean isDescendant = false;
        if ((child == null) || !(parent instanceof ViewParent)) {
            return isDescendant;
        }
        ViewParent parentView = child.getParent();
        View parentChild = parentView instanceof View ? (View) parentView : null;
        if (parentView == parent) {
            return true;
        }
        if (isDescendantOf(parent, parentChild)) {
            return true;
        }
        return isDescendant;
    }

    /**
     * Focuses a view only if it lies inside this list, and records it on success; a refused
     * request leaves the recorded view as it was.
     */
    private boolean focusChildIfDescendant(View view) {
        boolean focused = false;
        if (!isDescendantOf(this, view)) {
            return focused;
        }
        focused = view.requestFocus();
        if (focused) {
            preFocusedView = view;
            return focused;
        }
        return focused;
    }

    public final void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Moves one step to the given offset; true while the list is not there yet, so the caller
     * tries again.
     */
    public final boolean actualScrollTo(int x, int y) {
        int dx = x - computeHorizontalScrollOffset();
        int dy = y - computeVerticalScrollOffset();
        if (dx == 0 && dy == 0) {
            return false;
        }
        scrollBy(dx, dy);
        // Example: offset 0 and target 500, but scrollBy can only move 300 with the current
        // content. The offset becomes 300, so true is returned and the next call asks for the
        // remaining 200.
        return x != computeHorizontalScrollOffset() || y != computeVerticalScrollOffset();
    }

    public final void setFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }

    /**
     * Searches from the focused descendant, or from no view when focus is on the list itself or
     * outside it, letting FocusFinder choose a starting child. The directional focus sound plays
     * only when focus moved.
     */
    public final boolean focusInDirection(int direction) {
        View focused = findFocus();
        if ((focused == this) || (!isDescendantOf(this, focused))) {
            focused = null;
        }
        View nextFocused = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        boolean focusable = isDescendantOf(this, nextFocused) ? focusChildIfDescendant(nextFocused) : false;
        if (focusable) {
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }
        return focusable;
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        if (preFocusedView != null) {
            preFocusedView = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Integer direction = null;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = Integer.valueOf(FOCUS_UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = Integer.valueOf(FOCUS_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = Integer.valueOf(FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = Integer.valueOf(FOCUS_RIGHT);
                    break;
            }
            boolean requestFocusedFail = false;
            if (direction != null) {
                requestFocusedFail = focusInDirection(direction);
                if ((!requestFocusedFail) && (focusListener != null)) {
                    requestFocusedFail = focusListener.onFocusSearchFail(this, direction);
                }
            }
            // requestFocusedFail is true when a focus move or the listener handled the key. The
            // key is consumed then, or while the list is scrolling; otherwise it goes to the base
            // class. Example: left pressed mid-scroll with nothing to the left is still consumed.
            handle = (!requestFocusedFail) && (0 == getScrollState()) ? false : true;
        }
        return (handle) || (super.dispatchKeyEvent(event));
    }

    @Override
    public final void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        // Forgets the remembered view when it sits inside the detached child.
        if (isDescendantOf(child, preFocusedView)) {
            preFocusedView = null;
        }
    }

    /**
     * Swaps the focused child with the last drawing slot, so it is drawn on top and each child is
     * still drawn once. Example: 5 children with focus at 1 draw in order 0, 4, 2, 3, 1.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        if (focused != null) {
            int focusedIndex = indexOfChild(focused);
            if (i == childCount - 1) {
                return focusedIndex != -1 ? focusedIndex : i;
            }
            if (i == focusedIndex) {
                if (Build.VERSION.SDK_INT < 18) {
                    focused.postInvalidate();
                }
                return childCount - 1;
            }
        }
        return i;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        LOG.info("onScrollStateChanged=" + state);
        super.onScrollStateChanged(state);
    }

    /**
     * Returns focus to the last child this list focused, if it is still inside the list; otherwise
     * the normal search runs.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean requestFocused = focusChildIfDescendant(preFocusedView);
        LOG.info("requestFocus: using mPreFocusedView found=" + requestFocused);
        return (requestFocused) || (super.requestFocus(direction, previouslyFocusedRect));
    }
}
