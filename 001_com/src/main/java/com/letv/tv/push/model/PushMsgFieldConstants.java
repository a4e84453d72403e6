/*
 * Collects the string keys for push message fields as shared constants, so every reader and writer
 * spells each key the same way.
 */
package com.letv.tv.push.model;

/**
 * 推送消息的字段 常量数据类
 */
public class PushMsgFieldConstants {

    /**
     * ID through IS_READ match BasicOperationModel field names, which ORMLite uses by default as
     * the pushMsg column names.
     */
    public static final String ID = "id";
    public static final String LOGO = "logo";
    public static final String TITLE = "title";
    public static final String BRIEF = "brief";
    public static final String CLICK_CONTENT = "clickContent";
    public static final String DATE = "date";
    public static final String IS_READ = "isRead";
    /**
     * This key and the ones after it have no column in pushMsg; VIDEO_NAME matches a field of
     * PushVideoMsgModel.
     */
    public static final String JUMP_TYPE = "jumpType";
    public static final String SUBJECT_TYPE = "subjectType";
    public static final String SUBJECT_ID = "subjectId";
    public static final String VIDEO_NAME = "videoName";
    public static final String CONTENT = "content";
    public static final String CHANNEL_ID = "channelId";
    public static final String URL = "url";
    public static final String PIC = "pic";
    public static final String PID = "pid";
    public static final String VID = "vid";

}
