package com.letv.tv.plugin.input;

import android.view.View;

import com.letv.pay.view.widget.keyboard.IKeyBoardController;
import com.letv.tv.plugin.model.KeyBoardModel;

/**
 * The older input pages' side of the on-screen keyboard: the text typed so far and the keys' focus.
 * It is the pay keyboard's controller, which hands each key its whole text.
 */
public interface InputPageCallback extends IKeyBoardController {

	void setInputText(StringBuilder inputText);

	void onViewFocusChanged(View v, boolean gainFocus);

	@Override
	default void onKeyClicked(KeyBoardModel model, StringBuilder content) {
		setInputText(content);
	}

	@Override
	default void onKeyFocusChanged(View v, boolean hasFocus) {
		onViewFocusChanged(v, hasFocus);
	}
}
