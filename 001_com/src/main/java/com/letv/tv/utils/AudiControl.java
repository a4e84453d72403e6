/*
 * Steps the system audio stream down or up by five units, clamped to the range 0 to max, showing
 * the volume UI, and returns the resulting volume. A state other than 0 or 1 changes nothing and
 * returns the current volume. handlerAudioCurrent sets the volume to its own value, so the UI
 * appears with no change.
 */
package com.letv.tv.utils;

import android.media.AudioManager;

public class AudiControl {
	private static final int audionum = 5;

	public static int handlerAudio(AudioManager mAudioManager, int state) {
		int streamMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		int streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_SYSTEM);
		if (state == 0) {
			if (streamVolume < audionum) {
				streamVolume = 0;
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
						streamVolume, AudioManager.FLAG_SHOW_UI);
			} else {
				streamVolume -= audionum;
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
						streamVolume, AudioManager.FLAG_SHOW_UI);
			}

		} else if (state == 1) {
			// Example: max 15 and current 12 leave a gap of 3, which is under 5, so the volume
			// goes to 15 rather than 17.
			if (streamMaxVolume - streamVolume < audionum) {
				streamVolume = streamMaxVolume;
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
						streamMaxVolume, AudioManager.FLAG_SHOW_UI);
			} else {
				streamVolume += audionum;
				mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
						streamVolume, AudioManager.FLAG_SHOW_UI);
			}

		}
		return streamVolume;

	}

	public static int handlerAudioCurrent(AudioManager mAudioManager) {
		int streamMaxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		int streamVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_SYSTEM);
		mAudioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
				streamVolume, AudioManager.FLAG_SHOW_UI);
		return streamVolume;

	}

}
