/*
 * Exposes one SQLite table, message, as a content provider under the authority in AUTH, and routes
 * each call by the shape of its URI. A URI ending in message addresses the whole table and passes
 * the caller's selection straight to SQLite. A URI of message followed by a number addresses one
 * row by its id column, with the caller's selection joined on. Insert accepts only the whole-table
 * form and notifies observers, and the database comes from a MsgDBOpenHelper made in onCreate.
 */
package com.letv.tv.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MessageProvider extends ContentProvider {
    /**
     * Maps URIs to MESSAGES or MESSAGE; anything else gives NO_MATCH, and each operation then
     * throws IllegalArgumentException.
     */
    private static final UriMatcher MATCHER;
    private static final int MESSAGES = 1;
    private static final int MESSAGE = 2;
    /**
     * MessageDBUtils uses this same authority string in the URIs it builds.
     */
    public static final String AUTH = "com.letv.tv.providers.messageprovider";
    private static final String MSG_URL = "com.letv.tv.providers.messageprovider";
    /**
     * Null until onCreate runs; every operation opens the database through it.
     */
    private MsgDBOpenHelper dbOpenHelper = null;

    static {
        MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        MATCHER.addURI(AUTH, "message", MESSAGES);
        // The # wildcard matches only a numeric path segment, so message/abc does not match
        // MESSAGE.
        MATCHER.addURI(AUTH, "message/#", MESSAGE);
    }

    @Override
    public boolean onCreate() {
        dbOpenHelper = new MsgDBOpenHelper(getContext());
        return true;
    }

    /**
     * 查询
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor queryCursor = null;
        SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
        switch (MATCHER.match(uri)) {
            case MESSAGES:
                queryCursor = db.query("message", projection, selection, selectionArgs,
                        null, null, sortOrder);
                break;
            case MESSAGE:
                // Example: .../message/7 with selection "type = 0" gives the clause id=7 and type
                // = 0, while a null or blank selection leaves id=7 alone.
                String where = "id=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection.trim())) {
                    where = where + " and " + selection;
                }
                queryCursor = db.query("message", projection, where, selectionArgs,
                        null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("this is Unknown Uri:" + uri);
        }
        return queryCursor;
    }

    @Override
    public String getType(Uri uri) {
        // The table URI yields Android's dir (list) MIME type and an id URI yields the single-item
        // type.
        String type = null;
        switch (MATCHER.match(uri)) {
            case MESSAGES:
                type = "vnd.android.cursor.dir/message";
                break;
            case MESSAGE:
                type = "vnd.android.cursor.item/message";
                break;
            default:
                throw new IllegalArgumentException("this is Unknown Uri:" + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Uri insertUri = null;
        long insertRows;
        switch (MATCHER.match(uri)) {
            // The id form of the URI falls to default and throws, so no row can be inserted at a
            // chosen id; when insert fails, the returned URI ends in -1 and observers are still
            // notified.
            case MESSAGES:
                // 插入一条记录，返回行号，如果为-1，插入失败
                insertRows = db.insert("message", null, values);
                // 以新行的id生成uri
                insertUri = ContentUris.withAppendedId(uri, insertRows);
                // 通知数据变化
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException("this is Unknown Uri:" + uri);
        }
        return insertUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        int deleteCount = 0;
        switch (MATCHER.match(uri)) {
            case MESSAGES:
                // With a null selection, SQLite deletes every row and returns the number removed.
                deleteCount = db.delete("message", selection, selectionArgs);
                break;
            case MESSAGE:
                // Same id-plus-selection clause as in query; selectionArgs fill only placeholders
                // in the caller's selection, because the id is written into the clause as text.
                String where = "id=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection.trim())) {
                    where = where + " and " + selection;
                }
                deleteCount = db.delete("message", where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("this is Unknown Uri:" + uri);
        }
        return deleteCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        int updateCount = 0;
        switch (MATCHER.match(uri)) {
            case MESSAGES:
                // MessageDBUtils.updateMessageToRead reaches this branch with a null selection, so
                // every row receives the values.
                updateCount = db.update("message", values, selection, selectionArgs);
                break;
            case MESSAGE:
                String where = "id=" + ContentUris.parseId(uri);
                if (selection != null && !"".equals(selection.trim())) {
                    where = where + " and " + selection;
                }
                updateCount = db.update("message", values, where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("this is Unknown Uri:" + uri);
        }
        // The number of rows SQLite reports changed, 0 when none matched.
        return updateCount;
    }
}
