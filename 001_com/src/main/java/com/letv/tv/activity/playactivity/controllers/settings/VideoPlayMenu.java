/*
 * Builds the settings menu for ordinary video playback by mapping each setting key to its
 * resolver: skip head and tail, stream, audio track, subtitle and aspect ratio.
 */
package com.letv.tv.activity.playactivity.controllers.settings;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayMenu implements BasePlayMenu {
    @Override
    public Map<SettingKey, ISettingResolver> getSettingItem() {
        // A new HashMap on each call, so callers may change it freely, and its iteration order is
        // not the insertion order.
        Map<SettingKey, ISettingResolver> settingItemMap = new HashMap<>();
        settingItemMap.put(SettingKey.SKIP_HEAD_AND_TAIL,
                SkipHeadAndTailSettings.skipHeadAndTailResolver);
        settingItemMap.put(SettingKey.STREAM_CODE, StreamCodeSettings.VIDEO_RESOLVER);
        settingItemMap.put(SettingKey.AUDIO_TRACK, AudioTrackSettings.audioTrackResolver);
        settingItemMap.put(SettingKey.SUB_TITLE, SubtitleSettings.SUBTITLE_RESOLVER);
        settingItemMap.put(SettingKey.ASPECT_RATIO, AspectRatioSettings.RESOLVER);
        return settingItemMap;
    }
}
