/*
 * Runs the network speed check screen. With a network it places VelocityCheckFragment in the
 * fragment container; without one it shows an error toast and closes. While that fragment fills
 * the container, releasing back or escape only shows a toast that the check is running. The focus
 * view is shown in onResume and hidden in onPause.
 */
package com.letv.tv.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;
import com.letv.tv.fragment.VelocityCheckFragment;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.view.LetvToast;

public class VelocityActivity extends LetvBackActvity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_velocity);
        showChecking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFocusView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.hideFocusView();
    }

    private void showChecking() {
        if (SystemUtil.isNetworkAvailable(this)) {
            FragmentUtils.replaceFragment(this, R.id.layout_fragments, new VelocityCheckFragment());
        } else {
            LetvToast.makeText(this, R.string.error_rwl001, Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            Fragment f = this.getVelocityFragment();
            // The instanceof test also rules out null; any other fragment, or none, lets the key
            // go to the default handling.
            if (f != null && f instanceof VelocityCheckFragment) {
                LetvToast.makeText(this, R.string.velocimetry_velocimetrying, Toast.LENGTH_SHORT).show();
                // Returning true keeps the event away from the superclass handling, so the key
                // cannot end the check.
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private Fragment getVelocityFragment() {
        FragmentManager fm = this.getFragmentManager();
        // Looks in the same container that showChecking fills.
        return fm.findFragmentById(R.id.layout_fragments);
    }
}
