/*
 * Creates the MediaPlayer for a given kind of video source by picking a player class from the
 * VIDEO_VIEW_TYPE value. Callers always get back a plain MediaPlayer reference, whatever the
 * concrete class is.
 */
package com.letv.playlib.media.proxy;

import android.media.MediaPlayer;

import com.letv.media.NativePlayer;
import com.letv.media.ffmpeg.FFMpegPlayer;
import com.letv.spo.mediaplayerex.MediaPlayerEx;

import java.util.Map;

public class TvPlayerProxy {
	public static final String STREAM_DOLBY_VISION = "dv";
	public static final String STREAM_3D = "3d";
	public static final String STREAM_OTHER = "other";
	public static String KEY_CLARITY = "clarity";
	public enum VIDEO_VIEW_TYPE {
		TYPE_FLV, TYPE_M3U8, TYPE_MP4, TYPE_TV;
	}

	/**
	 * Same as the two-argument form, with a null header map.
	 */
	public static MediaPlayer buildMediaPlayer(VIDEO_VIEW_TYPE viewType) {
		return buildMediaPlayer(viewType, null);
	}
	public static MediaPlayer buildMediaPlayer(VIDEO_VIEW_TYPE viewType, Map<String, String> header) {
		MediaPlayer player = null;
		switch (viewType) {
			case TYPE_MP4:
				MediaPlayerEx playerEx = MediaPlayerEx.Factory.newInstance(getExType(header));
				player = playerEx;
				break;
			case TYPE_FLV:
				player = new FFMpegPlayer();
				break;
			case TYPE_M3U8:
				player = new NativePlayer();
				break;
			// TYPE_TV and any other value fall back to the stock Android MediaPlayer.
			case TYPE_TV:
			default:
				player = new MediaPlayer();
				break;
		}
		return player;
	}

	private static int getExType(Map<String, String> header) {
		return 1;
	}
}
