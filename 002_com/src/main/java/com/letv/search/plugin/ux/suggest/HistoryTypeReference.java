/*
 * Carries the generic type List<Suggestion> so fastjson can parse the stored history into
 * Suggestion objects.
 */
package com.letv.search.plugin.ux.suggest;

import com.alibaba.fastjson.TypeReference;
import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.List;

final class HistoryTypeReference extends TypeReference<List<Suggestion>> {
	final HistoryLoadTask loader;

	HistoryTypeReference(HistoryLoadTask loader) {
		this.loader = loader;
	}
}
