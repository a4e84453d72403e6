package com.letv.playlib.control.Interface;

import android.view.KeyEvent;
import android.view.View;

/**
 * The play view's controller: the keys the play root receives are handed on to it, and it gives the
 * view the picture is drawn on.
 */
public interface ViewControlInterface {

    public View getPlayView();

    /**
     * Return true when the key is handled; the play root then consumes it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event);

    public boolean onKeyUp(int keyCode, KeyEvent event);
}
