/*
 * Scales a view up when it gains focus and back to 1 when it loses focus, and records the last
 * enlarged view in one static field shared by all callers. The focus-in variants scale the view,
 * raise it, redraw its parent, pass it to FocusViewUtil and then record it; focus-out resets the
 * scale and clears the record.
 */
package com.letv.tv.detail.util;

import android.view.View;

import com.letv.core.utils.FocusViewUtil;

public class LargeFocusUtil {
    private static final float DEAFULT_SCALE_RATE = 1.085f;

    /**
     * Shared by every caller: each focus-in sets it, and any focus-out clears it, whichever view
     * that call receives.
     */
    private static View curEnlargeView = null;

    public static View getCurEnlargeView() {
        return curEnlargeView;
    }

    public static void setCurEnlargeView(View view) {
        curEnlargeView = view;
    }
    /**
     * 当前项目默认放大比率为1.085
     */
    public static void playAnimationFocusIn(View scaleableView) {

        scaleableView.setScaleX(DEAFULT_SCALE_RATE);
        scaleableView.setScaleY(DEAFULT_SCALE_RATE);
        // bringToFront moves the view to the top of its siblings so the enlarged view draws over
        // them; the parent invalidate that follows repaints them in the new order.
        scaleableView.bringToFront();

        if(scaleableView.getParent() instanceof View){
            ((View)scaleableView.getParent()).invalidate();
        }
        FocusViewUtil.updateView(scaleableView);
        setCurEnlargeView(scaleableView);
    }

    /**
     * @param scaleRate  放大的比率
     */
    public static void playAnimationFocusIn(View scaleableView, float scaleRate) {

        scaleableView.setScaleX(scaleRate);
        scaleableView.setScaleY(scaleRate);
        scaleableView.bringToFront();

        if(scaleableView.getParent() instanceof View){
            ((View)scaleableView.getParent()).invalidate();
        }
        FocusViewUtil.updateView(scaleableView);
        setCurEnlargeView(scaleableView);
    }

    public static void playAnimationFocusOut(View scaleableView) {
        scaleableView.setScaleX(1f);
        scaleableView.setScaleY(1f);
        setCurEnlargeView(null);
    }

    public static void playAnimationFocusInOrOut(View scaleableView, boolean hasFocus) {
        if (hasFocus) {
            playAnimationFocusIn(scaleableView);
        } else {
            playAnimationFocusOut(scaleableView);
        }
    }
}
