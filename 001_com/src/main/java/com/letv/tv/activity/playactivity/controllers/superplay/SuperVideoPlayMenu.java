/*
 * Settings menu for the super player that delegates to a lazily created VideoPlayMenu, so it
 * offers the same setting resolvers as ordinary video playback.
 */
package com.letv.tv.activity.playactivity.controllers.superplay;

import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.settings.BasePlayMenu;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingResolver;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.VideoPlayMenu;

import java.util.Map;

public class SuperVideoPlayMenu implements BasePlayMenu {
    private final IPlayingContext mPlayingContext;
    private BasePlayMenu mPlayMenu;

    public SuperVideoPlayMenu(IPlayingContext playingContext) {
        mPlayingContext = playingContext;
    }

    @Override
    public Map<SettingKey, ISettingResolver> getSettingItem() {
        return getPlayMenu().getSettingItem();
    }

    private BasePlayMenu getPlayMenu() {
        // Created on the first getSettingItem call and reused afterwards; each call still receives
        // a fresh map from VideoPlayMenu.
        if (mPlayMenu == null) {
            mPlayMenu = new VideoPlayMenu();
        }
        return mPlayMenu;
    }
}
