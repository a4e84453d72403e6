package com.letv.search.plugin.ux.suggest;

/**
 * 返回结果回调
 * 
 * @param <T>
 */
public interface ResultCallback<T> {

	/**
	 * 返回正确数据回调
	 * 
	 * @param data
	 *            返回的数据
	 */
	void onResult(T data);

	/**
	 * 请求失败回调
	 */
	void onEmpty();

}
