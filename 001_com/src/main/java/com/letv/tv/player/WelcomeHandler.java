package com.letv.tv.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;
import com.letv.tv.utils.LoginUtils;

/**
 * The welcome screen's steps: 2 the next advert, 3 the start's data is in (play what the screen
 * was started with, or the guide, or home), 4 the data could not be had (the 003 notice, then the
 * player ends), 9 the guide is over (the player ends, home is shown).
 */
class WelcomeHandler extends Handler {
    static final int NEXT_AD = 2;
    static final int DATA_READY = 3;
    static final int LOAD_ERROR = 4;
    static final int GUIDE_OVER = 9;
    private final WelcomeActivity fragment;

    WelcomeHandler(WelcomeActivity fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.destroyed || fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
        case NEXT_AD:
            if (fragment.adFiles.size() > 1) {
                WelcomeActivity.showNextAd(fragment);
            }
            break;
        case DATA_READY:
            removeMessages(LOAD_ERROR);
            removeMessages(NEXT_AD);
            WelcomeActivity.startNotifyService(fragment);
            WelcomeActivity.startSyncHistoryService(fragment);
            Bundle extras = fragment.extras;
            if (extras != null && extras.getString("PLAY_LESO_VID") != null) {
                WelcomeActivity.playLesoVideo(fragment);
            } else if (extras != null && extras.getBoolean("isfromdownload")) {
                WelcomeActivity.playDownload(fragment);
            } else if (extras != null && extras.containsKey("play_model")) {
                WelcomeActivity.playOrFinish(fragment, (PlayActivity) fragment.activity);
            } else if (fragment.isExternal) {
                WelcomeActivity.playFromIntent(fragment);
            } else if (LoginUtils.isFirstOpen()) {
                WelcomeActivity.loadGuideImages(fragment);
            } else {
                fragment.onScrollOver();
            }
            break;
        case LOAD_ERROR:
            ToastUtils.makeText(fragment.activity, R.string.welcome_load_error, Toast.LENGTH_LONG).show();
            fragment.activity.finish();
            break;
        case GUIDE_OVER:
            fragment.activity.finish();
            break;
        default:
            break;
        }
    }
}
