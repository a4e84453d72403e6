/*
 * Wraps a message table behind a content provider, where the "type" column holds read state: 0
 * unread, 1 read. New messages are inserted as unread with empty extra fields. Callers can count
 * the unread ones, read the first unread title, or mark every row read. Each call queries the
 * provider afresh; only the context is kept.
 */
package com.letv.tv.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class MessageDBUtils {

    public static final int UNREAD = 0;
    public static final int READ = 1;

    private final Context mContext;

    public MessageDBUtils(Context context) {
        mContext = context;
    }

    /**
     * 保存新信息
     * 
     * @param title
     * @param time
     */
    public void insertDB(String title, String time) {
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues contentValue = new ContentValues();
        contentValue.put("title", title);
        contentValue.put("content", "");
        // A new message always starts unread.
        contentValue.put("type", UNREAD);
        contentValue.put("typename", "");
        contentValue.put("icon", "");
        contentValue.put("time", time);
        resolver.insert(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), contentValue);
    }

    /**
     * 检查是否有未读信息，如果有，将数量返回
     * 
     * @return
     */
    public int checkNotReadMessages() {
        int count = 0;
        ContentResolver resolver = mContext.getContentResolver();
        // The selection is built from the constant, so it always matches type 0; the count is the
        // number of matching rows.
        Cursor query = resolver.query(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), null, "type = " + UNREAD, null, null);
        if (query != null) {
            count = query.getCount();
            query.close();
        }
        return count;
    }

    /**
     * 获取未读信息的title
     * 
     * @return
     */
    public String getTitleFromDB() {
        String title = null;
        ContentResolver resolver = mContext.getContentResolver();
        Cursor query = resolver.query(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), null, "type = " + UNREAD, null, null);
        if (query != null && query.getCount() != 0) {
            // title 列的位置
            int index = 1;
            // From before the first row, moveToNext lands on the first unread row; with no sort
            // order, that row follows the provider's default order.
            query.moveToNext();
            title = query.getString(index);
        }
        if (query != null) {
            query.close();
        }
        return title;
    }

    /**
     * 将未读信息置为已读
     */
    public void updateMessageToRead() {
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues contentValue = new ContentValues();
        contentValue.put("type", READ);
        // A null where clause marks every row read, not only the unread ones.
        resolver.update(Uri.parse("content://com.letv.tv.providers.messageprovider/message"), contentValue, null, null);
    }

}
