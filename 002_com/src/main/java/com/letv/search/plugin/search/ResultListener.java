/*
 * Receives one search outcome: the word, parsed data, total, categories, codes and corrected key.
 */
package com.letv.search.plugin.search;

import com.letv.search.plugin.http.model.search.CategoryModel;

import java.util.List;

public interface ResultListener<T> {
    void notifyResult(String word, T data, int total, List<CategoryModel> categoryList, int resultCode, String errorCode, String correctedKey);
}
