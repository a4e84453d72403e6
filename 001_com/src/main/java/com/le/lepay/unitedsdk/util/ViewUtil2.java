/*
 * Scales views; setScale also raises the view above its siblings and redraws its parent so an
 * enlarged view draws over its neighbours.
 */
package com.le.lepay.unitedsdk.util;

import android.view.View;

public class ViewUtil2 {
    public static void resetScale(View view) {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    public static void setScale(View view, float scaleX, float scaleY) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
    }
}
