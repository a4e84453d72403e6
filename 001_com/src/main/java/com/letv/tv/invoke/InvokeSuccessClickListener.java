package com.letv.tv.invoke;

import android.view.View;

/** The activation-succeeded page's button: the account is read again, then the pages close. */
class InvokeSuccessClickListener extends InvokeAgainExitListener {

	InvokeSuccessClickListener(InvokeSuccess frag) {
		super(frag);
	}

	@Override
	public void onClick(View v) {
		// The account is read again first, before the page closes and the speed test starts.
		InvokeSuccess.refreshAccount();
		super.onClick(v);
	}
}
