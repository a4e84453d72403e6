/*
 * A Runnable that VipResultManager.doTask starts on its own thread. It builds a StarRequest,
 * executes it with the combined ExtendedParameter values and passes the reply to
 * VipResultCallback.
 */
package com.letv.search.plugin.util2;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.detail.leanback.http.request.StarRequest;
import com.letv.search.plugin.detail.leanback.parameter.ExtendedParameter;

final class VipResultFetchTask implements Runnable {
	final VipResultManager manager;

	VipResultFetchTask(VipResultManager vipResultManager) {
		manager = vipResultManager;
	}

	@Override
	public final void run() {
		// The callback is bound to the instance from getInstance rather than to the manager field.
		// Both are the same object, since the private constructor is only called from getInstance.
		VipResultManager vipfetchInstance = VipResultManager.getInstance();
		StarRequest starReq = new StarRequest(ContextHolder.getContext(), new VipResultCallback(vipfetchInstance));
		ExtendedParameter extendedParameter = new ExtendedParameter();
		starReq.execute(extendedParameter.combineParams());
	}
}
