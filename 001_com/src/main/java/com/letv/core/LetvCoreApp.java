/*
 * Sets up process-wide state when the application starts. Static fields hold the config manager,
 * the core components, the application context under two names and the image-loading thread-pool
 * manager, so other code reads them once onCreate has run. onTerminate releases the components and
 * the resources held for the app.
 */
package com.letv.core;

import android.app.Application;
import android.content.Context;

import com.letv.core.common.AppComponents;
import com.letv.core.common.CoreConfigManager;
import com.letv.core.common.TPManager;
import com.letv.core.utils.ResourceReleaser;

/** 为整个程序初始化，所需要的功能组件 */
public class LetvCoreApp extends Application {
	/** 程序的上下文 */
	public static Context appContext;

	/** 为核心的功能提供服务的对象 */
	public static AppComponents coreService;
	/**
	 * 应用程序的配置信息
	 */
	public static CoreConfigManager configManager;
	/** 指示程序是否为调试模式 */
	public static boolean isDebug = false;
	private static long mainThreadId = 0;

	public static int threadCount = 4;
	public static int logLevel;
	public static boolean debugMode;
	/** 图片加载的线程池管理 */
	public static TPManager mTpManager;
	/** 程序的上下文（旧版本的名字） */
	public static Context LetvAppContext;

	@Override
	public void onCreate() {
		super.onCreate();
		configManager = CoreConfigManager.getInstance();
		mainThreadId = Thread.currentThread().getId(); // 获取主线程ID
		coreService = AppComponents.create(getApplicationContext());
		appContext = getApplicationContext();
		// Runs after appContext is set, because TPManager receives that context.
		mTpManager = TPManager.getInstance(appContext);
		LetvAppContext = appContext;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		AppComponents.release();
		// 释放资源
		ResourceReleaser.releaseAll();

	}

}
