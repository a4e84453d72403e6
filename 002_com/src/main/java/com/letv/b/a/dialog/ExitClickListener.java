/*
 * Exit-button handler. It closes the clicked alert, dismisses the progress dialog, sets that
 * reference to null, and finishes the activity.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class ExitClickListener
		implements DialogInterface.OnClickListener
{
	final AlertPresenter presenter;

	ExitClickListener(AlertPresenter presenter)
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
