package com.le.lepay.unitedsdk.util;

import android.view.KeyEvent;
import android.view.View;

/**
 * Each listener consumes only the listed key codes, 19 to 22 being the D-pad up, down, left and
 * right. Returning true blocks that focus move, and all other keys pass through.
 */
public class KeyListeners {
    public static final View.OnKeyListener keyDown = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == 20;
        }
    };
    public static final View.OnKeyListener keyLeft = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == 21;
        }
    };
    public static final View.OnKeyListener keyLeftRight = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == 21 || keyCode == 22;
        }
    };
    public static final View.OnKeyListener keyLeftUp = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == 21 || keyCode == 19;
        }
    };
    /**
     * Consumes nothing.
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
            return keyCode == 22;
        }
    };
    public static final View.OnKeyListener keyUp = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == 19;
        }
    };
}
