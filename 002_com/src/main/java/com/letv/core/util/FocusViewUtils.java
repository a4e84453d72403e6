/*
 * Helpers for focus-highlight views. findFocusView climbs from a view to its nearest focus
 * container and returns the topmost AbsFocusView among that container's direct children.
 * applyFocusAttributes reads the focus type attribute from XML and records it, plus a drawable id
 * for the custom type, as tags on the view, presumably for other code to read later.
 */
package com.letv.core.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.StyleableAttrs;
import com.letv.core.ViewTags;
import com.letv.core.view.AbsFocusView;

public final class FocusViewUtils {

    /**
     * Returns null when child is null, when no ancestor qualifies as a container, or when the
     * container holds no AbsFocusView.
     */
    public static AbsFocusView findFocusView(View child) {
        if(child == null) {
            return null;
        }
        View container = child;
        while(container != null){
            // The walk starts at child itself, so a view tagged "focus_container" searches its own
            // children. It stops at the first ancestor tagged that way, or at the window's content
            // view.
            if("focus_container".equals(container.getTag()) || container.getId() == android.R.id.content) {
                break;
            }
            if(container.getParent() instanceof View){
                container = (View)container.getParent();
            } else {
                // A parent that is not a View, such as the view root, ends the climb with no
                // container.
                container = null;
            }
        }
        
        if(container != null && container instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)container;
            int childCount = viewGroup.getChildCount();
            // Scanning from the last index finds the AbsFocusView drawn on top when there are
            // several.
            for(int idx = childCount - 1; idx >= 0; --idx){
                View view = viewGroup.getChildAt(idx);
                if(view instanceof AbsFocusView){
                    return (AbsFocusView)view;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when attrs is null. If the focus type attribute is absent or has a value
     * outside 0–6, no tags are set.
     */
    public static void applyFocusAttributes(Context context, View parent, AttributeSet attrs){
        if(attrs == null){
            return;
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.focusViewAttrs);
        if(typedArray.hasValue(StyleableAttrs.focusTypeIndex)){
            // The value maps to a type constant: 0 poster, 1 normal, 2 text, 3 icon, 4 tab view, 5
            // none, 6 custom.
            final int focusType = typedArray.getInt(StyleableAttrs.focusTypeIndex, -1);
            switch (focusType) {
                case 0 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.posterType);
                    break;
                case 1 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.normalType);
                    break;
                case 2 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.textType);
                    break;
                case 3 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.iconType);
                    break;
                case 4 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.tabViewType);
                    break;
                case 5 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.noneType);
                    break;
                case 6 :
                    parent.setTag(ViewTags.focusTypeKey, AbsFocusView.customType);
                    // Only the custom type reads the drawable attribute; a missing resource is
                    // stored as 0.
                    final int drawableResource = typedArray.getResourceId(StyleableAttrs.focusDrawableIndex, 0);
                    parent.setTag(ViewTags.focusResourceKey, drawableResource);
                    break;
                default:
                    break;
            }

        }
        // The TypedArray is recycled on every path that obtained it.
        typedArray.recycle();
    }
}
