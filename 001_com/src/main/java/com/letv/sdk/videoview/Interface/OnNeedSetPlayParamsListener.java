/*
 * Single-method callback signalling that play parameters must be set.
 */
package com.letv.sdk.videoview.Interface;

public interface OnNeedSetPlayParamsListener {
	void onNeedSet();
}
