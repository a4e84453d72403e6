package com.letv.tv.velocimetry;

import android.app.Activity;
import android.text.TextUtils;

import com.letv.tv.velocimetry.activity.StreamCodeStore;

/**
 * What the done page does with the clarity picked on the clarity page: the user is told which
 * one now plays (nothing when none was picked).
 */
class QingxiduResultHandler implements QingxiduCallback {
    private final Activity activity;

    QingxiduResultHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onQingxiduSelected(String name) {
        // No tip shows without an activity or a name, so closing without a pick stays silent.
        if (activity != null && !TextUtils.isEmpty(name)) {
            StreamCodeStore.showTip(activity, name);
        }
    }
}
