/*
 * Receives HttpGetTask's result: the body, an empty string, or null.
 */
package com.letv.component.feedback.datautils;

public interface ResultCallback {
	void onResult(String result);
}
