/*
 * Static view helpers: layout listener removal across API levels, visibility changes made only
 * when the value differs, moving a child behind its siblings, a string of ancestor sizes, and view
 * id generation with a fallback before API 17.
 */
package com.le.lepay.libs.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil {
    
    @SuppressLint("NewApi")
    public static void removeOnGlobalLayoutListener(View view,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) {
            return;
        }
        try {
            // API 16 renamed the removal method; the old name is used below that. Any exception is
            // printed and swallowed.
            if (Build.VERSION.SDK_INT >= 16) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } else {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void setVisiblity(View view, int visibility) {
        // Skipping an equal value avoids a redundant setVisibility call.
        if (null != view && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setVisibilityVisible(View view) {
        if(null != view && view.getVisibility() != View.VISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setVisibilityInVisible(View view) {
        if (null != view && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }
    
    public static void setVisibilityGone(View view) {
        if (null != view && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    
    /**
     * Puts view at index 0, which is drawn first and so sits behind its siblings, keeping the
     * others' order; a view without a ViewGroup parent is ignored.
     */
    public static void sendToBack(View view) {
        if(null == view || null == view.getParent() || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup)view.getParent();
        int total = parent.getChildCount();
        int index = parent.indexOfChild(view);
        int j = total - 1 - index;
       
        // Example [A,B,V,C], index 2, j 1: the first loop moves A then B to the end, giving
        // [V,C,A,B]; the second moves C, giving [V,A,B,C].
        for(int i = index; i > 0 ; -- i) {
            parent.bringChildToFront(parent.getChildAt(0));
        }
        for(int i = j; i > 0; -- i) {
            parent.bringChildToFront(parent.getChildAt(1));
        }
        parent.requestLayout();
        parent.invalidate();
    }
    
    public static void printViewAncestorsTree(String TAG, View view) {
        StringBuilder sb = new StringBuilder();
        sb.append("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<").append("\n");
        sb.append("ancestor tree of ").append(view).append("\n");
        if(null != view) {
            sb.append("width = ").append(view.getWidth()).append(", height = ").append(view.getHeight()).append("\n");
        }
        // Stops once a parent is not a View, so the root's non-View parent is not listed.
        for(View parent = view; parent != null && parent.getParent() instanceof View; ) {
            parent = (View)parent.getParent();
            sb.append("ancestor: " + parent).append(", width = ").append(parent.getWidth())
               .append(", height = ").append(parent.getHeight()).append("\n");
        }
        sb.append(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
    }
    
    /**
     * Returns the current counter and advances it by compare-and-set, retrying if another thread
     * won, so each value goes to one caller; after 0x00FFFFFF the next value handed out is 1.
     */
    private static int generateViewIdSelf() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // keep generated ids at or below 0x00FFFFFF
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
    
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    
    public static int generateViewId() {
        // Below JELLY_BEAN_MR1 View.generateViewId does not exist, so the local counter is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return generateViewIdSelf();
        } else {
            return View.generateViewId();
        }
    }
}
