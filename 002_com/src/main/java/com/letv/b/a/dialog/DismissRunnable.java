/*
 * Hides the progress dialog but keeps its reference, so RedisplayOnCancelListener can show it
 * again if the confirm alert is cancelled.
 */
package com.letv.b.a.dialog;

import com.letv.download.client.dialog.DialogType;

final class DismissRunnable implements Runnable
{
	final CancelPostListener listener;

	DismissRunnable(CancelPostListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		if (null != listener.presenter.dialog)
			listener.presenter.dialog.dismiss();
		listener.presenter.showDialog(DialogType.CANCEL_CONFIRM);
	}
}
