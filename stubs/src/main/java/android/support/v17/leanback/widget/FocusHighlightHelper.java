/*
 * Stand-in for leanback-v17's FocusHighlightHelper (not served): focused items of a browse row
 * grow by the zoom of the given index and shrink back when they lose focus.
 */
package android.support.v17.leanback.widget;

import android.view.View;

public class FocusHighlightHelper {

    private static final float[] ZOOMS = {1.0f, 1.075f, 1.1f, 1.15f, 1.2f};

    public static void setupBrowseItemFocusHighlight(ItemBridgeAdapter adapter, int zoomIndex, boolean useDimmer) {
        final float scale = ZOOMS[Math.max(0, Math.min(zoomIndex, ZOOMS.length - 1))];
        // Unlike the real helper, there is no animation and no dimmer.
        adapter.focusHighlight = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                v.setScaleX(hasFocus ? scale : 1.0f);
                v.setScaleY(hasFocus ? scale : 1.0f);
            }
        };
    }
}
