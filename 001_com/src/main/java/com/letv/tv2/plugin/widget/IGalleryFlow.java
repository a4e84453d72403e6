/*
 * Contract for a gallery-flow view that reports item selection and item focus through two nested
 * callbacks, attaches to a GreatWall, exposes its real selected position and can be reset.
 */
package com.letv.tv2.plugin.widget;

import android.view.View;

public interface IGalleryFlow {

    /**
     * 满足指定条件后才调用 OnGalleryFlowItemSelected（Android 系统已为我们实现 ）
     */
    public interface OnGalleryFlowItemSelectedListener {
        void onGalleryFlowItemSelected(View view, int position);
    }

    /**
     * 满足指定条件后才调用 OnGalleryFlowItemFocus
     */
    public interface OnGalleryFlowItemFocusListener {
        /**
         * Gives the focused view and position, its left, top, bottom and right offsets, and the
         * current horizontal scroll.
         */
        void onGalleryFlowItemFocus(View view, int position,
                int focuedLeftOffset, int focusedTopOffset,
                int focusedBottomOffset, int focusedRightOffset, int scrollX);
    }

    void setGreatWall(GreatWall galleryFlow);

    int getRealSelectedPostion();

    void reset();

    void setOnGalleryItemFocusListener(
            OnGalleryFlowItemFocusListener focusListener);

    /**
     * Tag strings marking focused, focused-marquee and focused-single states.
     */
    static final String FOCUSED_TAG = "focused";
    static final String FOCUSED_MARQUEE = "focusedmarquee";
    static final String FOCUSED_SINGLE_TAG = "focusedsingle";
}
