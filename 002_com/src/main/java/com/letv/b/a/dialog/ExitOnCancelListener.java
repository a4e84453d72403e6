/*
 * Cancel handler installed when show() reuses the progress dialog. It only finishes the activity
 * and leaves the dialog reference in place.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener
{
	final BaseProgressPresenter presenter;

	ExitOnCancelListener(BaseProgressPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		presenter.activity.finish();
	}
}
