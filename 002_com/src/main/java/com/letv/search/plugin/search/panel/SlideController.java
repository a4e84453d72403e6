/*
 * Contract between slideable panels and the component that decides which panel is active. Panels
 * request and release the active slot and report hiding. They also pass up keyword changes,
 * selected suggestions with a position code, and voice or command text.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.ux.bean.Suggestion;

public interface SlideController {

    public boolean hasPanel();

    public boolean requestPanel(SlidePanelListener panel);

    public boolean canMoveRight();

    public void releasePanel(SlidePanelListener panel);

    /**
     * called when onPanelHide
     */
    public void onPanelHidden();

    /**
     * called by SearchSuggestionPanel when keyword changed
     */
    public void onKeywordChanged(String query);

    public void onKeywordCleared(String oldKeyword);

    public void onSuggestionSelected(Suggestion suggestion, String positionCode);

    public void onVoiceCommand(String command);

    public void onCommandText(String text);
}
