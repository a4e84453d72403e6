package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.model.search.AdModelResult;

/**
 * 搜索推广数据监听者
 */
public interface AdListener {

	/**
	 * 数据加载成功回调
	 * 
	 * @param result
	 *            数据结果
	 */
	public void onAdLoaded(AdModelResult result);

	/**
	 * 数据加载失败
	 */
	public void onAdFailed();
}
