package cn.braletor.terminalsdk.ams.wigdets;

import android.content.DialogInterface;

/**
 * Hands the dismissal of the dialog shown at the given time to the window.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final AmsShowErrorWindow owner;
	final long time;

	DialogDismissListener(AmsShowErrorWindow owner, long time) {
		this.owner = owner;
		this.time = time;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// The show time tells the window which dialog closed; ExitTask passes 0 when no dialog is
		// open.
		owner.dismissDialog(time);
	}
}
