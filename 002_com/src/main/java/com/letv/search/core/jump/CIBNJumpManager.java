package com.letv.search.core.jump;

import com.letv.core.util.StringUtils2;
import com.letv.search.core.bean.JumpBean;

/**
 * Plays an album of the CIBN source in its own app (cn.braletor.ott), at one episode; built like
 * WasuJumpManager.
 */
public class CIBNJumpManager {

	private static final String APP_PACKAGE_NAME = "cn.braletor.ott";
	private static final String APP_NAME = "CIBN";
	private static final int LAUNCH_MODE = 1;
	private static final String ALBUM_PLAY_ACTION = "android.intent.action.VIEW";
	private static final int IS_PARSE = 1;

	/**
	 * albumId is the album's id at the source, episode the 1-based episode to start with and
	 * videoId the episode's id at the source (empty when unknown).
	 */
	private static final String ALBUM_PLAY_PAGE = "{\"value\":{\"albumId\":\"%s\",\"episode\":\"%s\",\"videoId\":\"%s\"}}";

	public static final void jumpToAlbumPlayPage(final String albumId, final String albumName, final String episode,
			final String videoId) {
		JumpBean jump = new JumpBean();
		JumpBean.Extension extension = new JumpBean.Extension();
		extension.setAction(ALBUM_PLAY_ACTION);
		extension.setAppName(APP_NAME);
		extension.setAppPackageName(APP_PACKAGE_NAME);
		extension.setLaunchMode(LAUNCH_MODE);
		extension.setIsParse(IS_PARSE);
		extension.setVideoName(albumName);
		jump.setExtend(extension);
		// A null or empty videoId goes in as an empty string, not the text null. Ids go in
		// unescaped, so they must hold no quotes or backslashes.
		jump.setValue(String.format(ALBUM_PLAY_PAGE, albumId, episode, StringUtils2.isEmpty(videoId) ? "" : videoId));
		// Extras come from the value text, so the value must be set before this call.
		jump.parseExtras();
		// true: a missing or older CIBN app gets the install tip instead of the jump.
		BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
	}
}
