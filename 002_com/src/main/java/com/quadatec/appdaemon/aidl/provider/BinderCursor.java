/*
 * A one-column MatrixCursor whose only payload is its extras Bundle, used to carry the daemon's
 * binder out of a content provider query; getBinder unpacks a BinderWrapper stored under
 * "KeyBinderWrapper" from any cursor's extras and returns its IBinder, or null when the cursor or
 * the wrapper is absent.
 */
package com.quadatec.appdaemon.aidl.provider;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BinderCursor extends MatrixCursor {
    private static Map<String, BinderCursor> cursors = new ConcurrentHashMap<>();

    private static final String[] columns = new String[]{"col"};

    // The daemon's binder travels in the cursor extras, wrapped in a BinderWrapper.
    public static IBinder getBinder(Cursor cursor) {
        if (cursor == null) return null;
        Bundle extras = cursor.getExtras();
        // The class loader must be set before getParcelable so the Bundle can resolve and
        // unmarshal the BinderWrapper class.
        extras.setClassLoader(BinderWrapper.class.getClassLoader());
        BinderWrapper binderWrapper = extras.getParcelable("KeyBinderWrapper");
        return binderWrapper != null ? binderWrapper.getBinder() : null;
    }

    private Bundle extras;

    @Override
    public final Bundle getExtras() {
        return this.extras;
    }

    protected BinderCursor() {
        super(columns);
        this.extras = new Bundle();
    }
}
