package com.letv.tv.uidesign.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.letv.core.utils.FocusViewUtil;
import com.letv.tv.uidesign.view.LeBaseCardView;

/**
 * Focus effects of the cards and widgets: a focused view grows by the zoom of its index (the lists
 * draw their focused child last), and shrinks back when it loses focus. The focus frame follows
 * the view as it grows, as after LargeFocusUtil's zoom.
 */
public class FocusProcessor {

    /**
     * Zoom of each index: none, small, medium, large, extra small, tiny.
     */
    private static final float[] ZOOM_FACTORS = {1.0f, 1.1f, 1.14f, 1.18f, 1.06f, 1.04f};

    /**
     * The same duration applies to growing, shrinking and dimming.
     */
    private static final int DURATION_MS = 150;

    private static final float DIM_ALPHA = 0.6f;

    public static class ViewFocusHighlight {
        private final float mScale;
        private final boolean mUseDimmer;
        private final boolean mAskCard;

        public ViewFocusHighlight(int zoomIndex, boolean useDimmer) {
            this(zoomIndex, useDimmer, false);
        }

        /**
         * @param askCard with true, a {@link LeBaseCardView} that answers false to needScale is
         *                not zoomed.
         */
        public ViewFocusHighlight(int zoomIndex, boolean useDimmer, boolean askCard) {
            // zoomIndex must be 0 to 5; any other index throws ArrayIndexOutOfBoundsException.
            mScale = ZOOM_FACTORS[zoomIndex];
            mUseDimmer = useDimmer;
            mAskCard = askCard;
        }

        public float getScale() {
            return mScale;
        }

        public void onItemFocused(final View view, boolean hasFocus) {
            if (view == null) {
                return;
            }
            boolean zoom = !(mAskCard && view instanceof LeBaseCardView && !((LeBaseCardView) view).needScale());
            // Losing focus always returns to 1.0, even for a card that never zoomed.
            float scale = hasFocus && zoom ? mScale : 1.0f;
            // Cancel first, so that a quick focus change does not let the old animation keep
            // running against the new one.
            view.animate().cancel();
            view.animate().scaleX(scale).scaleY(scale)
                    .alpha(mUseDimmer && !hasFocus ? DIM_ALPHA : 1.0f)
                    .setDuration(DURATION_MS)
                    .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Moves the frame on each frame of the animation, so it matches the
                            // view's size while it grows.
                            FocusViewUtil.updateView(view);
                        }
                    }).start();
        }
    }
}
