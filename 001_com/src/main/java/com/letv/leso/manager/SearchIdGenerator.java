package com.letv.leso.manager;

import android.os.Handler;

import com.letv.leso.common.search.SearchBoardDataEngine;
import com.letv.leso.common.search.model.SearchCategory;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.leso.panel.InputListener;
import com.letv.leso.panel.PageDataSource;
import com.letv.leso.panel.SuggestionListener;
import com.letv.leso.panel.VoiceResultListener;

/**
 * The older search board's search session: what its panels hear from the input, suggestions,
 * voice and result pages goes to the search's data engine (SearchBoardDataEngine), whose replies
 * reach the panels' handlers registered here (messages 100 to 115 of the engine).
 */
public final class SearchIdGenerator implements InputListener, SuggestionListener, VoiceResultListener, PageDataSource {

    /**
     * One eagerly created instance is shared by every panel. It holds no state of its own, so all
     * session state lives in the engine.
     */
    private static final SearchIdGenerator INSTANCE = new SearchIdGenerator();

    private SearchIdGenerator() {
    }

    public static SearchIdGenerator getInstance() {
        return INSTANCE;
    }

    /**
     * Registration goes straight to the engine; a panel passes the same handler to unregister when
     * it goes.
     */
    public static void register(Handler handler) {
        SearchBoardDataEngine.registerDataObserver(handler);
    }

    public static void unregister(Handler handler) {
        SearchBoardDataEngine.unregisterDataObserver(handler);
    }

    /** The session's id in the reports: the keyword typed when the search went out. */
    public static String getSearchId() {
        return SearchBoardDataEngine.getCurrentInputKeyword();
    }

    /**
     * The engine is looked up on every call rather than kept, so each call uses whatever
     * getInstance gives at that moment.
     */
    private static SearchBoardDataEngine engine() {
        return SearchBoardDataEngine.getInstance();
    }

    /** The board opens: suggestions to start with, or at once the search for the given keyword. */
    public void search(String keyword) {
        engine().initData();
        engine().onSearchBoardCreated(keyword);
    }

    /** The results were shown: the keyword goes into the search history. */
    public void onResultShown() {
        engine().onRecordSearchHistory();
    }

    public void release() {
        engine().onSearchBoardDestroyed();
    }

    @Override
    public void onInputChanged(String text) {
        engine().onKeywordChanged(text);
    }

    @Override
    public void onSuggestionSelected(Suggestion suggestion) {
        engine().onSuggestionClicked(suggestion);
    }

    @Override
    public void onSuggestionFocused(Suggestion suggestion) {
        engine().onSuggestionHoverd(suggestion);
    }

    @Override
    public void onSuggestionsCleared() {
        // Clearing the suggestion list clears the engine's search history.
        engine().onClearHistory();
    }

    @Override
    public void onVoiceResult(String text) {
        engine().onVoiceInputResult(text);
    }

    @Override
    public void retry() {
        engine().onRedoSearch();
    }

    /** Category 0 is every result: the search goes out unfiltered. */
    @Override
    public void switchCategory(int categoryId) {
        // This is the engine's SearchCategory from common.search.model, not the board's model of
        // the same name; null asks for every result.
        SearchCategory category = null;
        if (categoryId != 0) {
            category = new SearchCategory();
            category.setType(SearchCategory.SEARCH_TYPE_CID);
            // Other ids are sent as a category id in text form, so 5 goes out as "5".
            category.setCategoryId(String.valueOf(categoryId));
        }
        engine().onCategorySelected(category);
    }

    @Override
    public int loadPage(int page) {
        // The engine's return value is passed back unchanged.
        return engine().onGetMoreResultData(page);
    }
}
