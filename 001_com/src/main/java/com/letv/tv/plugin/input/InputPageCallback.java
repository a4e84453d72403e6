package com.letv.tv.plugin.input;

import android.view.View;

import com.letv.pay.view.widget.keyboard.IKeyBoardController;
import com.letv.tv.plugin.model.KeyBoardModel;

/**
 * The older input pages' side of the on-screen keyboard: the text typed so far and the keys' focus.
 * It is the pay keyboard's controller, which hands each key its whole text.
 */
public interface InputPageCallback extends IKeyBoardController {

	/** The login page's form; by default the search page's. */
	default void setInputText(StringBuilder inputText) {
		// Chain: onKeyClicked, then setInputText, then onKeywordChanged. A page that overrides
		// setInputText never reaches onKeywordChanged.
		onKeywordChanged(inputText);
	}

	default void onViewFocusChanged(View v, boolean gainFocus) {
		onKeyboardFocus(v, gainFocus);
	}

	/** The search page's form: the typed text, and a key's focus. */
	default void onKeywordChanged(StringBuilder keyword) {
	}

	default void onKeyboardFocus(View lastFocusedView, boolean hasFocus) {
	}

	@Override
	default void onKeyClicked(KeyBoardModel model, StringBuilder content) {
		setInputText(content);
	}

	@Override
	default void onKeyFocusChanged(View v, boolean hasFocus) {
		// Chain: onKeyFocusChanged, then onViewFocusChanged, then onKeyboardFocus. A page
		// overrides whichever level it uses.
		onViewFocusChanged(v, hasFocus);
	}
}
