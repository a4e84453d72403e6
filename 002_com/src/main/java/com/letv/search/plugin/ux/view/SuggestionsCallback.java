/*
 * Delivers a suggestion list, together with the synonym flag and a flag that says whether to add
 * headers.
 */
package com.letv.search.plugin.ux.view;

import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.List;

public interface SuggestionsCallback {
	public abstract void onSuggestions(List<Suggestion> list, boolean synonym, boolean addHeaders);
}
