package com.letv.tv.velocimetry.activity;

import android.view.View;

/**
 * The result page's focus mark: the focused control grows a little.
 */
class FinishFocusListener implements View.OnFocusChangeListener {
    FinishFocusListener(VelocimetryFinishActivity fragment) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scales about the view's pivot, by default its center; 1.0 restores the normal size.
        float scale = hasFocus ? 1.1f : 1.0f;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
