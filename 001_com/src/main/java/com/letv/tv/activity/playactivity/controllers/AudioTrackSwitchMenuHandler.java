/*
 * Checks and applies audio track changes, and shows a tip toast at most once per playback. The
 * settings listener rejects an AUDIO_TRACK value whose audio id is not in the current play
 * response's track list; for accepted values it asks the playing context to switch tracks.
 * mTipShown is cleared when a new playback starts. It is set after the tip is shown on a prepare
 * where the AUDIO_TRACK setting is available.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.settings.AudioTrackSettings;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;

public class AudioTrackSwitchMenuHandler extends BaseController {

    @Override
    protected String getControllerName() {
        return "AudioTrackSwitchMenuHandler";
    }

    /**
     * Guards the tip toast; it is reset in onStartingNewPlayback and set in onPrePared.
     */
    private boolean mTipShown = false;
    private final ISettingsManager.OnSettingsChangedListener mSettingsChangeListener = new ISettingsManager.OnSettingsChangedListener() {
        @Override
        public void onValueIsSetting(ISettingsManager manager, ISettingsValue settings) {
            // do nothing
        }

        @Override
        public boolean onValueIsChanging(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            Logger.print("AudioTrackSwitchMenuHandler", "settings is changing from " + oldValue + " to " + value + " for "
                    + oldValue.getKey());
            if (value.getKey() == SettingKey.AUDIO_TRACK) {
                Logger.print("AudioTrackSwitchMenuHandler", "onValueIsChanging(): " + value + ", old value = " + oldValue);
                AudioTrackSettings settings = (AudioTrackSettings)value;
                IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
                // A linear scan comparing audio ids with equals. A selected id absent from the
                // list, or an empty list, ends the loop and returns false.
                for(AudioTrackDto audioTrack : playInfo.getPlayResponse().getAudioTrackList()){
                    if (settings.getTrack().getAudioId().equals(audioTrack.getAudioId())) {
                        return true;
                    }
                }
                return false; // invalid track id for current play resource
            }
            // Changes to any other key are allowed.
            return true;
        }

        @Override
        public void onValueChanged(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            if (value.getKey() == SettingKey.AUDIO_TRACK) {
                Logger.print("AudioTrackSwitchMenuHandler", "onValueChanged(): requesting IPlayingContext to switch track " + value);
                AudioTrackSettings settings = (AudioTrackSettings) value;
                // The switch goes through the playing context; this class keeps no track state of
                // its own.
                getPlayingContext().switchAudioTrack(settings.getTrack());
            }
        }
    };

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getControllerManager().getLocalService(ISettingsManager.class).addOnChangedListener(mSettingsChangeListener);
    }

    @Override
    public void onRelease() {
        ISettingsManager settingsManager = getControllerManager().getLocalService(ISettingsManager.class);
        settingsManager.removeOnChangedListener(mSettingsChangeListener);
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        mTipShown = false;
    }

    @Override
    public void onPrePared(boolean firstReady) {
        // Checked on every prepare, not only the first. A tip skipped because the setting was
        // unavailable can still appear on a later prepare of the same playback.
        if(!mTipShown && getControllerManager().getLocalService(ISettingsManager.class).isAvailable(SettingKey.AUDIO_TRACK)){
            getViewManager().showToast(getContext().getString(R.string.menu_audioTrack_tips),
                    Toast.LENGTH_LONG, R.layout.danmaku_hint_layout, R.id.tips_content);
            mTipShown = true;
        }
    }
}
