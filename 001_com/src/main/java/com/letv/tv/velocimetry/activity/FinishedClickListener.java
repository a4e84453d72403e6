package com.letv.tv.velocimetry.activity;

import android.view.View;

import com.letv.tv.LetvApp;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * The done page: the clarity row opens the clarity page over it, the background video row turns
 * the background video on or off, the first button closes the test, the second runs it again.
 */
class FinishedClickListener implements View.OnClickListener {
    private final VelocimetryFinishedActivity fragment;

    FinishedClickListener(VelocimetryFinishedActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.finishedFirstLayout) {
            // Added over this page, not in its place, so this page stays and can take the focus
            // back when the clarity page closes.
            FragmentUtils.startFragmentByAdd(fragment.activity, ViewIds.fragmentContainer,
                    new QingxiduSetting(new SettingsListener() {
                        @Override
                        public void onSettingFinished(String streamName) {
                            // back on this page: the focus returns to the clarity row
                            if (fragment.isAdded()) {
                                // Only while this page is still added; otherwise its views are off
                                // the screen.
                                fragment.layoutFirst.requestFocus();
                            }
                        }
                    }), null);
        } else if (id == ViewIds.finishedSecondLayout) {
            // A toggle: the opposite of the current setting is saved.
            LetvApp.saveNextPlay(fragment.activity, !LetvApp.isCurrentPlay(fragment.activity));
        } else if (id == ViewIds.finishedButton1) {
            // The opener may have given no callback.
            FragmentNavigator.removeFragment(fragment.activity, fragment);
            if (fragment.result != null) {
                fragment.result.onClose();
            }
        } else if (id == ViewIds.finishedButton2) {
            // Retry keeps the same callback, so the opener still hears onClose after the new test.
            FragmentNavigator.showFragment(fragment.activity, ViewIds.fragmentContainer,
                    new VelocimetryActivity(fragment.result), null, false);
        }
    }
}
