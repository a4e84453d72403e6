/*
 * Shows the same error tip toast for error codes 1, 2 and 3, then calls the caller's
 * CloseListener; any other code does nothing.
 */
package com.letv.search.plugin.util2;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;
import com.letv.search.plugin.callback.CloseListener;

public final class SearchErrorToast {
	/**
	 * A null context falls back to ContextHolder's context. closeListener must be non-null for
	 * codes 1 to 3, since onClose is called even when the tip string is empty.
	 */
	public static void showSearchError(Context context, int errorCode, CloseListener closeListener) {
		if (context == null) {
			context = ContextHolder.getContext();
		}
		Resources res = context.getResources();
		String toastStr = res.getString(R.string.search_result_error_tip_upper);
		switch (errorCode) {
			case 1:
			case 3:
			case 2:
				if (!StringUtils2.isEmpty(toastStr) && !StringUtils2.isEmpty(toastStr)) {
					LetvToast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
				}
				closeListener.onClose();
				break;

			default:
				break;
		}
	}
}
