package com.letv.component.feedback.mgr;

/**
 * Receives the outcome of a feedback step: the server's reply code, or a failure text.
 */
public interface FeedCallBack {
	/**
	 * One string carries both outcomes, so implementations tell them apart by its content.
	 */
	void response(String data);
}
