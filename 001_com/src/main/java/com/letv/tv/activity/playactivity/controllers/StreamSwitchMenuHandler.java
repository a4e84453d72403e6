package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.StreamCodeSettings;

/**
 * Switches the playing video to the stream chosen in the settings menu, when the stream is one of
 * the current video's (the menu's counterpart of AudioTrackSwitchMenuHandler).
 */
public class StreamSwitchMenuHandler extends BaseController {

    @Override
    protected String getControllerName() {
        return "StreamSwitchMenuHandler";
    }

    private final ISettingsManager.OnSettingsChangedListener mSettingsChangeListener = new ISettingsManager.OnSettingsChangedListener() {
        @Override
        public void onValueIsSetting(ISettingsManager manager, ISettingsValue value) {
        }

        @Override
        public boolean onValueIsChanging(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            if (value.getKey() == SettingKey.STREAM_CODE) {
                // A stream that the current video doesn't offer is refused.
                for (ISettingsValue available : manager.getAvailableValues(SettingKey.STREAM_CODE)) {
                    if (available.equals(value)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public void onValueChanged(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            if (value.getKey() == SettingKey.STREAM_CODE) {
                BaseStreamInfo stream = ((StreamCodeSettings) value).getStreamCode();
                Logger.print("StreamSwitchMenuHandler", "switching stream to " + value);
                getPlayingContext().switchStream(stream);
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
        getControllerManager().getLocalService(ISettingsManager.class).removeOnChangedListener(mSettingsChangeListener);
        super.onRelease();
    }
}
