package com.letv.letvsearch.callback;

/**
 * A search page, told by its voice helper what was said (searched as if typed) and when the
 * recognizer's window opens over the page (its focus frame hides).
 */
public interface SearchEventListener {
	/**
	 * The recognized words arrive here, and the page searches them as if typed.
	 */
	void onSearchTextChanged(String text);

	void hideMoveFocus();
}
