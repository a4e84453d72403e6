/*
 * Runs the given Runnable on a newly created thread each call.
 */
package com.letv.pay.utils;

public class ThreadUtils {
	public static void startRunInSingleThread(Runnable r) {
		new Thread(r).start();
	}
}
