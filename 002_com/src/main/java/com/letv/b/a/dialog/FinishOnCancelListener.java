/*
 * Cancel handler set when show() first creates the progress dialog. It only finishes the activity
 * and leaves the reference set.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final BaseProgressPresenter presenter;

	FinishOnCancelListener(BaseProgressPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		presenter.activity.finish();
	}
}
