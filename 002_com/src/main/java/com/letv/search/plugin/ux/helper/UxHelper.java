package com.letv.search.plugin.ux.helper;

/**
 * Handed to a search panel by the screen (SlideableSearchPanel.setUxHelper); the panels call no
 * member of it.
 */
public final class UxHelper {
}
