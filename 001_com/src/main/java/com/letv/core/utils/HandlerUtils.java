/*
 * Holds two process-wide Handlers built once in the static initializer, one on the main looper and
 * one on a background HandlerThread, and tells whether the calling thread runs the main looper;
 * each paired getter or check returns the same handler or result.
 */
package com.letv.core.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils {
	/** ui线程的handler */
	private static final Handler sUiHandler;
	/**  工作线程的handler */
	private static final Handler sWorkingHandler;
	static {
		// ui线程handler
		sUiHandler = new Handler(Looper.getMainLooper());
		// 非UI工作线程
		HandlerThread handlerThread = new HandlerThread("Unity-HandlerUtils");
		// The thread is started before getLooper() so the working handler has a looper to attach
		// to.
		handlerThread.start();
		sWorkingHandler = new Handler(handlerThread.getLooper());
	}

	private HandlerUtils() {

	}

	/**  判断当前线程是否是UI线程 */
	public static boolean isUiThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	/** 判断当前线程是否是非UI工作线程 */
	public static boolean isWorkingThread() {
		// Also true on a plain thread with no looper, since myLooper() is then null.
		return Looper.getMainLooper() != Looper.myLooper();
	}

	/** 获取主线程的handler */
	public static Handler getUiThreadHandler() {
		return sUiHandler;
	}

	public static Handler getMainHandler() {
		return sUiHandler;
	}

	public static boolean isMainThread() {
		return isUiThread();
	}

	public static boolean isSubThread() {
		return isWorkingThread();
	}

	public static Handler getSubHandler() {
		return sWorkingHandler;
	}

	/** 获取工作线程的handler */
	public static Handler getWorkingThreadHandler() {
		return sWorkingHandler;

	}

}
