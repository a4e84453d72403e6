/*
 * Requests lasting audio focus for the music stream when the controller initializes, and abandons
 * it on release. The same listener is used for both calls. Focus changes drive the player volume:
 * a full gain sets both channels to 1, and a full loss mutes both to 0. Transient changes are only
 * logged.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Context;
import android.media.AudioManager;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

/**
 * use for audio focus.
 */
public class AudioFocusController extends BaseController {

    @Override
    protected String getControllerName() {
        return "AudioFocusController";
    }

    private AudioManager mAudioManager;

    private final AudioManager.OnAudioFocusChangeListener mListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.print("AudioFocusController", "onAudioFocusChange: focusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: // gain
                    Logger.print("AudioFocusController", "onAudioFocusChange: focus gain");
                    getPlayingContext().setVolume(1F, 1F);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: // loss
                    Logger.print("AudioFocusController", "onAudioFocusChange: focus loss");
                    getPlayingContext().setVolume(0F, 0F);
                    break;
                // Transient changes leave the volume as it was; only a later full gain or loss
                // changes it.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // transient focus
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    Logger.print("AudioFocusController", "onAudioFocusChange: focus other");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // The AudioManager comes from the application context. If it is null, no focus is
        // requested and release skips abandoning.
        mAudioManager = ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        if(mAudioManager != null) {
            mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mListener);
        }
    }
}
