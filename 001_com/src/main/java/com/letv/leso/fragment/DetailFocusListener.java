package com.letv.leso.fragment;

import android.view.View;

import com.letv.tv.detail.util.LargeFocusUtil;

/**
 * The detail tab's buttons grow while they hold the focus.
 */
final class DetailFocusListener implements View.OnFocusChangeListener {

    /**
     * The fragment is not kept, so one listener can serve every button.
     */
    DetailFocusListener(DetailFragment fragment) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LargeFocusUtil.playAnimationFocusInOrOut(v, hasFocus);
    }
}
