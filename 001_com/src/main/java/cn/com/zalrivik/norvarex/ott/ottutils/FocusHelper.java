/*
 * Static helpers that walk a ViewGroup's children to give focus to a focusable view, find or clear
 * the view that holds focus, and test children for visibility or focusability. The methods share
 * no state. forceFocus and clearFocus recurse depth-first into child groups, while findFocusedView
 * follows only the chain of focused children.
 */
package cn.com.zalrivik.norvarex.ott.ottutils;

import android.view.View;
import android.view.ViewGroup;

public class FocusHelper {

    /**
     * Works depth-first in child order. It stops once a child already has focus or a focusable
     * child takes it. After it recurses into a non-focusable group, the loop goes on with the next
     * sibling.
     */
    public static void forceFocus(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        int number = viewGroup.getChildCount();
        if (number == 0) return;
        for (int i = 0; i < number; i++) {
            View v = viewGroup.getChildAt(i);
            if (v.isFocused()) return;
            if (v.isFocusable()) {
                v.requestFocus();
                return;
            } else if (v instanceof ViewGroup) {
                forceFocus((ViewGroup) v);
            }
        }
    }

    public static View findFocusedView(View rootView) {
        if(rootView == null)
            return null;
        // The search goes down through the child that holds the focus.
        if (!rootView.hasFocus())
            return null;
        // A view that holds focus without being focused itself must be a group to go further; any
        // other view in that state gives null.
        if (!rootView.isFocused()) {
            if ((rootView instanceof ViewGroup)) {
                return findFocusedView(((ViewGroup) rootView).getFocusedChild());
            }
            return null;
        }
        return rootView;
    }

    public static void clearFocus(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        int number = viewGroup.getChildCount();
        if (number == 0) return;
        for (int i = 0; i < number; i++) {
            View v = viewGroup.getChildAt(i);
            // The focused child is also made unfocusable, so focus cannot simply move back to it.
            // Only the first focused child found at this level is changed.
            if (v.isFocused()) {
                v.setFocusable(false);
                v.clearFocus();
                return;
            } else if (v instanceof ViewGroup) {
                clearFocus((ViewGroup) v);
            }
        }
    }

    public static boolean hasNoChildView(ViewGroup viewGroup) {
        if (viewGroup == null) return false;
        int number = viewGroup.getChildCount();
        // Starts true only when there are children, so a group with no children gives false. One
        // VISIBLE child turns it false. Example: two GONE children give true.
        boolean isEmpty = (number != 0);
        for (int i = 0; i < number; i++) {
            if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    public static boolean findFocus(ViewGroup viewGroup) {
        if (viewGroup == null) return false;
        int number = viewGroup.getChildCount();
        for (int i = 0; i < number; i++) {
            // hasFocusable also counts focusable descendants, so one check per direct child covers
            // the whole subtree.
            if (viewGroup.getChildAt(i).hasFocusable()) {
                return true;
            }
        }
        return false;
    }
}
