/*
 * Builds JSON payloads for video playback, album playback and topic pages of the same target
 * package as the video jumps, and sends them through BurrowUtils. Each public method fills a
 * template from its model and hands it to the private jump helper. That helper sets the fixed
 * extension fields, including a model value of 1 that the other jump managers here do not set, and
 * sends the intent. A null model makes the call do nothing.
 */
package com.letv.search.core.jump;

import com.letv.search.core.bean.JumpBean;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.jump.model.TopicJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;

public class LechildJumpManager {

    private static final String ACTION = "com.letv.external.new";
    private static final String APP_PACKAGE_NAME = "com.letv.tv";
    private static final String APP_NAME = "超级影视";
    private static final int LAUNCH_MODE = 1;

    private static final int IS_PARSE = 1;
    private static final int MODEL = 1;

    // 类型	应用code  id
    private static String VIDEO_PLAY_PAGE = "{\"type\":2" +
            ",\"resource\":2" + // 应用code
            ",\"value\":{\"type\":1" +
            ",\"albumid\":\"%1$s\"" + // 专辑id
            ",\"categoryid\":\"%2$s\"" + // 分类id
            ",\"videoname\":\"%3$s\"" + // 视频名称
            ",\"id\":\"%4$s\"" + // 视频id
            ",\"streamcode\":\"%5$s\"" + // 码流编号
            ",\"streamname\":\"%6$s\"" + // 码流名称
            "}}";

    // type   专辑id   categoryId
    private static String ALBUM_PLAY_PAGE = "{\"type\":2" +
            ",\"resource\":2" + // 应用code
            ",\"value\":{\"type\":1" +
            ",\"albumid\":\"%1$s\"" + // 专辑id
            ",\"categoryid\":\"%2$s\"" + // 分类id
            "}}";

    // 类型	应用code   	 topicId
    private static String TOPIC_PAGE = "{\"type\":3" +
            ",\"resource\":2" + // 应用code
            ",\"value\":{\"type\":%1$s" +
            ",\"id\":\"%2$s\"" +
            "}}";

    public static void jumpVideoPlayPage(final VideoJumpModel videoModel) {
        if (videoModel != null) {
            // As in LeVideoJumpManger, quotes in the video name are escaped and a missing name is
            // written as an empty string.
            String videoName = videoModel.getVideoName() == null ? "" : videoModel.getVideoName().replace("\"", "\\\"");
            jump(String.format(VIDEO_PLAY_PAGE, videoModel.getAlbumId(), videoModel.getCategoryId(), videoName,
                    videoModel.getVideoId(), videoModel.getStreamCode(), videoModel.getStreamName()));
        }
    }

    public static void jumpAlbumPlayPage(final AlbumJumpModel albumModel) {
        if (albumModel != null) {
            // String.format prints a null album or category id as the text null inside the quotes.
            jump(String.format(ALBUM_PLAY_PAGE, albumModel.getAlbumId(), albumModel.getCategoryId()));
        }
    }

    public static void jumpTopicPage(final TopicJumpModel topicModel) {
        if (topicModel != null) {
            jump(String.format(TOPIC_PAGE, topicModel.getType(), topicModel.getTopicId()));
        }
    }

    /**
     * Packs the payload the same way as LeVideoJumpManger.jump, but also calls setModel with MODEL
     * and writes no log line.
     */
    private static void jump(final String value) {
        JumpBean jump = new JumpBean();
        JumpBean.Extension extension = new JumpBean.Extension();
        extension.setAction(ACTION);
        extension.setAppName(APP_NAME);
        extension.setAppPackageName(APP_PACKAGE_NAME);
        extension.setStorePackageName(APP_PACKAGE_NAME);
        extension.setLaunchMode(LAUNCH_MODE);
        extension.setIsParse(IS_PARSE);
        extension.setModel(MODEL);
        jump.setExtend(extension);
        jump.setValue(value);
        jump.parseExtras();
        BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
    }

}
