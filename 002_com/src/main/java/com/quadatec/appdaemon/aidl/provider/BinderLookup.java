/*
 * Queries the daemon's content provider and turns the binder found in the returned cursor's extras
 * into a DaemonInterface proxy, returning null on a null cursor, a missing binder or any
 * exception.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

final class BinderLookup {

    static DaemonInterface queryDaemon(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(Uri.parse("content://com.quadatec.appdaemon.support.provider"),
                            null, null, null, null);

            if (cursor == null) {
                return null;
            }

            IBinder binder = BinderCursor.getBinder(cursor);
            if (binder == null) {
                return null;
            }
            // The finally block closes the cursor on every path, this return included; the
            // returned proxy holds only the IBinder taken from the extras.
            return DaemonSupportStub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeCursor(cursor);

        }
    }

    /**
     * Close failures are logged and swallowed so they cannot replace the value queryDaemon
     * returns.
     */
    private static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
