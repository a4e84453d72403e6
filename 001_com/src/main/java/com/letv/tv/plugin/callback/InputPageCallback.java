package com.letv.tv.plugin.callback;

import android.view.View;

import com.letv.pay.view.widget.keyboard.IKeyBoardController;
import com.letv.tv.plugin.model.KeyBoardModel;

/**
 * The register page's side of the on-screen keyboard: the text typed so far and the keys' focus.
 * It is the pay keyboard's controller, which hands each key its whole text.
 */
public interface InputPageCallback extends IKeyBoardController {

	void setInputText(StringBuilder input);

	void onKeyFocusChange(View view, boolean hasFocus);

	@Override
	default void onKeyClicked(KeyBoardModel model, StringBuilder content) {
		setInputText(content);
	}

	@Override
	default void onKeyFocusChanged(View v, boolean hasFocus) {
		onKeyFocusChange(v, hasFocus);
	}
}
