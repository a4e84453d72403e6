/*
 * Callback pair reporting an HTTP connection's success or its failure.
 */
package com.letv.tv.vv.Interface;

public interface IHttpConnectedCallBack {
	void connected();
	void connectException();
}
