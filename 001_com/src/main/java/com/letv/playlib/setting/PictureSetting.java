/*
 * Switch the screen off or on by sending a broadcast, and read whether it is off from a system
 * property, with one property key for X60 devices and another for earlier ones.
 */
package com.letv.playlib.setting;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

import com.letv.core.utils.ContextProvider;

public class PictureSetting {
    private static final int EXTRA_CLOSE = 0;
    private static final int EXTRA_OPEN = 1;
    private static final String SCREEN_EXTRA = "screen";
    /**
     * The same action serves both closing and opening, and the int extra under "screen" picks
     * which one: 0 closes and 1 opens.
     */
    private static final String CLOSE_SCREEN_ACTION = "com.letv.action.screen.open";
    private static final String KEY_OF_STATE = "debug.screen.state";
    private static final String STATE_CLOSE = "0";
    private static final String STATE_OPEN = "1";
    private static final String KEY_OF_STATE_X60 = "sys.led.state";
    private static final String STATE_CLOSE_X60 = "1";
    private static final String STATE_OPEN_X60 = "2";


    private PictureSetting() {
    }

    /**
     * 适用于x60之前的机器
     */
    public static boolean closeScreen() {
        Context context = ContextProvider.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction(CLOSE_SCREEN_ACTION);
        intent.putExtra(SCREEN_EXTRA, EXTRA_CLOSE);
        context.sendBroadcast(intent);
        // True only means the broadcast was sent, since sendBroadcast returns without waiting for
        // any receiver.
        return true;
    }

    /**
     * 适用于x60之前的机器
     */
    public static boolean openScreen() {
        Context context = ContextProvider.getApplicationContext();
        Intent intent = new Intent();
        intent.setAction(CLOSE_SCREEN_ACTION);
        intent.putExtra(SCREEN_EXTRA, EXTRA_OPEN);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * 适用于x60之前的机器
     */
    public static boolean isScreenClosed() {
        try {
            // Only the exact value "0" counts as closed, so any other value, or an unset property,
            // gives false.
            if (STATE_CLOSE.equals(SystemProperties.get(KEY_OF_STATE))) {
                return true;
            }
        } catch (Exception e) {
            // Any failure reading the property is reported as not closed.
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isScreenClosedX60() {
        try {
            // On X60 the key differs and the value "1" means closed.
            if (STATE_CLOSE_X60.equals(SystemProperties.get(KEY_OF_STATE_X60))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
