package com.letv.letvsearch.callback;

/** What the star's albums page's host hands it, kept with the page (the page calls nothing on it yet). */
public interface SearchPageCallback {
}
