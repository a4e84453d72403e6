/*
 * Shared OnKeyListeners that consume D-pad presses in fixed directions. Returning true stops the
 * event, so focus cannot move that way, while other keys pass on. The event action is not checked,
 * so both key-down and key-up are consumed.
 */
package com.le.lepay.unitedsdk.util;

import android.view.KeyEvent;
import android.view.View;

public class KeyListeners {
    public static final View.OnKeyListener keyDown = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        }
    };
    public static final View.OnKeyListener keyLeft = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        }
    };
    /**
     * Blocks horizontal movement and leaves up and down free.
     */
    public static final View.OnKeyListener keyLeftRight = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
    };
    public static final View.OnKeyListener keyLeftUp = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP;
        }
    };
    /**
     * Consumes nothing, so a view given this listener keeps its default key handling.
     */
    public static final View.OnKeyListener keyNone = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    };
    public static final View.OnKeyListener keyRight = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
    };
    public static final View.OnKeyListener keyUp = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_UP;
        }
    };
}
