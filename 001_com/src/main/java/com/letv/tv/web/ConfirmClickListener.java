package com.letv.tv.web;

import android.content.DialogInterface;

/** OK on the leave prompt: the purchase page closes and the function page comes back. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final PurchasesWebActivity activity;

	ConfirmClickListener(PurchasesWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The prompt is dismissed before the page exits, so it is not left over the closing
		// activity.
		dialog.dismiss();
		PurchasesWebActivity.exitPage(activity);
	}
}
