/*
 * Routes sound-effect playback, sound-effect release and the two audio-format support checks to
 * one of two backends. Each static method reads DeviceUtil.isLetvDevice on every call and forwards
 * its arguments unchanged to LetvMediaManager when the flag is true, or to ThirdMediaManager
 * otherwise, then returns that backend's result as is.
 */
package eui.tv;

import android.content.Context;

import eui.tv.letv.LetvMediaManager;
import eui.tv.third.ThirdMediaManager;

/**
 * 音效相关接口
 * @hide
 */
public class MediaManager {
    /**
     * 播放音效
     *
     * @param context 应用context
     * @param type    要播放的音效类型
     * @return true 表示成功
     */
    public static boolean playSoundEffect(final Context context, final int type) {
        // The flag is read on each call and not cached, and the same type value goes to whichever
        // backend is chosen.
        return (DeviceUtil.isLetvDevice) ? LetvMediaManager.playSoundEffect(context, type) :
                                                    ThirdMediaManager.playSoundEffect(context, type);
    }

    /**
     * 释放音效
     */
    public static void releaseSoundEffect() {
        if (DeviceUtil.isLetvDevice) {
            LetvMediaManager.releaseSoundEffect();
        } else {
            ThirdMediaManager.releaseSoundEffect();
        }
    }

    /**
     * 是否支持杜比
     *
     * @return true 支持，false 不支持
     */
    public static boolean isSupportDolby() {
        return (DeviceUtil.isLetvDevice) ? LetvMediaManager.isSupportDolby() : ThirdMediaManager.isSupportDolby();
    }

    /**
     * 是否支持dts
     *
     * @return true 支持，false 不支持
     */
    public static boolean isSupportDts() {
        return (DeviceUtil.isLetvDevice) ? LetvMediaManager.isSupportDts() : ThirdMediaManager.isSupportDts();
    }
}
