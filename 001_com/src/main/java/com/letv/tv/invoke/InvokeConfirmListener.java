package com.letv.tv.invoke;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

/**
 * The activation button: asks the box's account service to activate (operation 4); the page hears
 * the answer on "com.letv.action.activation".
 */
class InvokeConfirmListener implements View.OnClickListener {
	private final Fragment frag;

	InvokeConfirmListener(Fragment frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		Activity activity = frag.getActivity();
		// A page that is no longer attached sends nothing, and the press is dropped.
		if (activity != null) {
			Intent intent = new Intent("com.letv.action.set_account");
			// Operation 4 asks for activation. The answer comes back as a separate broadcast that
			// the page listens for.
			intent.putExtra("com.letv.extra.account_opt", 4);
			activity.sendBroadcast(intent);
		}
	}
}
