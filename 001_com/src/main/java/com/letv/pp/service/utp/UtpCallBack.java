/*
 * Callback that the downloader invokes once a file is fully written.
 */
package com.letv.pp.service.utp;

/**
 * utp下载完成后的回调
 */
public interface UtpCallBack {
	public void afterDownLoadUtp();

}
