/*
 * Sends JSON jumps to the external player through BurrowUtils, either for a single video or for an
 * album episode. The two public methods differ in action and template. The video one writes a
 * fixed Type of 2 with the vod and asset ids, while the album one also writes the caller's index
 * as Type and seriesNum as Series. Both set the video name and a minimum version code on the
 * extension and call parseExtras before sending.
 */
package com.letv.search.core.jump;

import com.letv.search.core.bean.JumpBean;

public class WasuJumpManager {

	private static final String APP_PACKAGE_NAME = "cn.com.wasu.main";
	private static final String APP_NAME = "华数TV";
	private static final int MIN_VERSION_CODE = 40300035;

	private static final int LAUNCH_MODE = 1; 
	private static final String VIDEO_PLAY_ACTION = "com.wasu.openpage";
	private static final String ALBUM_PLAY_ACTION = "com.wasu.fullplay";
	private static final int IS_PARSE = 1;

	/**
	 * The plain %s placeholders are filled in order, so vodId goes to Id and assetId goes to
	 * Categoryid.
	 */
	private static final String VIDEO_PLAY_PAGE = "{\"value\":{\"Type\":2,\"Id\":\"%s\",\"Categoryid\":\"%s\"}}";
	/**
	 * Type and Series are unquoted and land as JSON numbers. For example, index 1, vodId "a",
	 * assetId "b" and seriesNum 3 give {"value":{"Type":1,"Id":"a","Categoryid":"b","Series":3}}.
	 */
	private static final String ALBUM_PLAY_PAGE = "{\"value\":{\"Type\":%s,\"Id\":\"%s\",\"Categoryid\":\"%s\",\"Series\":%s}}";

	public static final void jumpToVideoPlayPage(final String vodId, final String assetId, final String videoName) {
		JumpBean jump = new JumpBean();
		JumpBean.Extension extension = new JumpBean.Extension();
		extension.setAction(VIDEO_PLAY_ACTION);
		extension.setAppName(APP_NAME);
		extension.setAppPackageName(APP_PACKAGE_NAME);
		extension.setLaunchMode(LAUNCH_MODE);
		extension.setIsParse(IS_PARSE);
		extension.setVideoName(videoName);
		extension.setMinVersionCode(MIN_VERSION_CODE);
		jump.setExtend(extension);
		jump.setValue(String.format(VIDEO_PLAY_PAGE, vodId, assetId));
		jump.parseExtras();
		BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
	}

	public static final void jumpToAlbumPlayPage(final int index, final String vodId, final String assetId,
			final int seriesNum, final String videoName) {
		JumpBean jump = new JumpBean();
		JumpBean.Extension extension = new JumpBean.Extension();
		extension.setAction(ALBUM_PLAY_ACTION);
		extension.setAppName(APP_NAME);
		extension.setAppPackageName(APP_PACKAGE_NAME);
		extension.setLaunchMode(LAUNCH_MODE);
		extension.setIsParse(IS_PARSE);
		extension.setVideoName(videoName);
		extension.setMinVersionCode(MIN_VERSION_CODE);
		jump.setExtend(extension);
		jump.setValue(String.format(ALBUM_PLAY_PAGE, index, vodId, assetId, seriesNum));
		jump.parseExtras();
		BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
	}
}
