/*
 * Turns key names sent from the phone into synthetic key events through one shared
 * Instrumentation. A "fast"-prefixed name starts a thread that sends a key-down every 120 ms until
 * "end" sets isContinuedKeyEnd or the thread is interrupted, then sends one key-up. Any other name
 * becomes a single down and up on its own thread. Both kinds of thread lock the Instrumentation
 * object, so the events of one press are never interleaved with those of another.
 */
package com.letv.tv.remotecontrol;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;

public class RemoteKeyCodeAction {

    /**
     * Pause in milliseconds between the repeated key-downs of a long press.
     */
    private static final long LONG_CLICK_GAP_TIME = 120;

    /**
     * 按键类型KeyCode转换与映射
     */
    public enum KeyCodeType {

        /**
         * Maps each protocol key name to an Android key code; only these seven names are
         * recognised.
         */
        UP(ProtocolConstants.UP_KEY, KeyEvent.KEYCODE_DPAD_UP),
        DOWN(ProtocolConstants.DOWN_KEY, KeyEvent.KEYCODE_DPAD_DOWN),
        RIGHT(ProtocolConstants.RIGHT_KEY, KeyEvent.KEYCODE_DPAD_RIGHT),
        LEFT(ProtocolConstants.LEFT_KEY, KeyEvent.KEYCODE_DPAD_LEFT),

        ENTER(ProtocolConstants.ENTER_KEY, KeyEvent.KEYCODE_DPAD_CENTER),
        BACK(ProtocolConstants.BACK_KEY, KeyEvent.KEYCODE_BACK),
        MENU(ProtocolConstants.MENU_KEY, KeyEvent.KEYCODE_MENU);



        private final String keyType;
        private final int keyCode;

        KeyCodeType(String keyType, int keyCode) {
            this.keyType = keyType;
            this.keyCode = keyCode;
        }

        /**
         * Linear scan of the seven entries; an unknown name, or null, returns -1.
         */
        public static int getKeyCodeByName(String keyType) {
            for (KeyCodeType type : values()) {
                if (type.keyType.equals(keyType)) {
                    return type.keyCode;
                }
            }
            return -1;
        }
    }


    /**
     * Sends every synthetic event and also serves as the lock that serialises the press threads.
     */
    private static final Instrumentation instrumentation = new Instrumentation();

    /**
     * Most recent long-press thread, kept so that a new "fast" command can interrupt it.
     */
    private static Thread handleLongClickThread;
    /**
     * Stop flag: "end" sets it, every "fast" command clears it, and the long-press loop reads it.
     */
    private static boolean isContinuedKeyEnd = false;

    /**
     * @param keyType
     *         1、加速 ：fast+keytype   长击实现
     *         2、结束 ：end            结束长击
     *         3、单击 : keytype         单次点击实现
     */
    public static void handleKeyCode(final String keyType) {

        if (!StringUtils.equalsNull(keyType)) {
            Logger.print("RemoteKeyCodeAction", "get keyType msg:" + keyType);

            if (keyType.startsWith(ProtocolConstants.FAST_PREFIX)) {
                Logger.print("RemoteKeyCodeAction", "fast key mode:key>>" + keyType);

                // Cleared before the new thread starts; otherwise a stop left by an earlier "end"
                // would end the new press at once.
                isContinuedKeyEnd = false;
                Logger.print("RemoteKeyCodeAction", "set iscontinued>>" + isContinuedKeyEnd);
                // 给handlerLongClick传入keytype
                handlerLongClick(keyType.substring(ProtocolConstants.FAST_PREFIX.length(), keyType.length()));
            } else if (keyType.equals(ProtocolConstants.END_KEY)) {
                Logger.print("RemoteKeyCodeAction", "end fast mode");
                // The running loop sees the flag at its next check, at most one 120 ms sleep
                // later, and then sends the key-up.
                isContinuedKeyEnd = true;
                Logger.print("RemoteKeyCodeAction", "set iscontinued>>" + isContinuedKeyEnd);

            } else {
                Logger.print("RemoteKeyCodeAction", "short click keytype:" + keyType);
                // Everything else, unknown names included, is sent as a single click.
                handlerShortClick(keyType);
            }
        }
    }

