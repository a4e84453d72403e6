package com.letv.tv.common.base;

/**
 * The app's start and exit hooks of the component version. The exit page calls
 * {@link #doExitAppByUser()} before it ends the app.
 */
public final class LeAppInitUtils {

    /**
     * Static hooks only; the private constructor keeps it from being created.
     */
    private LeAppInitUtils() {
    }

    /**
     * Called when the user confirms the exit, before the app is torn down; the app's own exit
     * ({@code LetvApplication.exitApp}) reports the quit and releases the services, and no other
     * state of a user's exit is kept in this tree.
     */
    public static void doExitAppByUser() {
    }
}
