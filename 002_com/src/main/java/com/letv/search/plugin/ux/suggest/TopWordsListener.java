package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.model.suggest.TopWordsModel;

/**
 * 热词数据监听者
 */
public interface TopWordsListener {

	/**
	 * 热词数据获取回调
	 * 
	 * @param topWords
	 */
	void onTopWords(TopWordsModel topWords);
}
