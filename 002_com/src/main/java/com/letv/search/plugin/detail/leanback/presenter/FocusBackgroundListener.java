/*
 * Tracks focus on the header pay button: it swaps the background between the activity's static VIP
 * and focus drawables, records focus in isLepayVisible for ButtonSwitchHandler, starts or halts
 * the button-swap cycle, and posts a SelectionHolder with the focus flag on the default EventBus.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.detail.leanback.activity.LeanBackDetailActivity;
import com.letv.search.plugin.detail.leanback.data.SelectionHolder;

import org.greenrobot.eventbus.EventBus;

final class FocusBackgroundListener implements View.OnFocusChangeListener {

    final DetailHeaderPresenter owner;

    FocusBackgroundListener(DetailHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {

        if (!hasFocus) {
            v.setBackgroundDrawable(LeanBackDetailActivity.vipButtonBackground);
        } else {
            v.setBackgroundDrawable(LeanBackDetailActivity.focusButtonBackground);
        }

        owner.isLepayVisible = hasFocus;

        // Losing focus restarts the cycle only once the time text has been shown; in every other
        // case the pending message 200 is cleared.
        if (!owner.isLepayVisible && owner.isLepayTimeShown) {
            owner.scheduleHide();
        } else {
            owner.handler.removeMessages(200);
        }

        EventBus.getDefault().post(new SelectionHolder(hasFocus));

    }
}
