/*
 * Callback run after the login cookie is written; TvPlayUtils opens the web page from it.
 */
package com.letv.tv.utils;

public interface WriteCookieEndListener {
    public void afterWriteCookie();
}
