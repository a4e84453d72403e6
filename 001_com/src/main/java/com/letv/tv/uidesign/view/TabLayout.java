/*
 * A tab strip built on XRecyclerView with remote-control behavior added. When a left or right
 * focus move reaches the end of the strip, a tab tagged "label_shake" plays a shake animation and
 * keeps focus, so focus does not leave the strip. Key events the superclass leaves unconsumed go
 * to executeKeyEvent. That method maps D-pad presses to arrowScroll, which checks that the focused
 * view sits inside this strip and then sets or clears its selected flag.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.XRecyclerView;

/**
 * 换栏使用的layout
 * 若换栏方式为左右换，则将焦点一直移到尽头无法拨动后，应有抖动效果
 */

public class TabLayout extends XRecyclerView {

    private static final String TAG = "le_home_TabLayout";

    /**
     * Loaded lazily on the first shake and reused for every later one.
     */
    private Animation mShakeAnimation;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Only left and right moves are intercepted. A null nextFocus from FocusFinder means no
        // focusable view lies further that way inside this strip.
        if (focused != null && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (nextFocus == null) {
                if (focused.getTag() != null &&
                        TextUtils.equals(focused.getTag().toString(), "label_shake")) {
                    // Shakes only when the list is not scrolling; while tabs are still scrolling
                    // into view, the move falls through to the normal search.
                    if (getScrollState() == SCROLL_STATE_IDLE) {//currently selected label is on already at the side
                        if (mShakeAnimation == null) {
                            mShakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
                        }
                        // Clearing first restarts the shake if an earlier one is still running.
                        // Returning null keeps focus on the current tab.
                        focused.clearAnimation();
                        focused.startAnimation(mShakeAnimation);
                        return null;
                    }
                }
            }
        }
        return super.focusSearch(focused, direction);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass gets the event first; executeKeyEvent runs only when the superclass did
        // not consume it.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handled = arrowScroll(FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(FOCUS_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Up and down both pass FOCUS_DOWN, so either key marks the focused tab
                    // selected. Other keys and key-up events leave handled false.
                    handled = arrowScroll(FOCUS_DOWN);
            }
        }

        return handled;
    }

    public boolean arrowScroll(int direction) {
        View currentFocused = findFocus();
        // Returns true only when the strip itself holds focus; every other path below ends with
        // false.
        if (currentFocused == this) {
            return true;
        } else if (currentFocused != null) {
            boolean isChild = false;
            ViewParent parent = currentFocused.getParent();
            // Walks up the parent chain to confirm the focused view is a descendant. If it is not,
            // the chain of class names is logged and the view is treated as absent.
            while (parent instanceof ViewGroup) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
                parent = parent.getParent();
            }
            if (!isChild) {
                final StringBuilder sb = new StringBuilder();
                sb.append(currentFocused.getClass().getSimpleName());
                parent = currentFocused.getParent();
                while (parent instanceof ViewGroup) {
                    sb.append(" => ").append(parent.getClass().getSimpleName());
                    parent = parent.getParent();
                }
                Logger.print(TAG, "arrowScroll tried to find focus based on non-child "
                        + "current focused view " + sb.toString());
                currentFocused = null;
            }
        }
        boolean handled = false;
        // Down selects the focused tab, but with no focused descendant it returns false. Left and
        // right deselect the focused tab.
        if (direction == FOCUS_DOWN) {
            if (currentFocused != null) {
                currentFocused.setSelected(true);
            } else {
                return false;
            }
        } else {
            if (currentFocused != null) {
                currentFocused.setSelected(false);
            }
        }
        return handled;
    }
}
