/*
 * Callback that receives an error code along with a tag for the action it came from.
 */
package com.letv.tv.listener;

public interface ErrorCodeListener {
	public void OnErrorCode(String actionTag, String errorCode);
}
