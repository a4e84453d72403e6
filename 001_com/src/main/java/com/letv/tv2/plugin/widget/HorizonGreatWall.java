/*
 * A horizontal focus scroll view whose computeFocusRect turns the focused view into the rectangle
 * to highlight, in screen coordinates except when the view itself is focused. It follows the same
 * rules as GreatWall.getFocusedRect, asking an IGetFocusRectInterface view either for a rect
 * relative to itself or for a separate view to frame. It adds two cases: the scroll view itself,
 * and an AdapterView, whose selected item is framed.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class HorizonGreatWall extends FocuseHorizontalScrollView {

    public HorizonGreatWall(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizonGreatWall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizonGreatWall(Context context) {
        super(context);
    }

    @Override
    public final Rect computeFocusRect(View focusedView, boolean childHasFocus) {
        Rect aimRect = null;
        if (childHasFocus) {
            // When this view is the focused one, the result is its drawing rect, which is in its
            // own scrolled coordinates rather than on screen.
            if (focusedView == this) {
                aimRect = new Rect();
                focusedView.getDrawingRect(aimRect);
            } else {
                Rect r1 = new Rect();
                // This view's screen top-left is added to each descendant offset below; e.g. this
                // view at (100,600) and a 240x160 item at (500,20) inside it give
                // (600,620,840,780).
                this.getGlobalVisibleRect(r1);
                if (focusedView == null) {
                    aimRect = null;
                } else if (focusedView instanceof IGetFocusRectInterface) {
                    IGetFocusRectInterface fh = (IGetFocusRectInterface) focusedView;
                    if (fh.isGetRectOrView()) {
                        Rect fhRect = fh.getFocusRect();
                        if (fhRect == null) {
                            aimRect = null;
                        } else {
                            Rect r2 = new Rect();
                            focusedView.getDrawingRect(r2);
                            offsetDescendantRectToMyCoords(focusedView, r2);
                            // fhRect is relative to the focused view, so its corner is added to
                            // that view's offset and to the screen offset, keeping its width and
                            // height.
                            int left = r2.left + fhRect.left + r1.left;
                            int top = r2.top + fhRect.top + r1.top;
                            aimRect = new Rect(left, top, left + fhRect.width(),
                                    top + fhRect.height());
                        }
                    } else {
                        View focusView = fh.getFocusView();
                        if (focusView == null) {
                            aimRect = null;
                        } else {
                            Rect r2 = new Rect();
                            focusView.getDrawingRect(r2);
                            offsetDescendantRectToMyCoords(focusView, r2);
                            aimRect = new Rect(r2.left + r1.left, r2.top
                                    + r1.top, r2.left + r2.width() + r1.left,
                                    r2.top + r2.height() + r1.top);
                        }
                    }

                } else {
                    Rect r2 = new Rect();
                    focusedView.getDrawingRect(r2);
                    offsetDescendantRectToMyCoords(focusedView, r2);
                    aimRect = new Rect(r2.left + r1.left, r2.top + r1.top,
                            r2.left + r2.width() + r1.left, r2.top
                                    + r2.height() + r1.top);
                }
            }
        } else {
            if (focusedView == this) {
                aimRect = new Rect();
                focusedView.getDrawingRect(aimRect);
            } else if (focusedView != null && focusedView instanceof IGetFocusRectInterface) {
                IGetFocusRectInterface fh = (IGetFocusRectInterface) focusedView;
                if (fh.isGetRectOrView()) {
                    Rect fhRect = fh.getFocusRect();
                    if (fhRect == null) {
                        aimRect = null;
                    } else {
                        Rect r1 = new Rect();
                        focusedView.getGlobalVisibleRect(r1);
                        aimRect = new Rect(r1.left + fhRect.left, r1.top
                                + fhRect.top, r1.left + fhRect.left
                                + fhRect.width(), r1.top + fhRect.top
                                + fhRect.height());
                    }
                } else {
                    View focusView = fh.getFocusView();
                    if (focusView == null) {
                        aimRect = null;
                    } else {
                        Rect r1 = new Rect();
                        focusView.getGlobalVisibleRect(r1);
                        aimRect = new Rect(r1.left, r1.top, r1.left
                                + r1.width(), r1.top + r1.height());
                    }
                }

            } else {
                if (focusedView == null) {
                    aimRect = null;
                } else {
                    // use the selected item of an adapter view
                    if (focusedView instanceof AdapterView) {
                        AdapterView container = (AdapterView) focusedView;
                        // An AdapterView is framed by its selected item; when nothing is selected,
                        // getSelectedView gives null, and so does this method.
                        focusedView = container.getSelectedView();
                    }
                    Rect r1 = new Rect();
                    if (focusedView == null) {
                        aimRect = null;
                    } else {
                        focusedView.getGlobalVisibleRect(r1);
                        aimRect = new Rect(r1.left, r1.top, r1.left
                                + r1.width(), r1.top + r1.height());
                    }
                }
            }
        }
        // Null whenever nothing can be framed, so callers must handle a null result.
        return aimRect;
    }

}
