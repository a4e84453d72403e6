/*
 * Builds JSON payloads for the video app's detail page, playback page and topic page, and sends
 * them as jumps through BurrowUtils. Each public method fills one format template from its jump
 * model and passes the string to the private jump helper. That helper wraps the string in a
 * JumpBean with fixed extension settings and sends the intent. A null model makes the call do
 * nothing.
 */
package com.letv.search.core.jump;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bean.JumpBean;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.jump.model.TopicJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;

public class LeVideoJumpManger {

    private static final String ACTION = "com.letv.external.new";
    private static final String APP_PACKAGE_NAME = "com.letv.tv";
    private static final String APP_NAME = "超级影视";
    private static final int LAUNCH_MODE = 1;

    private static final int IS_PARSE = 1;

    // 类型(详情页3)	应用code	专辑id
    private static String DETAIL_PAGE = "{\"type\":3" +
            ",\"resource\":2" +
            ",\"value\":{\"id\":\"%s\"}" +
            "}";

    /**
     * The positional arguments %1$s to %6$s must be supplied in the order albumid, categoryid,
     * videoname, id, streamcode, streamname.
     */
    private static String VIDEO_PLAY_PAGE = "{\"type\":7" +
            ",\"resource\":2" + // 应用code
            ",\"value\":{\"type\":2" +
            ",\"albumid\":\"%1$s\"" + // 专辑id
            ",\"categoryid\":\"%2$s\"" + // 分类id
            ",\"videoname\":\"%3$s\"" + // 视频名称
            ",\"id\":\"%4$s\"" + // 视频id
            ",\"streamcode\":\"%5$s\"" + // 码流编号
            ",\"streamname\":\"%6$s\"" + // 码流名称
            "}}";

    /**
     * The %1$s placeholder is unquoted, so the topic type lands as a JSON number; a model type of
     * "4" maps through LevideoTransformer to 4, giving {"type":4,"id":"..."}, while an unknown
     * type gives -1.
     */
    private static String TOPIC_PAGE = "{\"type\":5" +
            ",\"resource\":2" +
            ",\"value\":{\"type\":%1$s" +
            ",\"id\":\"%2$s\"" +
            "}}";

    private static Logger2 sLogger = new Logger2(LeVideoJumpManger.class.getSimpleName());

    public static void jumTopicPage(final TopicJumpModel topicModel) {
        if (topicModel != null) {
            jump(String.format(TOPIC_PAGE, LevideoTransformer.transformTopicType(topicModel.getType()), topicModel.getTopicId()));
        }
    }

    public static void jumpDetailPage(final AlbumJumpModel albumModel) {
        if (albumModel != null) {
            jump(String.format(DETAIL_PAGE, albumModel.getAlbumId()));
        }
    }

    public static void jumpVideoPlayPage(final VideoJumpModel videoModel) {
        if (videoModel != null) {
            String videoName = videoModel.getVideoName();
            // 转义引号，避免破坏JSON
            if (!StringUtils2.isEmpty(videoName)) {
                // For example, a name written as He said "hi" goes into the payload as He said
                // \"hi\".
                videoName = videoName.replace("\"", "\\\"");
            } else {
                // Null and empty names both become an empty string, so String.format never prints
                // the text null into the videoname field.
                videoName = "";
            }
            jump(String.format(VIDEO_PLAY_PAGE, videoModel.getAlbumId(), videoModel.getCategoryId(), videoName, videoModel.getVideoId(), videoModel.getStreamCode(), videoModel.getStreamName()));
        }
    }

    /**
     * Logs the payload and fills the extension with the constant action, app name, package and
     * store package, launch mode and parse flag. parseExtras is called only after the extension
     * and value are set, and its extras are read right after it for sendIntent.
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
