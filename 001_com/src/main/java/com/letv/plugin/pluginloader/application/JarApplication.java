/*
 * Holds one static Context for the process, set to this Application in onCreate or replaced
 * through setInstance; getInstance returns null before either runs.
 */
package com.letv.plugin.pluginloader.application;

import android.app.Application;
import android.content.Context;

public class JarApplication extends Application {
	private static Context instance;

	public static Context getInstance() {
		return instance;
	}

	public static void setInstance(Context instance) {
		JarApplication.instance = instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
