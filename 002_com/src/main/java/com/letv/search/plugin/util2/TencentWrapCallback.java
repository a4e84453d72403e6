/*
 * A response handler that stores the payload of a successful request in its owner's wrapBean field
 * and clears that field on any failure or null response.
 */
package com.letv.search.plugin.util2;

import android.util.Log;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.leanback.model.TencentWrapBean;

final class TencentWrapCallback implements ResponseCallback {
	final TencentWrapUtil owner;

	TencentWrapCallback(TencentWrapUtil wrapUtil) {
		owner = wrapUtil;
	}

	@Override
	public final void callback(int statusCode, String msg, String errorCode, Object response) {
		// Status 0 with a non-null response counts as success. The casts expect a CommonResponse
		// wrapping a TencentWrapBean.
		if (response != null && statusCode == 0) {
			owner.wrapBean = (TencentWrapBean) ((CommonResponse) response).getData();
			Log.i("TencentWrapUtil", "load data success, data = " + response);
		} else {
			Log.i("TencentWrapUtil", "load data fail");
			owner.wrapBean = null;
		}
	}
}
