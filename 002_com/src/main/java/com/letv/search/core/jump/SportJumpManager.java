/*
 * Builds burrowContent JSON payloads for the sports app's topic page and video playback page, and
 * sends them through BurrowUtils. Both public methods first write this app's own package name,
 * looked up from the held context, into the from field. They then hand the string to the private
 * jump helper, which logs it, wraps it in a JumpBean with fixed extension fields and sends the
 * intent. A null model makes the call do nothing.
 */
package com.letv.search.core.jump;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.SystemUtil;
import com.letv.search.core.bean.JumpBean;
import com.letv.search.core.jump.model.TopicJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;

public class SportJumpManager {

	private static final String APP_PACKAGE_NAME = "com.lesports.tv";
	private static final String APP_NAME = "超级体育";
	private static final String ACTION = "com.lesports.tv.ACTION.BURROW";
	private static final int LAUNCH_MODE = 1;

	private static final int IS_PARSE = 1;

	// 类型	应用code  from   id
	private static String VIDEO_PLAY_PAGE = "{\"burrowContent\":" +
			"{\"type\":6" + // 正常播放
			",\"source\":\"leso\"" + // 应用source
			",\"from\":\"%1$s\"" + // 来自
			",\"value\":{\"vid\":\"%2$s\"" +
			",\"videoName\":\"%3$s\"" +
			"}}}";

	// 类型	应用code  from   id
	private static String TOPIC_PAGE = "{\"burrowContent\":" +
			"{\"type\":2" +
			",\"source\":\"leso\"" + // 应用source
			",\"from\":\"%1$s\"" + // 来自
			",\"value\":{\"topicId\":\"%2$s\"" +
			"}}}";

	private static Logger2 sLogger = new Logger2(SportJumpManager.class.getSimpleName());

	public static void jumpTopicPage(final TopicJumpModel topicModel) {
		if (topicModel != null) {
			// The from value is looked up on every call rather than held as a constant.
			jump(String.format(TOPIC_PAGE, SystemUtil.getAppPackageName(ContextHolder.getContext()), topicModel.getTopicId()));
		}
	}

	public static void jumpVideoPlayPage(final VideoJumpModel videoModel) {
		if (videoModel != null) {
			// Quotes in the video name are escaped, and a missing name is written as an empty string.
			String videoName = videoModel.getVideoName() == null ? "" : videoModel.getVideoName().replace("\"", "\\\"");
			jump(String.format(VIDEO_PLAY_PAGE, SystemUtil.getAppPackageName(ContextHolder.getContext()),
					videoModel.getVideoId(), videoName));
		}
	}

	/**
	 * Unlike the video app helpers, this one sets no minimum version code and no video name on the
	 * extension.
	 */
	private static void jump(final String value) {
		sLogger.info("value:" + value);
		JumpBean jump = new JumpBean();
		JumpBean.Extension extension = new JumpBean.Extension();
		extension.setAction(ACTION);
		extension.setAppName(APP_NAME);
		extension.setAppPackageName(APP_PACKAGE_NAME);
		extension.setStorePackageName(APP_PACKAGE_NAME);
		extension.setLaunchMode(LAUNCH_MODE);
		extension.setIsParse(IS_PARSE);
		jump.setExtend(extension);
		jump.setValue(value);
		jump.parseExtras();
		BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
	}

}
