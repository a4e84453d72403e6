package cn.braletor.terminalsdk.ams.wigdets;

import android.app.Dialog;

/**
 * End of the close countdown: the window is closed for good, which ends the app.
 */
final class ExitTask implements Runnable {
	final DialogMessageCallback callback;

	ExitTask(DialogMessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		AmsShowErrorWindow owner = callback.owner;
		Dialog dialog = owner.floatDialog;
		// The field is cleared first, so the window no longer holds this dialog while it is being
		// dismissed.
		owner.floatDialog = null;
		if (dialog != null) {
			dialog.dismiss();
		} else {
			// With no dialog open, the window is closed directly with time 0.
			owner.dismissDialog(0);
		}
	}
}
