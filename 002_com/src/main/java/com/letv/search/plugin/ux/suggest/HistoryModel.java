package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.List;

/**
 * 搜索历史记录的数据接口
 */
public interface HistoryModel {
	/**
	 * 获取历史记录列表
	 * 
	 * @return 历史记录列表
	 */
	List<Suggestion> getSuggestions();

	/**
	 * 设置数据监听者
	 */
	void setListener(HistoryListener listener);

	/**
	 * 添加搜索历史记录
	 * 
	 * @param suggestion
	 */
	void addSuggestion(Suggestion suggestion);

	/**
	 * 清空搜索历史
	 */
	void clear();

	/**
	 * 加载历史记录
	 */
	void load();

}
