/*
 * Shows short toasts through LetvToast, using the context held by ContextHolder.
 */
package com.letv.search.plugin.util2;

import android.widget.Toast;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;

public final class ToastUtils {
	/**
	 * Chooses the message from the current connectivity: the network error text when offline, the
	 * no-data text when a network is available.
	 */
	public static void showNetworkError() {
		if (!NetWorkTools.isNetworkAvailable()) {
			LetvToast.makeText(ContextHolder.getContext(), ContextHolder.getContext().getString(R.string.err_network),
					Toast.LENGTH_SHORT)
					.show();
		} else {
			LetvToast.makeText(ContextHolder.getContext(), ContextHolder.getContext().getString(R.string.no_data),
					Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static void showToast(String msg) {
		LetvToast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
