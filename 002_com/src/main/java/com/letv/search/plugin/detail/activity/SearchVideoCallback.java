/*
 * Receives the search-by-video result. On code 0 with data, it stores the list on the activity and
 * continues from there. Otherwise it shows an error toast, and closing that toast finishes the
 * activity through FinishCallback.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.util2.ProgressDialogHelper;
import com.letv.search.plugin.util2.SearchErrorToast;

import java.util.ArrayList;

/**
 * @类名: 
 *       SearchVideoCallback
 * @类路径:
 *       com.letv.search.plugin.detail.activity.SearchVideoCallback
 */
final class SearchVideoCallback implements ResponseCallback{

	final SearchVideoByVideoActivity activity;

	SearchVideoCallback(SearchVideoByVideoActivity searchActivity) {
		activity=searchActivity;
	}

	@Override
	public final void callback(int code, String msg, String entityType, Object responseData) {
		if (code == 0 && responseData != null) {
			// The response data is cast unchecked to a raw ArrayList.
			activity.videoList = (ArrayList) (((CommonResponse) responseData).getData());
			SearchVideoByVideoActivity.access$2900(activity);
		} else {
			SearchErrorToast.showSearchError(activity, code, new FinishCallback(SearchVideoCallback.this));
		}
		// The progress dialog is dismissed on both paths, after the result or the toast has been
		// handled.
		ProgressDialogHelper.dismissProgressDialog();
	}

}
