/*
 * Callbacks the host screen gives its list fragments, covering the bottom delete menu, loading
 * overlay, tab focus and whether the Right key may move.
 */
package com.letv.tv.history;

public interface IHistoryActivityListener {
    void onMenuOpened(String leftText, String rightText, int type, int num);

    void setPromptViewVisibility(int visibility);

    boolean isFocusedFirstStageTab();

    void setCanGoRight(boolean canGoRight);

    void closeBottomMenu();

    void showLoadingView();

    void hideLoadingView();

    void doTabViewGetFocus();

    void showAbsFocusView();
}
