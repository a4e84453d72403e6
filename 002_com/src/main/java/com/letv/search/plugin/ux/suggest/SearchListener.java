package com.letv.search.plugin.ux.suggest;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 搜索的数据请求接口
 */
public interface SearchListener {
	/**
	 * 设置搜索数据监听者
	 * 
	 * @param view
	 */
	void setSearchResultView(SearchResultView view);

	/**
	 * 发起搜索
	 * 
	 * @param parameter
	 *            搜索参数
	 */
	void search(HashMap<String, Serializable> parameter);

}
