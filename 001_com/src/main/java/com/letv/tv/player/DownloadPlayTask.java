package com.letv.tv.player;

import android.content.Intent;

import com.letv.tv.model.PlayModel;
import com.letv.tv.player.util.FragmentNavigator;

/**
 * A downloaded video: the welcome screen closes and the player plays it.
 */
class DownloadPlayTask implements Runnable {
    private final WelcomeActivity fragment;
    private final PlayModel model;

    DownloadPlayTask(WelcomeActivity fragment, PlayModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        // The welcome fragment is removed before play starts. The cast below requires its activity
        // to be a PlayActivity.
        FragmentNavigator.removeFragment(fragment.activity, fragment);
        Intent intent = new Intent();
        intent.putExtra("play_model", model);
        intent.putExtra("is_live_play", false);
        ((PlayActivity) fragment.activity).startPlay(intent);
    }
}
