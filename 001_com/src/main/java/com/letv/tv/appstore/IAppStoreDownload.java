/*
 * Callback contract that AppStoreServiceManager listeners implement, plus a PackageInfo holder.
 * The manager calls these for connection results, download start, progress as a 0–100 percentage,
 * success, install success and app-info results.
 */
package com.letv.tv.appstore;

import android.content.pm.PackageInfo;

import com.letv.tvos.downloadprovider.DownloadAppInfo;

/**
 * The boolean results of these callbacks are not read by AppStoreServiceManager when it fans
 * events out.
 */
public interface IAppStoreDownload {
	/**
	 * 获取该监听事件对应的app信息
	 */
	public PackageInfo getPackageInfo();
	public void setPackageInfo(PackageInfo info);

	/**
	 * 服务连接成功
	 */
	public void onServiceConnect();

	/**
	 * 服务连接失败
	 */
	public void onServiceConnectFailed();

	/**
	 * 开始下载任务
	 */
	public boolean onDownloadStart(String packageName);

	/**
	 * 下载成功
	 */
	public boolean onDownloadSuccess(DownloadAppInfo info);

	/**
	 * 下载中
	 */
	public boolean onDownloadprogress(double percentage);

	/**
	 * 无可用更新
	 */
	public boolean onUpdateUnused(String packageName);

	/**
	 * 有可用更新
	 */
	public boolean onGetAppCanUpdate(String packageName);

	/**
	 * 安装成功
	 */
	public boolean onDownloadInstallSucess(DownloadAppInfo info);

	/**
	 * 获取app信息失败
	 */
	public boolean onGetAppInfoFailure(DownloadAppInfo info);

	/**
	 * 获取app信息成功
	 */
	public boolean onGetAppInfoSuccess(DownloadAppInfo info);
}
