package com.letv.search.plugin.http.model.search;

/**
 * The cartoon filter entry of a search answer: an entry with no dataType that carries vtList or
 * languageList (SearchProvider); it stands in its own column (ResultColumnBuilder).
 */
public class CartoonFilter extends BaseResult {
}
