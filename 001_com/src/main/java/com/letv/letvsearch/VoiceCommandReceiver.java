package com.letv.letvsearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The remote's voice key: "com.letv.start.voice" starts the page's recognizer and
 * "com.letv.stop.voice" stops it, while the page has voice search on.
 */
class VoiceCommandReceiver extends BroadcastReceiver {
    private final BaseFragment fragment;

    VoiceCommandReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Voice is switched on or off for every page at once. Until this page has a recognizer,
        // the key is ignored.
        if (!BaseFragment.sVoiceEnabled || fragment.voiceRecognizer == null) {
            return;
        }
        // Any other action is left alone.
        if ("com.letv.start.voice".equals(intent.getAction())) {
            fragment.voiceRecognizer.start();
        } else if ("com.letv.stop.voice".equals(intent.getAction())) {
            fragment.voiceRecognizer.stop();
        }
    }
}
