/*
 * Represents one subtitle entry from the play response as a setting value and supplies the
 * resolver that lists distinct named subtitles, restores the user's last choice and saves a new
 * one. The choice is kept in shared preferences as the subtitle's name only, so load matches
 * entries by name against the current response and falls back to the response's default subtitle.
 * Equality is also by name, which is how the resolver drops duplicate entries.
 */
package com.letv.tv.activity.playactivity.controllers.settings;

import android.content.res.Resources;
import android.text.TextUtils;

import com.letv.core.utils.AppConfig;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.sdk.component.model.PromptDto;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕的各种设置
 */
public class SubtitleSettings implements ISettingsValue {
    /**
     * Expected non-null, since getName, equals and toString read its name without a check.
     */
    private final PromptDto mSubtitle;

    public SubtitleSettings(PromptDto subtitle) {
        mSubtitle = subtitle;
    }

    @Override
    public String getName(Resources resources) {
        return mSubtitle.getName();
    }

    @Override
    public int getPromptIcon() {
        return 0;
    }

    @Override
    public SettingKey getKey() {
        return SettingKey.SUB_TITLE;
    }

    public PromptDto getSubtitle() {
        return mSubtitle;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SubtitleSettings) {
            SubtitleSettings another = (SubtitleSettings) o;
            // Entries with equal names count as the same subtitle regardless of other fields;
            // getAvailableValues relies on this through contains to drop repeats.
            return mSubtitle.getName().equals(another.getSubtitle().getName());
        }
        return false;
    }

    @Override
    public String toString() {
        return mSubtitle.getName();
    }

    static final ISettingResolver SUBTITLE_RESOLVER = new ISettingResolver() {
        // Preference key holding the name of the last chosen subtitle; an empty string means no
        // saved choice.
        private static final String KEY_SUBTITLE_NAME = "key_subtitle_name";

        @Override
        public boolean isAvailable(ControllerManager manager) {
            // Needs the app-level audio track and subtitle switch on and at least one usable named
            // subtitle.
            return AppConfig.isSupportAudioTrackSubtitle() && getAvailableValues(manager).length >= 1;
        }

        @Override
        public ISettingsValue[] getAvailableValues(ControllerManager manager) {
            List<PromptDto> subtitle = manager.getPlayingContext().getPlayInfo().getPlayResponse()
                    .getSubTitle();
            ISettingsValue[] values;
            if (subtitle != null && subtitle.size() != 0) {
                List<SubtitleSettings> result = new ArrayList<>();
                for (PromptDto item : subtitle) {
                    // Null entries and entries with empty names are skipped, and a repeated name
                    // keeps only its first entry; for example [zh, null, zh, en] yields [zh, en].
                    if (item != null) {
                        SubtitleSettings settings = new SubtitleSettings(item);
                        if (!TextUtils.isEmpty(item.getName()) && !result.contains(settings)) {
                            result.add(settings);
                        }
                    }
                }
                values = new ISettingsValue[result.size()];
                result.toArray(values);
            } else {
                values = new ISettingsValue[0];
            }
            return values;
        }

        @Override
        public ISettingsValue load(ControllerManager manager) {
            PromptDto subtitle = null;
            // Reads the saved name and takes the first entry in the current response whose name
            // equals it.
            String subtitleName = SharedPreferencesManager.getString(KEY_SUBTITLE_NAME, "");
            if (!TextUtils.isEmpty(subtitleName)) {
                for (PromptDto item : manager.getPlayingContext().getPlayInfo().getPlayResponse()
                        .getSubTitle()) {
                    if (item != null
                            && !TextUtils.isEmpty(item.getName())
                            && subtitleName.equals(item.getName())) {
                        subtitle = item;
                        break;
                    }
                }
            }
            // When nothing was saved or the saved name is absent from this video, the response's
            // default subtitle is used; if that is null too, no value is loaded.
            if (subtitle == null) {
                subtitle = manager.getPlayingContext().getPlayInfo().getPlayResponse()
                        .getDefaultSubTitle();
            }
            return (subtitle != null) ? new SubtitleSettings(subtitle) : null;
        }

        @Override
        public void save(ISettingsValue value) {
            // The key is checked before the cast, so a value from another setting fails with a
            // message naming the value instead of a cast error.
            if (value.getKey() != SettingKey.SUB_TITLE) {
                throw new RuntimeException("Not supported value for subtitle: " + value);
            }
            SubtitleSettings subtitleSettings = (SubtitleSettings) value;
            if (subtitleSettings.getSubtitle() != null) {
                SharedPreferencesManager.putString(KEY_SUBTITLE_NAME, subtitleSettings
                        .getSubtitle().getName());
            } else {
                // Writing an empty name clears the saved choice, so the next load falls back to
                // the default subtitle.
                SharedPreferencesManager.putString(KEY_SUBTITLE_NAME, "");
            }
        }
    };
}
