/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the events and replies that BranoNexAgentHelper handles.
 */
package com.branonex.lib.branonexEvent;

import android.content.Context;

/** Starts the SDK for an app: its context, its key and its package name. */
public class BranoNexInitEvent {
	public final Context mContext;
	public final String appKey;
	public final String appPackageName;

	/**
	 * Stores the values as given; nothing is checked for null here.
	 */
	public BranoNexInitEvent(Context context, String appKey, String appPackageName) {
		this.mContext = context;
		this.appKey = appKey;
		this.appPackageName = appPackageName;
	}
}
