/*
 * Receives an ad search result through a single callback method.
 */
package com.letv.search.plugin.ux.view;

import com.letv.search.plugin.http.model.search.AdModelResult;

public interface AdResultCallback {
	public abstract void onAdResult(AdModelResult response);
}
