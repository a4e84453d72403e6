package com.letv.tv.activity.playactivity.controllers.settings;

import android.content.res.Resources;

import com.letv.core.utils.AppConfig;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One audio track of what is playing. The choice holds for this play only: the play answer's default
 * track is taken again for the next video.
 */
public class AudioTrackSettings implements ISettingsValue {
    private final AudioTrackDto mTrack;

    public AudioTrackSettings(AudioTrackDto track) {
        mTrack = track;
    }

    @Override
    public SettingKey getKey() {
        return SettingKey.AUDIO_TRACK;
    }

    @Override
    public String getName(Resources resources) {
        return mTrack.getAudioName();
    }

    @Override
    public int getPromptIcon() {
        return 0;
    }

    public AudioTrackDto getTrack() {
        return mTrack;
    }

    /** Tracks compare by id. */
    @Override
    public boolean equals(Object o) {
        // Tracks are equal by audio id. A track with a null id equals nothing, not even itself.
        return o instanceof AudioTrackSettings && mTrack.getAudioId() != null
                && mTrack.getAudioId().equals(((AudioTrackSettings) o).mTrack.getAudioId());
    }

    @Override
    public int hashCode() {
        return mTrack.getAudioId() == null ? 0 : mTrack.getAudioId().hashCode();
    }

    @Override
    public String toString() {
        return mTrack.getAudioName() + "(" + mTrack.getAudioId() + ")";
    }

    public static final ISettingResolver audioTrackResolver = new ISettingResolver() {
        @Override
        public boolean isAvailable(ControllerManager manager) {
            // Shown only for two or more distinct tracks, since a single track offers no choice.
            return AppConfig.isSupportAudioTrackSubtitle() && getAvailableValues(manager).length > 1;
        }

        @Override
        public ISettingsValue[] getAvailableValues(ControllerManager manager) {
            VideoPlayResponse response = manager.getPlayingContext().getPlayInfo().getPlayResponse();
            List<AudioTrackSettings> result = new ArrayList<>();
            if (response != null && response.getAudioTrackList() != null) {
                for (AudioTrackDto track : response.getAudioTrackList()) {
                    // Tracks without an id are skipped: they could never compare equal.
                    if (track != null && track.getAudioId() != null) {
                        AudioTrackSettings settings = new AudioTrackSettings(track);
                        // A repeated id keeps only its first track.
                        if (!result.contains(settings)) {
                            result.add(settings);
                        }
                    }
                }
            }
            return result.toArray(new ISettingsValue[result.size()]);
        }

        @Override
        public ISettingsValue load(ControllerManager manager) {
            VideoPlayResponse response = manager.getPlayingContext().getPlayInfo().getPlayResponse();
            if (response == null || response.getDefaultAudioTrack() == null) {
                // Null when there is no play answer or it names no default track, and then
                // SettingsManager.get also returns null.
                return null;
            }
            // A new object on each load; equality by id lets set() treat the same track as
            // unchanged.
            return new AudioTrackSettings(response.getDefaultAudioTrack());
        }

        @Override
        public void save(ISettingsValue value) {
        }
    };
}
