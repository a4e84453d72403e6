package com.letv.tv.player;

import android.widget.Toast;

import com.letv.core.widget.ToastUtils;

/**
 * A step of the welcome screen went wrong (an advert's copy, the live channels): the viewer is told.
 */
class ErrorTask implements Runnable {
    private final WelcomeActivity fragment;

    ErrorTask(WelcomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.destroyed && fragment.activity != null) {
            ToastUtils.makeText(fragment.activity, R.string.welcome_error, Toast.LENGTH_SHORT).show();
        }
    }
}
