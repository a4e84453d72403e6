package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.model.search.CategoryModel;

import java.util.List;

/**
 * 获取搜索结果的接口回调
 */
public interface SearchResultView {
	/**
	 * 获取请求结果
	 * 
	 * @param keyword
	 *            搜索关键字
	 * @param data
	 *            数据
	 */
	void onResult(String keyword, List data, int totalPage,
			List<CategoryModel> photo, String suggestion, String or);

	/**
	 * 请求错误回调
	 * 
	 * @param words
	 *            搜索关键字
	 */
	void onError(String words);
}
