package com.letv.tv.helper;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.letv.core.exception.NetworkException;
import com.letv.core.exception.ServerException;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.R;

/** Tells the user, on the screen's handler, why a request of the oldest screens failed. */
public class ErrorHandler {
	private final Context context;
	private final Handler handler;

	public ErrorHandler(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void handleError(final Exception ex) {
		final int message = ex instanceof NetworkException ? R.string.net_error_please_check
				: ex instanceof ServerException ? R.string.server_error_retry_later : R.string.tvdetail_error;
		handler.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
