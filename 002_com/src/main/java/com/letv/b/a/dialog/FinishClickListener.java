/*
 * Handler for the exit button beside network settings. It closes the alert, drops the progress
 * dialog and finishes, without opening settings.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{
	final AlertPresenter presenter;

	FinishClickListener(AlertPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (null != presenter.dialog)
			presenter.dialog.dismiss();
		presenter.dialog = null;
		presenter.activity.finish();
	}
}
