package com.letv.search.plugin.ux.suggest;

/**
 * 搜索推广数据接口
 */
public interface AdPresenter {
	
	/**
	 * 设置数据监听者
	 * 
	 * @param listener
	 */
	public void setListener(AdListener listener);
	
	/**
	 * 获取搜索推广数据
	 */
	public void loadAd();

}
