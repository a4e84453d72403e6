package com.letv.tv.activity.playactivity.controllers.settings;

import android.content.res.Resources;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.core.player.LePlaySettingManager;

/**
 * Whether the player skips the video's opening and closing titles; kept as the player's default.
 */
public class SkipHeadAndTailSettings implements ISettingsValue {
    public static final SkipHeadAndTailSettings ON = new SkipHeadAndTailSettings(true);
    public static final SkipHeadAndTailSettings OFF = new SkipHeadAndTailSettings(false);

    private final boolean mSkip;

    private SkipHeadAndTailSettings(boolean skip) {
        mSkip = skip;
    }

    @Override
    public SettingKey getKey() {
        return SettingKey.SKIP_HEAD_AND_TAIL;
    }

    @Override
    public String getName(Resources resources) {
        return resources.getString(mSkip ? R.string.menu_skip_head_and_tail_on : R.string.menu_skip_head_and_tail_off);
    }

    @Override
    public int getPromptIcon() {
        return 0;
    }

    @Override
    public String toString() {
        return mSkip ? "ON" : "OFF";
    }

    public static final ISettingResolver skipHeadAndTailResolver = new ISettingResolver() {
        @Override
        public boolean isAvailable(ControllerManager manager) {
            return true;
        }

        @Override
        public ISettingsValue[] getAvailableValues(ControllerManager manager) {
            return new ISettingsValue[]{ON, OFF};
        }

        @Override
        public ISettingsValue load(ControllerManager manager) {
            return LePlaySettingManager.isSkipHeadAndTail() ? ON : OFF;
        }

        @Override
        public void save(ISettingsValue value) {
            if (value instanceof SkipHeadAndTailSettings) {
                LePlaySettingManager.setSkipHeadAndTail(((SkipHeadAndTailSettings) value).mSkip);
            }
        }
    };
}
