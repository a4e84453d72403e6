/*
 * Cancel handler for the cancel-confirm alert. It closes the alert and shows the still-referenced
 * progress dialog again, bringing back the download view.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class RedisplayOnCancelListener implements DialogInterface.OnCancelListener
{
	final AlertPresenter presenter;

	RedisplayOnCancelListener(AlertPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		dialog.dismiss();
		if (null != presenter.dialog)
			presenter.dialog.show();
	}
}
