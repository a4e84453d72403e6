/*
 * Re-reads the ext and showlog settings into its Configuration whenever the ExtInfo provider
 * reports a change, but only after a context has been stored.
 */
package com.letv.tracker2.agnes;

import android.database.ContentObserver;
import android.os.Handler;

import com.letv.tracker2.util.TrackerLog;

class ExtContentObserver extends ContentObserver {

	final Configuration configuration;

	public ExtContentObserver(Configuration cfg) {
		// new Handler() binds callbacks to the constructing thread's Looper.
		super(new Handler());
		configuration = cfg;
	}

	@Override
	public void onChange(boolean selfChange) {
		TrackerLog.log("Configuration",
				"ExtContentObserver onChange@" + Integer.toHexString(hashCode()));
		if (configuration.mContext != null) {
			configuration.getExtInfo(configuration.mContext);
			configuration.getShowLogInfo(configuration.mContext);
		}
	}
}
