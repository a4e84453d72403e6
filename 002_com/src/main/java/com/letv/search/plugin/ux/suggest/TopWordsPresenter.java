package com.letv.search.plugin.ux.suggest;

/**
 * 热词数据接口
 */
public interface TopWordsPresenter {

	/**
	 * 设置热词数据监听者
	 * 
	 * @param listener
	 */
	void setListener(TopWordsListener listener);

	/**
	 * 获取热词
	 */
	void loadTopWords();
}
