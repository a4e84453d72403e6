package com.letv.letvsearch.callback;

/** What the world cup page's host hands it, kept with the page (the page calls nothing on it yet). */
public interface SearchDataCallback {
}
