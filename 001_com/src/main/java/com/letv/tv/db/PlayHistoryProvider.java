/*
 * Read-only provider over the private database file opened in onCreate: query reads the history
 * table, while insert, update, delete and getType do nothing and return null or 0.
 */
package com.letv.tv.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PlayHistoryProvider extends ContentProvider {

	SQLiteDatabase database;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		database = getContext().openOrCreateDatabase("letv.sqlite",
				Context.MODE_PRIVATE, null);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String table = "history";
		// The Uri and sortOrder are not used; every query hits the same table, with grouping,
		// having and ordering left null.
		Cursor cursor = database.query(table, projection, selection,
				selectionArgs, null, null, null);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
