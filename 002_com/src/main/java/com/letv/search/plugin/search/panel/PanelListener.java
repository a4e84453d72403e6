package com.letv.search.plugin.search.panel;

/**
 * What a search panel asks of the screen that holds it.
 */
public interface PanelListener {

    /**
     * Moves back to the keyboard; false when that is not possible now.
     */
    boolean backToKeyboard();

    /**
     * Told the keyword of a search as it starts.
     */
    void reportSearchStart(String keyword);

    void setSearchWord(String word);
}
