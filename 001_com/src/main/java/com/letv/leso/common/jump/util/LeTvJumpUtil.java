/*
 * Sends broadcasts that ask the TV video app to open a special topic, a detail page or an
 * extension page for a search result. The public topic entry sends the super-cinema subject type
 * "7" to the extension jump and everything else to the normal topic jump. The normal topic jump
 * uses getTopicType to turn the model's subject type, or its name lists, into a numeric topic
 * code. It sends that code with the unified "new" protocol when the box version code is 231 or
 * higher, and with the older channel-detail action below that. The unified protocol puts a source
 * and jump type in the intent and a JSON string with id and type under "value".
 */
package com.letv.leso.common.jump.util;

import android.content.Intent;
import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.utils.PackageCheckUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeTvJumpUtil {

    private static final int VIDEO_PLAY_TYPE = 2;        //视频播放类型
    /**
     * The *_OLD keys and defaults are used only by the channel-detail broadcast for box versions
     * below 231.
     */
    public static final String VRS_ALBUM_ID_OLD = "vrsalbumid"; // 乐视视频使用的 albumID
    public static final String IPTV_ALBUM_ID_OLD = "iptvalbumid";  //iptv 使用的albumId
    public static final long DEFAULT_IPTV_ALBUM_ID_OLD = -1;
    public static final long DEFAULT_VRS_ALBUM_ID_OLD = -1;
    public static final String CHANNEL_CODE_OLD = "channelcode";
    public static final String VIDEO_TOPIC_CHANNEL_CODE_OLD = "s2";
    public static final String ALBUM_TOPIC_CHANNEL_CODE_OLD = "s1";
    public static final String ACTION_JUMP_LETV_TOPIC_OLD = "com.letv.external.launch.channeldetail"; //跳转至专题
    public static final String ACTION_JUMP_LETV_NEW = "com.letv.external.new";
    public static final int EXTENSION_TYPE_SUPER_CINEMA = 5;
    public static final int JUMP_TYPE_EXTENSION = 8;
    public static final int SOURCE_ID_LESO = 2;

    /**
     * These keys name both intent extras and fields inside the JSON "value" string. "type" is used
     * at both levels with different meanings.
     */
    public static final String sType = "type";
    public static final String sID = "id";
    public static final String sSrc = "resource";
    public static final String sValue = "value";
    public static final String sModel = "model";

    /**
     * Numeric topic codes placed in the JSON "type" field. getTopicType returns 0 when none
     * applies.
     */
    public static final int TOPIC_TYPE_VIDEOS = 1;  //视频
    public static final int TOPIC_TYPE_ALBUMS = 2;  //综艺
    public static final int TOPIC_TYPE_LIVE = 3;     //直播
    public static final int TOPIC_TYPE_MUTI_ALBUM = 4;  //多视频
    public static final int TOPIC_TYPE_TIME_LINE = 5;  //时间线
    public static final int TOPIC_TYPE_HOT_VIDEO = 6;

    /**
     * Subject type strings as they come from the search model. getTopicType maps "0"-"6", except
     * "3", onto the topic codes above.
     */
    public static final String SUBJECT_TYPE_VIDEO = "0" ;   //视频
    public static final String SUBJECT_TYPE_ALBUM = "1" ;   //综艺
    public static final String SUBJECT_TYPE_LIVE = "2" ;   //直播
    public static final String SUBJECT_TYPE_MUTI_ALBUM = "4";  //多视频
    public static final String SUBJECT_TYPE_TIMELINE = "5" ;  //时间线
    public static final String SUBJECT_TYPE_HOT_VIDEO = "6" ;  //热点视频
    public static final String SUBJECT_TYPE_SUPER_CINEMA = "7" ;  //超级影院

    /**
     * Outer jump types for the unified protocol: 7 for the aid-only jump, 5 for topics, with 3 as
     * the inner detail type.
     */
    private static final int JUMP_TYPE_TV_PLAY = 7;
    private static final int JUMP_TYPE_NORMAL_DETAIL = 3;
    private static final int JUMP_TYPE_TOPIC = 5;
    private static final int LIVE_TOPIC_TYPE = 3;

    /**
     * A null model is logged and ignored.
     */
    public static void jumpToSpecialTopic(SearchResultModel model) {
        if (model == null) {
            Logger.print("LeTvJumpUtil" , "jumpToSpecialTopic() model is null");
            return;
        }
        String subjectType = model.getSubjectType();
        if (!StringUtils.equalsNull(subjectType) && subjectType.equals(SUBJECT_TYPE_SUPER_CINEMA)) {
            jumpToTVExtension(model.getAid(),EXTENSION_TYPE_SUPER_CINEMA);
        }else{
            jumpToTVNomalTopic(model);
        }
    }

    /**
     * Sends a unified broadcast with outer type 7 and inner JSON {type:3, id:aid}. For aid "123",
     * value is the JSON string with type 3 and id "123". The source is 2.
     */
    public static void jumpToSpecialTopic(String aid) {
        Intent intent = new Intent(ACTION_JUMP_LETV_NEW);//com.letv.external.new
        final int resource = SOURCE_ID_LESO;
        final int type = JUMP_TYPE_TV_PLAY;
        intent.putExtra(sType, type);
        JSONObject object = new JSONObject();
        try {
            object.put(sType,JUMP_TYPE_NORMAL_DETAIL);
            object.put(sID,aid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra(sValue,object.toString());
        intent.putExtra(sSrc, resource);
        ContextProvider.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * The topic type is computed before the version check because both protocols use it: the new
     * one sends it as is, the old one only tells albums apart.
     */
    private static void jumpToTVNomalTopic(SearchResultModel model) {
        if(model == null){
            Logger.print("LeTvJumpUtil" , "jumpToTVNomalTopic() model is null");
            return;
        }
        int type = getTopicType(model);
        final String aid = model.getAid();
        // 新版本盒子使用统一跳转协议
        if (PackageCheckUtils.getTvBoxVersionCode() >= 231) {
            Intent intent = new Intent(ACTION_JUMP_LETV_NEW);//com.letv.external.new
            final int resource = SOURCE_ID_LESO;
            final int type2 = JUMP_TYPE_TOPIC;
            intent.putExtra(sSrc, resource);
            intent.putExtra(sType,type2);
            JSONObject object = new JSONObject();
            try {
                object.put(sID, aid);
                object.put(sType,type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra(sValue,object.toString());
            ContextProvider.getApplicationContext().sendBroadcast(intent);
        }else{
            Intent intent = new Intent(ACTION_JUMP_LETV_TOPIC_OLD);//com.letv.external.launch.channeldetail
            // An empty or null aid sends -1 as the iptv album id. A non-numeric aid throws and is
            // caught, so the broadcast goes out without that extra.
            if(TextUtils.isEmpty(aid)){
                intent.putExtra(IPTV_ALBUM_ID_OLD, DEFAULT_IPTV_ALBUM_ID_OLD);
            }else{
                try {
                    intent.putExtra(IPTV_ALBUM_ID_OLD, Long.parseLong(aid));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            intent.putExtra(VRS_ALBUM_ID_OLD, DEFAULT_VRS_ALBUM_ID_OLD);
            // Only TOPIC_TYPE_ALBUMS (2) gets channel code "s1". Every other code, including 0,
            // gets "s2".
            if(TOPIC_TYPE_ALBUMS == type){
                intent.putExtra(CHANNEL_CODE_OLD, ALBUM_TOPIC_CHANNEL_CODE_OLD);
            }else{
                intent.putExtra(CHANNEL_CODE_OLD, VIDEO_TOPIC_CHANNEL_CODE_OLD);
            }
            ContextProvider.getApplicationContext().sendBroadcast(intent);
        }
    }

    /**
     * Sends a unified broadcast with outer type 8 and inner JSON {id:aid, type:type}. The only
     * caller passes 5 for super cinema.
     */
    private static void jumpToTVExtension(String aid,int type){
        Intent intent = new Intent(ACTION_JUMP_LETV_NEW);//com.letv.external.new
        intent.putExtra(sSrc, SOURCE_ID_LESO);
        intent.putExtra(sType,JUMP_TYPE_EXTENSION);
        JSONObject object = new JSONObject();
        try {
            object.put(sID,aid);
            object.put(sType,type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra(sValue,object.toString());
        ContextProvider.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * With no usable subject type, a non-empty album list gives ALBUMS (2), otherwise a non-empty
     * video list gives VIDEOS (1), otherwise 0. With a subject type, the string maps directly, for
     * example "6" to 6, and an unknown value such as "3" gives 0.
     */
    private static int getTopicType(SearchResultModel model){
        int topicType = 0;
        String subjectType = model.getSubjectType();
        if(StringUtils.equalsNull(subjectType)){
            if (!StringUtils.isStringEmpty(model.getAlbumNameList())) {
                topicType =  TOPIC_TYPE_ALBUMS;
            } else if (!StringUtils.isStringEmpty(model.getVideoNameList())) {
                //视频列表非空，按视频专题
                topicType =   TOPIC_TYPE_VIDEOS;
            }
        }else{
            if(SUBJECT_TYPE_VIDEO.equals(subjectType)){
                topicType = TOPIC_TYPE_VIDEOS;
            }else if(SUBJECT_TYPE_ALBUM.equals(subjectType)){
                topicType = TOPIC_TYPE_ALBUMS;
            }else if(SUBJECT_TYPE_LIVE.equals(subjectType)){
                topicType = TOPIC_TYPE_LIVE;
            }else if(SUBJECT_TYPE_MUTI_ALBUM.equals(subjectType)){
                topicType = TOPIC_TYPE_MUTI_ALBUM;
            }else if(SUBJECT_TYPE_TIMELINE.equals(subjectType)){
                topicType = TOPIC_TYPE_TIME_LINE;
            }else if(SUBJECT_TYPE_HOT_VIDEO.equals(subjectType)){
                topicType = TOPIC_TYPE_HOT_VIDEO;
            }
        }
        return topicType;
    }
}
