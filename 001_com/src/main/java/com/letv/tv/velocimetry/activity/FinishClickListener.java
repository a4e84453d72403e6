package com.letv.tv.velocimetry.activity;

import android.view.View;

import com.letv.tv.model.StreamCode;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * The result page's buttons: a clarity button saves that clarity and marks it; retry runs the
 * test again; exit closes the test and tells whoever opened it.
 */
class FinishClickListener implements View.OnClickListener {
    private final VelocimetryFinishActivity fragment;

    FinishClickListener(VelocimetryFinishActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.finishRetry) {
            // Retry replaces this page with a fresh test page and passes on the same callback, so
            // the opener is still told when the test finally closes.
            FragmentNavigator.showFragment(fragment.activity, ViewIds.fragmentContainer,
                    new VelocimetryActivity(fragment.result), null, false);
        } else if (id == ViewIds.finishExit) {
            FragmentNavigator.removeFragment(fragment.activity, fragment);
            // The opener may have given no callback.
            if (fragment.result != null) {
                fragment.result.onClose();
            }
        } else {
            StreamCode streamCode = null;
            if (id == ViewIds.finish1080p) {
                // Only the 1080p name is fixed text here; the other clarities take their names
                // from string resources.
                streamCode = VelocimetryFinishActivity.createStreamCode("1080P", "1080p6m");
            } else if (id == ViewIds.finish720p) {
                streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream720p), "720p");
            } else if (id == ViewIds.finish1300) {
                streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream1300), "1300");
            } else if (id == ViewIds.finish1000) {
                streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream1000), "1000");
            } else if (id == ViewIds.finish350) {
                streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream350), "350");
            }
            // A click on any other view leaves streamCode null and changes nothing.
            if (streamCode != null) {
                VelocimetryFinishActivity.saveClarity(streamCode);
                // Only one button is marked at a time: the previous one goes back to white before
                // the clicked one takes the mark color.
                if (fragment.focusedButton != null) {
                    fragment.focusedButton.setTextColor(0xFFFFFFFF);
                }
                // The cast holds only while every clarity id belongs to a Button.
                fragment.focusedButton = (android.widget.Button) v;
                fragment.focusedButton.setTextColor(0xFF5AC2FF);
                fragment.showToast(streamCode.getName());
            }
        }
    }
}
