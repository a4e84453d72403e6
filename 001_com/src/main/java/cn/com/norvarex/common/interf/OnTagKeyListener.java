package cn.com.norvarex.common.interf;

import android.view.KeyEvent;

/**
 * Keys pressed on a focused tag or window of the TV overlay.
 */
public interface OnTagKeyListener {
    /**
     * keyCode is the KeyEvent key code; event carries the action and repeat details.
     */
    void onKey(int keyCode, KeyEvent event);
}
