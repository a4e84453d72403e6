package com.quadatec.appdaemon.aidl.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import com.quadatec.appdaemon.exception.AppDaemonException;
import com.quadatec.appdaemon.exception.DaemonNotFoundException;
import com.quadatec.appdaemon.exception.DaemonVersionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MethodHandlerTest {

    /**
     * Status the fake daemon puts in its reply; -1 makes the handler refuse it. It is static, so
     * each test resets it.
     */
    static int daemonStatus;

    /** The app daemon: its provider hands out its binder, which answers getDaemonInfo. */
    public static class DaemonProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The cursor has no rows; the handler takes the daemon binder from its extras under
         * KeyBinderWrapper.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            Binder daemon = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    // Only transaction 9 is answered; any other code returns false.
                    if (code != 9) {
                        return false;
                    }
                    // Throws SecurityException unless the caller wrote this same interface token.
                    data.enforceInterface("com.quadatec.appdaemon.aidl.provider.DaemonInterface");
                    Bundle caller = data.readBundle(getClass().getClassLoader());
                    caller.putInt("code", daemonStatus);
                    // Reply order is read back in turn: no exception, message, then the caller's
                    // bundle with code added.
                    reply.writeNoException();
                    reply.writeString("daemon for " + caller.getString("packageName") + " " + caller.getInt("versionCode"));
                    reply.writeBundle(caller);
                    return true;
                }
            };
            Bundle extras = new Bundle();
            extras.putParcelable("KeyBinderWrapper", new BinderWrapper(daemon));
            MatrixCursor cursor = new MatrixCursor(new String[]{"col"});
            cursor.setExtras(extras);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Package name and versionCode 12 come back in the daemon's message.
     */
    private static MethodHandler handler(int daemonVersionCode) {
        return new MethodHandler(RuntimeEnvironment.getApplication(), "com.letv.search.plugin", "1.2", 12,
                "daemon", daemonVersionCode, "sig");
    }

    private static void assertFails(Class<? extends AppDaemonException> expected, MethodHandler handler) {
        try {
            handler.invoke();
            fail();
        } catch (AppDaemonException e) {
            assertEquals(expected, e.getClass());
        }
    }

    @Test
    public void theDaemonAnswersThroughTheBinderItsProviderHandsOut() throws Exception {
        // Before the provider is registered under this authority, no daemon is found.
        assertFails(DaemonNotFoundException.class, handler(2019011800));
        Robolectric.setupContentProvider(DaemonProvider.class, "com.quadatec.appdaemon.support.provider");

        assertEquals("daemon for com.letv.search.plugin 12", handler(2019011800).invoke());
    }

    @Test
    public void missingOldOrRefusingDaemonsFail() {
        Robolectric.setupContentProvider(DaemonProvider.class, "com.quadatec.appdaemon.support.provider");
        // Version 0 counts as no daemon and 2018101600 as too old; 2019011800 passes.
        assertFails(DaemonNotFoundException.class, handler(0));
        assertFails(DaemonVersionException.class, handler(2018101600));
        daemonStatus = -1;
        assertFails(DaemonVersionException.class, handler(2019011800));
        daemonStatus = 0;
    }
}
