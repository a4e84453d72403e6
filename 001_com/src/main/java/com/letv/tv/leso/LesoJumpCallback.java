/*
 * Receives jump commands from the search plugin and turns them into in-app page switches. The
 * plugin passes call a command type and a payload. The payload is parsed into an album, video or
 * topic jump model and handed to the matching method of LesoPluginJumpLetvImpl, whose boolean
 * result goes back to the plugin. LesoPluginStartUtils.initPluginApi registers the single shared
 * instance with the plugin.
 */
package com.letv.tv.leso;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.jump.model.AlbumJumpModel;
import com.letv.search.core.jump.model.TopicJumpModel;
import com.letv.search.core.jump.model.VideoJumpModel;
import com.letv.tv.leso.model.VideoPlayModel;
import com.letv.tv.leso.utils.Utils;

public class LesoJumpCallback implements PluginCallable {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LesoJumpCallback instance;

    public static LesoJumpCallback getInstance(){
        if(instance == null){
            instance = new LesoJumpCallback();
        }
        return instance;
    }

    private LesoJumpCallback(){

    }
    /**
     * 回调接口
     *
     * @param type 目前包括：1-专辑 2-视频 3-专题
     * @param data2 跳转参数数据
     * @param data3 未使用
     * @return 调用结果，true -成功，false-失败
     */
    @Override
    public boolean call(int type, Object data2, Object data3) {
        // Stays 0 unless a topic type string maps to one of the page types below.
        int topicType = 0;
        Logger.print("LesoJumpCallback","call from plugin, cmd="+type);
        // Any path that reaches no jump method returns false, including unknown command types and
        // payloads that parse to null.
        boolean isUseful = false;
        switch (type) {
            case 1:
                // Album jumps go straight to the detail-page method. The check for the "420007"
                // push flag is passed as isTVAuthorized, so that method only opens the page when
                // the flag is present.
                AlbumJumpModel album = AlbumJumpModel.parse(data2, AlbumJumpModel.class);
                if(album != null) {
                    isUseful = LesoPluginJumpLetvImpl.getInstance().jumpToNormalDetailPage(album.getAlbumId(),
                            album.getSrc(), album.getCategoryId(), Utils.hasPushFlag(album.getPushFlags(), "420007"));
                }else{
                    Logger.print("LesoJumpCallback", "Album is null");
                }
                break;
            case 2:
                VideoJumpModel video = VideoJumpModel.parse(data2, VideoJumpModel.class);
                if(video != null) {
                    // Only the fields the play jump reads are copied. categoryId becomes text by
                    // string concatenation, so 1 becomes "1"; the jump later parses it back with
                    // Integer.parseInt.
                    VideoPlayModel playModel = new VideoPlayModel();
                    playModel.src = video.getSrc();
                    playModel.pushFlags = video.getPushFlags();
                    playModel.albumId = video.getAlbumId();
                    playModel.categoryId = video.getCategoryId() + "";
                    playModel.streamCode = video.getStreamCode();
                    playModel.streamName = video.getStreamName();
                    playModel.videoId = video.getVideoId();
                    playModel.videoName = video.getVideoName();
                    Logger.print("LesoJumpCallback", "videoId is " + playModel.videoId);
                    isUseful = LesoPluginJumpLetvImpl.getInstance().jumpToPlaySingleVideo(playModel);
                }else{
                    Logger.print("LesoJumpCallback", "Video is null");
                }
                break;
            case 3:
                TopicJumpModel topic = TopicJumpModel.parse(data2, TopicJumpModel.class);
                if (topic != null) {
                    String typeStr = topic.getType();
                    Logger.print("LesoJumpCallback", "topid is " + topic.getTopicId() + "; type=" + typeStr + ", SportAppInstalled: ");
                    // Type "7" is checked first and sent to the extension page with type 5, the
                    // only extension type jumpToTVExtension acts on.
                    if (!StringUtils.equalsNull(typeStr) && typeStr.equals("7")) {
                        isUseful = LesoPluginJumpLetvImpl.getInstance().jumpToTVExtension(topic.getTopicId(), 5);
                    } else {
                        // When StringUtils.equalsNull reports the type string as null, no jump is
                        // made and the call returns false.
                        if (!StringUtils.equalsNull(typeStr)) {
                            // Codes "0" to "2" are shifted up by one, so "0" gives 1 and "2" gives
                            // 3. Codes "4" to "6" keep their value. "3" and any other code fall to
                            // 0.
                            if (typeStr.equals("0")) {
                                topicType = 1;
                            } else if (typeStr.equals("1")) {
                                topicType = 2;
                            } else if (typeStr.equals("2")) {
                                topicType = 3;
                            } else if (typeStr.equals("4")) {
                                topicType = 4;
                            } else if (typeStr.equals("5")) {
                                topicType = 5;
                            } else if (typeStr.equals("6")) {
                                topicType = 6;
                            } else {
                                topicType = 0;
                            }
                            // Topics in category 4 are parsed and logged but never opened, so the
                            // call returns false for them.
                            if(topic.getCategoryId() != 4) {
                                isUseful = LesoPluginJumpLetvImpl.getInstance().jumpToSpecialTopic(topic.getTopicId(), topicType);
                            }
                        }
                    }
                } else {
                    Logger.print("LesoJumpCallback", "Topic is null");
                }
                break;
            default:
                break;
        }
        return isUseful;
    }
}
