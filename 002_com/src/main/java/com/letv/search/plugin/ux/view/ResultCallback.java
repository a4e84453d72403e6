/*
 * Generic callback that delivers a result object and then signals that the work has finished.
 */
package com.letv.search.plugin.ux.view;

public interface ResultCallback<T> {
	public abstract void onResult(T response);
	public abstract void onFinished();
}
