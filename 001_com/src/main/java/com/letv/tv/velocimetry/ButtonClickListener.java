package com.letv.tv.velocimetry;

import android.view.View;

import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * The done page: the clarity row opens the clarity page, the background video row turns the
 * background video on or off, the first button leaves the speed test, the second runs it again.
 */
class ButtonClickListener implements View.OnClickListener {
    private final SuperTVVelocimetryFinishedFragment fragment;

    ButtonClickListener(SuperTVVelocimetryFinishedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fragment's fields; any other view does
        // nothing.
        if (v == fragment.qingxiduLayout) {
            FragmentNavigator.switchFragment(fragment.activity, fragment,
                    new QingxiduSetting(new QingxiduResultHandler(fragment.activity)), null);
        } else if (v == fragment.beijingLayout) {
            // The saved state flips the current one, and the label shows the new state.
            boolean play = !LetvApp.isCurrentPlay(fragment.activity);
            LetvApp.saveNextPlay(fragment.activity, play);
            fragment.bgVideoContentView.setText(play ? R.string.velocimetry_finished_open_bg_video
                    : R.string.velocimetry_finished_close_bg_video);
        } else if (v == fragment.gotoLetvButton) {
            // Leaving removes the speed test fragments, found by the measuring page's name.
            FragmentNavigator.removeFragments(fragment.activity, SuperTVVelocimetryFragment.class.getName());
        } else if (v == fragment.repeatButton) {
            // Running again swaps the done page for the measuring page.
            FragmentNavigator.switchByName(fragment.activity, SuperTVVelocimetryFragment.class.getName(),
                    SuperTVVelocimetryFinishedFragment.class.getName());
        }
    }
}
