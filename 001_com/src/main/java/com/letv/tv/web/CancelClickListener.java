package com.letv.tv.web;

import android.content.DialogInterface;

/** Cancel on the leave prompt: the purchase page stays. */
class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(PurchasesWebActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the prompt; the activity passed in is not kept.
		dialog.dismiss();
	}
}
