/*
 * Cancel handler for the download progress dialog. It hands off to a DismissRunnable on the main
 * handler, which shows the cancel-confirm alert.
 */
package com.letv.b.a.dialog;

import android.content.DialogInterface;
import android.os.Handler;

import com.letv.core.util.HandlerUtils2;

final class CancelPostListener
		implements DialogInterface.OnCancelListener
{
	final BaseProgressPresenter presenter;

	CancelPostListener(BaseProgressPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		Handler handler = HandlerUtils2.getMainHandler();
		DismissRunnable dismissRunnable = new DismissRunnable(this);
		// The work is posted rather than done inside onCancel, so the confirm alert appears after
		// the cancel callback has returned.
		handler.post(dismissRunnable);
	}
}
