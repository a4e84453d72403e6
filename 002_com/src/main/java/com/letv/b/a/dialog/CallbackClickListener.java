/*
 * Click handler for the network-settings button. It closes the alert, asks the callback to open
 * network settings, then drops the progress dialog and finishes the activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class CallbackClickListener
		implements DialogInterface.OnClickListener
{
	final AlertPresenter presenter;

	CallbackClickListener(AlertPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		presenter.callback.openNetworkSettings();
		if (null != presenter.dialog)
			presenter.dialog.dismiss();
		presenter.dialog = null;
		presenter.activity.finish();
	}
}
