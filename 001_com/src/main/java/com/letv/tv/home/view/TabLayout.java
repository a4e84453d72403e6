/*
 * Tab list built on XRecyclerView with two additions. First, a left or right focus search that
 * finds no next view inside the list shakes a tab tagged label_shake and keeps focus on it,
 * provided the list is not scrolling. Second, keys the superclass leaves unhandled go to
 * executeKeyEvent, which on key-down calls arrowScroll to mark the focused tab selected or not.
 */
package com.letv.tv.home.view;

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

public class TabLayout extends XRecyclerView {

    private static final String TAG = "le_home_TabLayout";


    private Animation mShakeAnimation;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View result = null;
        if (focused != null && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
            // The search is limited to this view's descendants, so a null result means focus would
            // leave the list.
            result = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            // While the list is scrolling, or for any other tag, a null result falls through to
            // the superclass search instead.
            if (result == null && focused.getTag() != null && TextUtils.equals(focused.getTag().toString(), "label_shake") && getScrollState() == SCROLL_STATE_IDLE) {
                // Loaded once and reused for every shake.
                if (mShakeAnimation == null) {
                    mShakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_shake);
                }
                // Clearing first restarts the shake if one is already running.
                focused.clearAnimation();
                focused.startAnimation(mShakeAnimation);
                // Returning null keeps focus on the current tab.
                return null;
            }
        }
        result = super.focusSearch(focused, direction);
        return result;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // executeKeyEvent runs only when the superclass leaves the key unhandled.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    /**
     * Acts on key-down only; key-up events and other keys return false.
     */
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handled = arrowScroll(View.FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handled = arrowScroll(View.FOCUS_RIGHT);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    handled = arrowScroll(View.FOCUS_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    handled = arrowScroll(View.FOCUS_DOWN);
                    break;
            }
        }
        return handled;
    }

    /**
     * Returns true only when this view itself has focus. In every other case it returns false
     * after updating the selection, so the key still counts as unhandled.
     */
    public boolean arrowScroll(int direction) {
        View currentFocused = findFocus();
        if (currentFocused == this) {
            return true;
        } else if (currentFocused != null) {
            boolean isChild = false;
            // Walks up the parent chain to check that the focused view lies inside this list.
            for (ViewParent parent = currentFocused.getParent();
                 parent instanceof ViewGroup; parent = parent.getParent()) {
                if (parent == this) {
                    isChild = true;
                    break;
                }
            }
            // A focused view outside this list is logged with its chain of parent classes and then
            // treated as absent, so no selection changes.
            if (!isChild) {
                final StringBuilder sb = new StringBuilder();
                sb.append(currentFocused.getClass().getSimpleName());
                ViewParent parent = currentFocused.getParent();
                while (parent instanceof ViewGroup) {
                    sb.append(" => ").append(parent.getClass().getSimpleName());
                    parent = parent.getParent();
                }
                Logger.print(TAG, "arrowScroll tried to find focus based on "
                        + "non-child current focused view " + sb.toString());
                currentFocused = null;
            }
        }

        boolean handled = false;

        // FOCUS_DOWN marks the focused tab as selected; every other direction clears its
        // selection.
        if (direction == View.FOCUS_DOWN) {
            if (currentFocused != null) {
                currentFocused.setSelected(true);
            }

        } else {
            if (currentFocused != null) {
                currentFocused.setSelected(false);
            }
        }


        return handled;

    }


}
