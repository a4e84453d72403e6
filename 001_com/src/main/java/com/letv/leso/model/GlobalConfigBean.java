/*
 * Top-level wrapper whose single leso field holds the configuration list object.
 */
package com.letv.leso.model;

/**
 * 用户能看的全局配置的最外层的类
 */
public class GlobalConfigBean {
	private GlobalConfigListBean leso;

	public GlobalConfigListBean getLeso() {
		return leso;
	}

	public void setLeso(GlobalConfigListBean leso) {
		this.leso = leso;
	}

}
