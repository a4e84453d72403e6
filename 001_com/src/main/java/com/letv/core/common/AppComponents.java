package com.letv.core.common;

import android.content.Context;

/** The core services of the oldest application, made once from its context. */
public class AppComponents {
	private static AppComponents instance;
	private final Context context;

	private AppComponents(Context context) {
		this.context = context;
	}

	/**
	 * Only the first context is kept. Later calls return that instance until release().
	 */
	public static synchronized AppComponents create(Context context) {
		if (instance == null) {
			instance = new AppComponents(context);
		}
		return instance;
	}

	public static synchronized void release() {
		instance = null;
	}
}
