/*
 * Single-method callback that signals a page has been created.
 */
package com.letv.login.listener;

public interface OnPageCreatedListener {
	public void onCreate();
}
