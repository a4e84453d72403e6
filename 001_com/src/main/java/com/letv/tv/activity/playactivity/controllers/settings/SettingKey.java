package com.letv.tv.activity.playactivity.controllers.settings;

import com.letv.tv.R;

/**
 * The player menu's settings, one column each in SettingsView, in this order; each with the icon
 * of its column and the icon shown while the column is selected.
 */
public enum SettingKey {
    /**
     * The declaration order is the menu's column order, because getAvailableKeys walks values() in
     * order; reordering these moves the columns.
     */
    STREAM_CODE(R.drawable.menu_icon_stream, R.drawable.menu_icon_stream_selected),
    SKIP_HEAD_AND_TAIL(R.drawable.menu_icon_skip, R.drawable.menu_icon_skip_selected),
    AUDIO_TRACK(R.drawable.menu_icon_audio_track, R.drawable.menu_icon_audio_track_selected),
    SUB_TITLE(R.drawable.menu_icon_subtitle, R.drawable.menu_icon_subtitle_selected),
    ASPECT_RATIO(R.drawable.menu_icon_aspect_ratio, R.drawable.menu_icon_aspect_ratio_selected),
    DANMAKU(R.drawable.menu_icon_danmaku, R.drawable.menu_icon_danmaku_selected);

    public final int icon;
    /**
     * Shown in place of icon while the column is selected.
     */
    public final int maskicon;

    SettingKey(int icon, int maskicon) {
        this.icon = icon;
        this.maskicon = maskicon;
    }
}
