/*
 * Click and focus callbacks; passString is a mutable builder that implementations can edit in
 * place.
 */
package com.letv.tv.plugin.interfaces;

import android.view.View;

import com.letv.tv.plugin.model.KeyBoardModel;

/**
 * 键盘控制器公共接口
 */
public interface IKeyBoardController {

    public void onKeyClicked(KeyBoardModel keyBoardModel, StringBuilder passString);

    public void onKeyFocusChanged(View view, boolean gainFocus);
}
