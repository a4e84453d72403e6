package com.letv.search.core.jump;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bean.JumpBean;
import com.letv.search.core.jump.model.VideoJumpModel;

/**
 * Plays a video in the Le client app (com.le.leclient), for sources that only the client may
 * play. The payload is the external play page that LeVideoJumpManger sends to the video app.
 */
public class LeClientJumpManger {

    private static final String ACTION = "com.letv.external.new";
    private static final String APP_PACKAGE_NAME = "com.le.leclient";
    private static final String APP_NAME = "乐视视频";
    private static final int LAUNCH_MODE = 1;
    private static final int IS_PARSE = 1;

    private static final String VIDEO_PLAY_PAGE = "{\"type\":7,\"resource\":2,\"value\":{\"type\":2"
            + ",\"albumid\":\"%1$s\",\"categoryid\":\"%2$s\",\"videoname\":\"%3$s\",\"id\":\"%4$s\""
            + ",\"streamcode\":\"%5$s\",\"streamname\":\"%6$s\"}}";

    private static final Logger2 sLogger = new Logger2(LeClientJumpManger.class.getSimpleName());

    public static void jumpVideoPlayPage(final VideoJumpModel videoModel) {
        if (videoModel == null) {
            return;
        }
        // Quotes are escaped so the name cannot end its JSON string early; a null or empty name
        // becomes an empty string.
        String videoName = StringUtils2.isEmpty(videoModel.getVideoName()) ? "" : videoModel.getVideoName().replace("\"", "\\\"");
        // The other fields go in unescaped, and a null one becomes the text null.
        String value = String.format(VIDEO_PLAY_PAGE, videoModel.getAlbumId(), videoModel.getCategoryId(), videoName,
                videoModel.getVideoId(), videoModel.getStreamCode(), videoModel.getStreamName());
        sLogger.info("value:" + value);
        JumpBean jump = new JumpBean();
        JumpBean.Extension extension = new JumpBean.Extension();
        extension.setAction(ACTION);
        extension.setAppName(APP_NAME);
        extension.setAppPackageName(APP_PACKAGE_NAME);
        extension.setStorePackageName(APP_PACKAGE_NAME);
        extension.setLaunchMode(LAUNCH_MODE);
        extension.setIsParse(IS_PARSE);
        // The extension keeps the raw name, not the escaped one made above.
        extension.setVideoName(videoModel.getVideoName());
        jump.setExtend(extension);
        jump.setValue(value);
        jump.parseExtras();
        BurrowUtils.sendIntent(jump.getExtend(), jump.getExtras(), true);
    }
}
