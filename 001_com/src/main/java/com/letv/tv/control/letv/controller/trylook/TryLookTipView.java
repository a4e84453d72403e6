/*
 * Holds the two lines of the small-window trial tip, inflated from its layout to fill the parent.
 * updateTip sets the OK hint and the trial text together. hideTryLookTip blanks both texts but
 * leaves the view's own visibility unchanged.
 */
package com.letv.tv.control.letv.controller.trylook;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.control.R;

public class TryLookTipView extends RelativeLayout {
    private TextView playerSmallscreenTrylookTip;

    private TextView playerSmallscreenTrylookOkTip;

    public TryLookTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_trylook_tip, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        playerSmallscreenTrylookOkTip = (TextView) findViewById(
                R.id.player_smallscreen_trylook_ok_tip);
        playerSmallscreenTrylookTip = (TextView) findViewById(
                R.id.player_smallscreen_trylook_tip);
    }

    /**
     * Either argument may be empty; TryLookTipController passes an empty trial text during ads and
     * for non-trial videos.
     */
    public void updateTip(String okTip, String tip) {
        playerSmallscreenTrylookOkTip.setText(okTip);
        playerSmallscreenTrylookTip.setText(tip);
    }

    public void hideTryLookTip() {
        playerSmallscreenTrylookOkTip.setText("");
        playerSmallscreenTrylookTip.setText("");
    }
}
