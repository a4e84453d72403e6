/*
 * Holds one process-wide Context: init rejects null, keeps only the first context it receives and
 * ignores later ones, and getApplicationContext throws until init has run.
 */
package com.le.lepay.libs.ui;

import android.content.Context;

public final class AppContextProvider {
	
	private static Context sContext = null;
	
	public static void init(Context context) {
		if (context == null) {
			throw new NullPointerException("Can not use null initialized application context");
		}
		if (sContext == null) {
			sContext = context;
		}
	}
	
	public static Context getApplicationContext() {
		if (sContext == null) {
			throw new NullPointerException("Global application uninitialized");
		}
		return sContext;
	}
	
	private AppContextProvider() {}
}
