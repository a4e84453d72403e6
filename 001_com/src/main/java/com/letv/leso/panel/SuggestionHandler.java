package com.letv.leso.panel;

import android.os.Handler;
import android.os.Looper;

/**
 * The suggestion panel's main-thread handler, on which it delays the fetch for a focused
 * suggestion.
 */
final class SuggestionHandler extends Handler {

    SuggestionHandler(SearchSuggestionPanel panel) {
        super(Looper.getMainLooper());
    }
}
