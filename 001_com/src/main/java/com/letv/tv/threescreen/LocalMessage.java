/*
 * Holds the content provider URI and column names of a message table, plus a title and content
 * pair for one message. The constants are static and shared. The two fields start null and are set
 * and read through plain accessors.
 */
package com.letv.tv.threescreen;

import android.net.Uri;

public class LocalMessage {
    /**
     * Parsed once when the class loads and shared by every user of the class.
     */
    public final static Uri MSG_URI = Uri
            .parse("content://com.letv.message.LetvMessage/messages");
    /** 消息对应数据库表中的字段名 */
    public final static String COLUMN_NAME_TITLE = "title";
    public final static String COLUMN_NAME_MESSAGEID = "messageid";
    public final static String COLUMN_NAME_TIME = "time";
    public final static String COLUMN_NAME_STYLE = "style";
    public final static String COLUMN_NAME_TIME_STAMP = "time_stamp";
    public final static String COLUMN_NAME_PKG_NAME = "pkg_name";
    public final static String COLUMN_NAME_TYPENAME = "typename";
    public final static String COLUMN_NAME_PIC_URL = "pic_url";
    public final static String COLUMN_NAME_CONTENT_TITLE = "content_title";
    public final static String COLUMN_NAME_CONTENT1 = "content1";
    public final static String COLUMN_NAME_CONTENT2 = "content2";
    public final static String COLUMN_NAME_STATE = "state";

    /** 消息正文 */
    private String title = null;
    private String content = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
