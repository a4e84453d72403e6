package com.letv.leso.panel;

/**
 * What the search board hears about voice input: the board (SearchBoardActivity) answers a
 * submitted keyword and a closed input under its names; the voice panel reports a session's start
 * and its end with a result.
 */
public interface VoiceCallback {

    /** A keyword was submitted: voice input stops. */
    void onKeywordSubmit();

    /** The input closed: voice input may start again. */
    void onInputClosed();

    /**
     * These are the board's own hooks. The defaults above route a session's end to onKeywordSubmit
     * only, and its start to nothing.
     */
    void onSearchInputDismissed();

    void onSearchConfirmed();

    /** The panel shows a session; while it is visible it holds the keys, so nothing else is due. */
    default void onVoiceStart() {
    }

    /** A session ended with its text, which is submitted as the keyword. */
    default void onVoiceEnd() {
        onKeywordSubmit();
    }
}
