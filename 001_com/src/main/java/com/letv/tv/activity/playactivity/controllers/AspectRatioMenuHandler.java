/*
 * Applies the aspect-ratio setting to the player. On init it registers a settings listener with
 * the ISettingsManager local service, and on release it removes it. The listener accepts every
 * change and, for the ASPECT_RATIO key, passes the new AdjustType to the playing context. Each
 * video size change reapplies the currently stored setting, so the chosen ratio holds when the
 * dimensions change.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.media.MediaPlayer;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.settings.AspectRatioSettings;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsValue;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;

public class AspectRatioMenuHandler extends BaseController {

    private final ISettingsManager.OnSettingsChangedListener mSettingsChangedListener = new ISettingsManager.OnSettingsChangedListener() {
        @Override
        public void onValueIsSetting(ISettingsManager manager, ISettingsValue settings) {
            // do nothing
        }

        @Override
        public boolean onValueIsChanging(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            // Never vetoes a change, whatever the key.
            return true;
        }

        @Override
        public void onValueChanged(ISettingsManager manager, ISettingsValue value, ISettingsValue oldValue) {
            if(value.getKey() == SettingKey.ASPECT_RATIO){
                // The cast relies on ASPECT_RATIO values being AspectRatioSettings instances.
                PlayControlInterface.AdjustType type = ((AspectRatioSettings) value).getType();
                getPlayingContext().adjust(type);
            }
        }
    };

    @Override
    protected String getControllerName() {
        return "AspectRatioMenuHandler";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getControllerManager().getLocalService(ISettingsManager.class).addOnChangedListener(mSettingsChangedListener);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getControllerManager().getLocalService(ISettingsManager.class).removeOnChangedListener(mSettingsChangedListener);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        ISettingsManager settingManager = getControllerManager().getLocalService(ISettingsManager.class);
        // Reads the value from the settings manager at the moment of the size change, so the
        // latest choice is the one reapplied.
        AspectRatioSettings setting = (AspectRatioSettings) settingManager.get(SettingKey.ASPECT_RATIO);
        PlayControlInterface.AdjustType type = setting.getType();
        getPlayingContext().adjust(type);
    }
}
