/*
 * Chooses how the video is scaled whenever its size changes. A windowed player always uses
 * automatic adjustment, while a fullscreen player uses the aspect ratio saved in the settings
 * service. The chosen type is then applied to the playing context.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.media.MediaPlayer;

import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.AspectRatioMenuHandler;
import com.letv.tv.activity.playactivity.controllers.settings.AspectRatioSettings;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;

/**
 * Used for handling video size changing and adjust playing context video rendering.
 */
public class DetailAspectRatioHandler extends AspectRatioMenuHandler {

    /**
     * Keeps the last chosen type between calls, starting from automatic. If reading the saved
     * setting throws, the previous value is applied again.
     */
    private PlayControlInterface.AdjustType slefAdjustType = PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO ;

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
    if(!getViewManager().isPlayerWindowFullscreen()){
        slefAdjustType = PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO;
    }else{
        try {
            slefAdjustType = ((AspectRatioSettings) getControllerManager().getLocalService(ISettingsManager.class).getPersistedValue(SettingKey.ASPECT_RATIO)).getType();
        } catch (Exception e) {
        }
    }
        getPlayingContext().adjust(slefAdjustType);
    }
}
