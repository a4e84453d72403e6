package com.letv.tv.activity.playactivity.controllers.settings;

import android.content.res.Resources;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;

/**
 * The picture's aspect ratio (auto, 4:3, 16:9); the choice is kept as the player's default.
 */
public class AspectRatioSettings implements ISettingsValue {
    private final LeAdjustType mType;

    /**
     * The only instances. load() returns one of them, and SettingsManager.set compares with
     * equals(), which here is identity, so the same objects must always come back.
     */
    private static final AspectRatioSettings[] VALUES = {
            new AspectRatioSettings(LeAdjustType.ADJUST_AUTO),
            new AspectRatioSettings(LeAdjustType.ADJUST_4X3),
            new AspectRatioSettings(LeAdjustType.ADJUST_16X9)};

    private AspectRatioSettings(LeAdjustType type) {
        mType = type;
    }

    @Override
    public SettingKey getKey() {
        return SettingKey.ASPECT_RATIO;
    }

    @Override
    public String getName(Resources resources) {
        return mType.getShowName();
    }

    @Override
    public int getPromptIcon() {
        return 0;
    }

    /** The player's adjust type of the same number. */
    public PlayControlInterface.AdjustType getType() {
        // Matches the player's adjust type by number, not by name; if no number matches, the
        // result is auto.
        for (PlayControlInterface.AdjustType type : PlayControlInterface.AdjustType.values()) {
            if (type.getType() == mType.getType()) {
                return type;
            }
        }
        return PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO;
    }

    @Override
    public String toString() {
        return mType.name();
    }

    public static final ISettingResolver RESOLVER = new ISettingResolver() {
        @Override
        public boolean isAvailable(ControllerManager manager) {
            return true;
        }

        @Override
        public ISettingsValue[] getAvailableValues(ControllerManager manager) {
            // A copy, so a caller that changes the array cannot change the shared one.
            return VALUES.clone();
        }

        @Override
        public ISettingsValue load(ControllerManager manager) {
            LeAdjustType type = LePlaySettingManager.getDefAdjustType();
            for (AspectRatioSettings value : VALUES) {
                if (value.mType == type) {
                    return value;
                }
            }
            // A kept type that is not among the three falls back to auto.
            return VALUES[0];
        }

        @Override
        public void save(ISettingsValue value) {
            // Values of other settings are ignored.
            if (value instanceof AspectRatioSettings) {
                LePlaySettingManager.setDefAdjustType(((AspectRatioSettings) value).mType);
            }
        }
    };
}
