/*
 * Callbacks a history fragment uses to drive its host's prompt view, tab focus and focus view.
 */
package com.letv.tv.newhistory;

import com.letv.core.view.AbsFocusView;

public interface IHistoryActivityListener {

	void setPromptViewVisibility(int visibility);

	void doTabViewGetFocus();

	AbsFocusView getAbsFocusView();

	void showAbsFocusView();

	void hideAbsFocusView();
}
