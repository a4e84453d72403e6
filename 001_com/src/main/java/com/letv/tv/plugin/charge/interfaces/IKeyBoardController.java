/*
 * Keyboard callback contract plus the fixed key codes 0 to 2 named BLANK_KEY, CLEAR_KEY and
 * DEL_KEY.
 */
package com.letv.tv.plugin.charge.interfaces;

import android.view.View;

import com.letv.tv.plugin.model.KeyBoardModel;

/**
 * 键盘控制器公共接口
 */
public interface IKeyBoardController {
    public static final int BLANK_KEY = 0;
    public static final int CLEAR_KEY = 1;
    public static final int DEL_KEY = 2;

    /**
     * passString is a mutable StringBuilder, so an implementation can change the typed text in
     * place.
     */
    public void onKeyClicked(KeyBoardModel keyBoardModel, StringBuilder passString);

    public void onKeyFocusChanged(View view, boolean gainFocus);
}
