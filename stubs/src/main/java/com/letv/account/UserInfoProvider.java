package com.letv.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the device account app's provider content://com.letv.account.userinfo/com.letv
 * (a sign-in service). It holds at most one account: query gives its row (uid, login_name,
 * nick_name, token, bean) or no row when signed out, which is how it starts; insert signs an
 * account in, delete signs it out, and each change broadcasts LOGIN_ACCOUNTS_CHANGED as the
 * system does.
 */
public class UserInfoProvider extends ContentProvider {
    public static final String AUTHORITY = "com.letv.account.userinfo";
    private static final String[] COLUMNS = {"uid", "login_name", "nick_name", "token", "bean"};

    private ContentValues mAccount;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (mAccount != null) {
            Object[] row = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = mAccount.getAsString(COLUMNS[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        mAccount = new ContentValues(values);
        accountsChanged();
        return uri;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mAccount == null ? 0 : 1;
        mAccount = null;
        accountsChanged();
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void accountsChanged() {
        getContext().sendBroadcast(new Intent("android.accounts.LOGIN_ACCOUNTS_CHANGED"));
    }
}
