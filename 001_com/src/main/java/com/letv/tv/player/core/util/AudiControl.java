/*
 * Steps the system audio stream volume down or up by a fixed five, or reshows its current level,
 * and brings up the platform volume panel each time through FLAG_SHOW_UI.
 */
package com.letv.tv.player.core.util;

import android.media.AudioManager;

/**
 * @describe 声音处理类
 */
public class AudiControl
{
    /**
     * @describe audio change voice num
     */
    private static final int audionum = 5;

    /**
     * @describe audio setting voice
     */
    public static int handlerAudio(AudioManager mAudioManager, int control)
    {
        // 目前使用的物理设备的最大音量和当前物理设备的音量(system)
        int device_max_volume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        int device_voice = mAudioManager
                .getStreamVolume(AudioManager.STREAM_SYSTEM);

        // 减少音量
        if (control == 0)
        {
            // Clamped at zero: a step down from volume 3 gives 0, while from 5 or more it
            // subtracts 5, so from 5 it also lands on 0.
            if (device_voice < audionum)
            {
                device_voice = 0;
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0,
                        AudioManager.FLAG_SHOW_UI);
            } else
            {
                device_voice = device_voice - audionum;
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                        device_voice, AudioManager.FLAG_SHOW_UI);
            }
        } else if (control == 1)
        {
            // Clamped at the maximum: with a max of 15 and a volume of 12, 15 − 12 = 3 < 5, so the
            // volume becomes 15 rather than 17.
            if (device_max_volume - device_voice < audionum)
            {
                device_voice = device_max_volume;
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                        device_max_volume, AudioManager.FLAG_SHOW_UI);
            } else
            {
                device_voice = device_voice + audionum;
                mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                        device_voice, AudioManager.FLAG_SHOW_UI);
            }
        }

        // Any control other than 0 or 1 changes nothing and just returns the current volume.
        return device_voice;
    }
    
	/**
	 * @describe audio setting voice
	 */
	public static int handlerAudioCurrent(AudioManager mAudioManager) {
		// 目前使用的物理设备的最大音量和当前物理设备的音量(system)
		int device_max_volume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		// Setting the volume to its present value leaves it unchanged but brings up the volume
		// panel.
		int device_voice = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		// 以当前音量重新设置一次并显示音量界面
		mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, device_voice,
				AudioManager.FLAG_SHOW_UI);
		return device_voice;
	}
}
