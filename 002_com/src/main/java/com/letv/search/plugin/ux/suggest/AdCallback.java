/*
 * Turns the ad request's response into a listener call: a zero error code with AdModelResult data
 * goes to onAdLoaded, and any other outcome goes to onAdFailed.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.http.model.search.AdModelResult;

final class AdCallback implements ResponseCallback {
	final AdPresenterImpl presenter;

	AdCallback(AdPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void callback(int errCode, String msg, String proxParam,
			Object data) {
		AdModelResult modelResult = null;
		if(errCode == 0 && data != null && data instanceof AdModelResult){
			modelResult = (AdModelResult)data;
		}
		// Nothing is reported when the presenter has no listener set at response time.
		if (presenter.listener != null) {
			if (modelResult != null) {
				presenter.listener.onAdLoaded(modelResult);
			} else {
				presenter.listener.onAdFailed();
			}
		}
	}

}
