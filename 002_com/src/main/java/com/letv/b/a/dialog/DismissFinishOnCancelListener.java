/*
 * On cancel of an alert, dismisses and forgets the progress dialog, then finishes the activity.
 * The cancel has already closed the alert itself.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class DismissFinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final AlertPresenter presenter;

	DismissFinishOnCancelListener(AlertPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		if (null != presenter.dialog)
			presenter.dialog.dismiss();
		presenter.dialog = null;
		presenter.activity.finish();
	}
}
