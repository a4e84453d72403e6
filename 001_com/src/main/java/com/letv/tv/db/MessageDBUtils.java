/*
 * Reads and writes push-message rows through the message content provider rather than opening a
 * database. One call inserts an unread row, two query the unread rows to count them or read the
 * first title, and one marks rows read. Each call resolves the same content URI through the stored
 * Context's ContentResolver.
 */
package com.letv.tv.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 推送消息DB工具类
 */
public class MessageDBUtils {
    /**
     * 未读消息
     */
    private static final int UNREAD = 0;
    /**
     * 已读消息
     */
    private static final int READ = 1;
    /**
     * 上下文
     */
    private final Context mContext;

    /**
     * 构造方法
     *
     * @param ctx 上下文
     */
    public MessageDBUtils(Context ctx) {
        // The context is kept for the object's lifetime and used only to obtain the
        // ContentResolver.
        mContext = ctx;
    }

    /**
     * 向DB插入一条未读信息
     *
     * @param title   标题
     * @param message 时间
     */
    public void insertDB(String title, String message) {
        ContentResolver cr = mContext.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("content", "");
        cv.put("type", UNREAD);
        cv.put("typename", "");
        cv.put("icon", "");
        // The second argument is stored in the time column; content, typename and icon are stored
        // as empty strings, and type starts at UNREAD (0).
        cv.put("time", message);
        cr.insert(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), cv);
    }

    /**
     * 检查未读消息
     *
     * @return 未读消息数
     */
    public int checkNotReadMessages() {
        int count = 0;
        // A null projection returns all columns; the where clause becomes "type = 0" from UNREAD.
        Cursor c = mContext.getContentResolver().query(
                Uri.parse("content://com.letv.tv.providers.messageprovider/message"), null,
                "type = " + UNREAD, null, null);
        // Returns 0 when the resolver gives back a null cursor.
        if (c != null) {
            count = c.getCount();
            c.close();
        }
        return count;
    }

    /**
     * 取DB中第一条未读消息的标题
     *
     * @return 标题，无未读消息时为null
     */
    public String getTitleFromDB() {
        String message = null;
        Cursor dbCursor = mContext.getContentResolver().query(
                Uri.parse("content://com.letv.tv.providers.messageprovider/message"), null,
                "type = " + UNREAD, null, null);
        if (dbCursor != null && dbCursor.getCount() != 0) {
            // Moves from before-first to the first matching row; the getCount check keeps this
            // from reading an empty cursor.
            dbCursor.moveToNext();
            // 第二列为标题
            message = dbCursor.getString(1);
        }
        // Closed whether or not a row was read.
        if (dbCursor != null) {
            dbCursor.close();
        }
        return message;
    }

    /**
     * 更新消息状态为已读
     */
    public void updateMessageToRead() {
        ContentResolver cr = mContext.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("type", READ);
        // A null selection updates every row in the table, not only the one whose title was read.
        cr.update(
                Uri.parse("content://com.letv.tv.providers.messageprovider/message"), cv, null, null);
    }

}