    /**
     * 长按事件模拟按键
     */

    private static void handlerLongClick(final String keyType) {
        if (!StringUtils.equalsNull(keyType)) {

            // The interrupt makes the old thread's sleep throw, so it leaves its loop, sends its
            // own key-up and releases the lock that the new thread waits for.
            if (handleLongClickThread != null && handleLongClickThread.isAlive()) {
                Logger.print("RemoteKeyCodeAction", "dispatch longclick thread interrupt:" + keyType);
                handleLongClickThread.interrupt();
            }

            handleLongClickThread = new Thread(new Runnable() {
                // The first down carries repeat count 1 and each following down one more; the
                // final key-up uses 0.
                int repeatCount = 1;
                @Override
                public void run() {

                    Logger.print("RemoteKeyCodeAction", "dispatch longclick handle start:" + keyType);
                    // The lock is held for the whole press, so a short click or another long press
                    // waits until this key-up is sent.
                    synchronized (instrumentation) {
                        Logger.print("RemoteKeyCodeAction", "dispatch longclick handle go:" + keyType);

                        // Example: with "end" arriving at about 300 ms, downs with counts 1, 2 and
                        // 3 go out at roughly 0, 120 and 240 ms, and the up follows the sleep that
                        // ends near 360 ms.
                        while (!isContinuedKeyEnd) {

                            Logger.print("RemoteKeyCodeAction", "dispatch longclick isContinuedKeyEnd:" + isContinuedKeyEnd);

                            int keyCode = KeyCodeType.getKeyCodeByName(keyType);
                            KeyEvent downEvent = new KeyEvent(
                                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                    KeyEvent.ACTION_DOWN, keyCode, repeatCount);
                            // sendKeySync waits until the event has been handled before returning.
                            instrumentation.sendKeySync(downEvent);

                            repeatCount++;

                            // Skips the sleep when "end" came in during the send, so the key-up
                            // follows at once.
                            if(!isContinuedKeyEnd) {
                                try {
                                    Thread.sleep(LONG_CLICK_GAP_TIME);
                                    Logger.print("RemoteKeyCodeAction", "dispatch longclick sleep:" + handleLongClickThread.getId());
                                } catch (InterruptedException e) {
                                    Logger.print("RemoteKeyCodeAction", "dispatch longclick InterruptedException:" + e);
                                    e.printStackTrace();
                                    // interrupted,注意这时还会在up消息
                                    break;
                                }
                            }
                        }

                        Logger.print("RemoteKeyCodeAction", "dispatch longclick break:" + keyType);
                        // Sent after either exit, the stop flag or an interrupt.
                        KeyEvent upEvent = new KeyEvent(
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                KeyEvent.ACTION_UP, KeyCodeType.getKeyCodeByName(keyType), 0);
                        instrumentation.sendKeySync(upEvent);
                        Logger.print("RemoteKeyCodeAction", "dispatch longclick handle end:" + keyType);
                    }
                }
            });

            handleLongClickThread.start();
        }
    }


    /**
     * 短按事件模拟按键
     *
     * @param keyType
     */
    private static void handlerShortClick(final String keyType) {
        Logger.print("RemoteKeyCodeAction", "dispatch shortclick event>>" + keyType);

        if (!StringUtils.equalsNull(keyType)) {

            new Thread(new Runnable() {

                @Override
                public void run() {

                    synchronized (instrumentation) {
                        Logger.print("RemoteKeyCodeAction", "dispatch shortclick handle start");

                        int keyCode = KeyCodeType.getKeyCodeByName(keyType);
                        KeyEvent downEvent = new KeyEvent(
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                KeyEvent.ACTION_DOWN, keyCode, 0);
                        instrumentation.sendKeySync(downEvent);

                        KeyEvent upEvent = new KeyEvent(
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                KeyEvent.ACTION_UP, keyCode, 0);
                        instrumentation.sendKeySync(upEvent);

                        Logger.print("RemoteKeyCodeAction", "dispatch shortclick handle end");
                    }
                }
            }).start();
        }
    }
}
