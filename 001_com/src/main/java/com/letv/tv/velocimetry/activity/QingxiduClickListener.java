package com.letv.tv.velocimetry.activity;

import android.view.View;

import com.letv.tv.model.StreamCode;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * The clarity page's buttons: the picked clarity is saved, its name kept for the listener, and
 * the page closes.
 */
class QingxiduClickListener implements View.OnClickListener {
    private final QingxiduSetting fragment;

    QingxiduClickListener(QingxiduSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        StreamCode streamCode;
        if (id == ViewIds.qingxidu1080p) {
            // Unlike the result page, the 1080p name here comes from the string resources.
            streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream1080p), "1080p6m");
        } else if (id == ViewIds.qingxidu720p) {
            streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream720p), "720p");
        } else if (id == ViewIds.qingxidu1300) {
            streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream1300), "1300");
        } else if (id == ViewIds.qingxidu1000) {
            streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream1000), "1000");
        } else {
            streamCode = VelocimetryFinishActivity.createStreamCode(fragment.getString(ResString.stream350), "350");
        }
        VelocimetryFinishActivity.saveClarity(streamCode);
        // The static field keeps the pick beyond this page's life.
        QingxiduSetting.currentStreamCode = streamCode;
        fragment.lastStreamName = streamCode.getName();
        // The page closes on every click, after the pick is saved and its name kept.
        FragmentNavigator.removeFragment(fragment.activity, fragment);
    }
}
