/*
 * Sends a JSON jump to the external player's playback page through BurrowUtils. The two-argument
 * overload delegates with a null video name. The three-argument one fills the extension with
 * action, app name, package, launch mode, parse flag, minimum version code and video name. It then
 * formats the jump id and play part id into the payload, builds the extras and sends the intent.
 */
package com.letv.search.core.jump;

import com.letv.search.core.bean.JumpBean;

public class MgTVJumpManager {

	private final static String APP_PACKAGE_NAME = "com.hunantv.license";
	private static final String APP_NAME = "芒果TV";
	private static final int MIN_VERSION_CODE = 45106;
	/**
	 * jumpKind is fixed at "1"; jumpId and playpartId are inserted as given into %1$s and %2$s.
	 */
	private static final String VIDEO_PLAY_PAGE = "{\"value\":{\"cmd_ex\":\"mgtv_jump\",\"jumpKind\":\"1\",\"jumpId\":\"%1$s\",\"playpartId\":\"%2$s\"}}";
	private static final int LAUNCH_MODE = 1;
	private static final String VIDEO_PLAY_ACTION = "com.hunantv.license.letv";
	private static final int IS_PARSE = 1;

	public static final void jumpToVideoPlayPage(final String jumpId, final String playPartId) {
		// Passing null leaves the extension's video name null for callers that have no name.
		jumpToVideoPlayPage(jumpId, playPartId, null);
	}

	/**
	 * 跳转到视频播放页面
	 * 
	 * @param jumpId
	 * @param playPartId
	 * @param videoName
	 */
	public static final void jumpToVideoPlayPage(final String jumpId, final String playPartId, final String videoName) {
		final JumpBean jump = new JumpBean();
		final JumpBean.Extension extension = new JumpBean.Extension();
		extension.setAction(VIDEO_PLAY_ACTION);
		extension.setAppName(APP_NAME);
		extension.setAppPackageName(APP_PACKAGE_NAME);
		extension.setLaunchMode(LAUNCH_MODE);
		extension.setIsParse(IS_PARSE);
		extension.setMinVersionCode(MIN_VERSION_CODE);
		extension.setVideoName(videoName);
		jump.setExtend(extension);
		jump.setValue(String.format(VIDEO_PLAY_PAGE, jumpId, playPartId));
		jump.parseExtras();
		BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
	}
}
