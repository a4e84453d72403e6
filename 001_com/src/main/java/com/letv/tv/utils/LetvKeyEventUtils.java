/*
 * Shared, stateless key listeners for D-pad focus control. A listener that returns true consumes
 * the key, so the view does not move focus that way. Each listener consumes its named directions
 * on both press and release and lets every other key through. The hint variants also show a toast
 * about paging left and right when DOWN is pressed, and consume that press.
 */
package com.letv.tv.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.R;
import com.letv.tv.view.LetvToast;

public class LetvKeyEventUtils {

    /**
     * The action is not checked, so both ACTION_DOWN and ACTION_UP of LEFT are consumed.
     */
    public static final View.OnKeyListener stopKeyLeftListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        }
    };

    public static final View.OnKeyListener stopKeyRightListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
    };

    public static final View.OnKeyListener stopKeyUpListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_UP;
        }
    };

    public static final View.OnKeyListener stopKeyDownListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        }
    };

    /**
     * Example: RIGHT returns true and is swallowed, while UP returns false and focus moves
     * normally.
     */
    public static final View.OnKeyListener stopKeyLeftAndRightListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
    };

    public static final View.OnKeyListener stopKeyLeftAndUpListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP;
        }
    };

    public static final View.OnKeyListener hintLeftRightToPageListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean ret = false;
            // Only the press of DOWN shows the toast and is consumed. Its release returns false.
            // Holding the key repeats ACTION_DOWN, which shows the toast again.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                //在最后一页提示左右方向翻页
                LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.hint_left_right_page,
                        Toast.LENGTH_SHORT).show();
                ret = true;
            }
            return ret;
        }
    };

    public static final View.OnKeyListener stopKeyLeftAndHintLeftRightToPageListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Starts as true so that the DOWN-press branch, which sets nothing, still consumes the
            // key. The DOWN release and every other key fall to the else branch and return false.
            boolean ret = true;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                ret = true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                //在最后一页提示左右方向翻页
                LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.hint_left_right_page,
                        Toast.LENGTH_SHORT).show();
            } else {
                ret = false;
            }
            return ret;
        }
    };

    public static final View.OnKeyListener stopKeyRightAndHintLeftAndRightToPageListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Same shape as the LEFT variant above, with RIGHT consumed on both press and release.
            boolean ret = true;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                ret = true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                //在最后一页提示左右方向翻页
                LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.hint_left_right_page,
                        Toast.LENGTH_SHORT).show();
            } else {
                ret = false;
            }
            return ret;
        }
    };
}
