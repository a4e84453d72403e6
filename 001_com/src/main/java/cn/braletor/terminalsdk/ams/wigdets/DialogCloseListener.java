/*
 * Closes the dialog on a click only at level 1. Clearing floatDialog makes dismissDialog tear down
 * instead of showing the dialog again; clicks at other levels are ignored.
 */
package cn.braletor.terminalsdk.ams.wigdets;

import android.util.Log;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	final AmsShowErrorWindow owner;
	DialogCloseListener(AmsShowErrorWindow owner){this.owner=owner;}
	@Override
	public final void onClick(View view) {
		if (owner.floatDialog != null) {
			Log.d(owner.TAG, "cibnFloatDialog.level---->"
			      + owner.floatDialog.level);
			if (owner.floatDialog.level == 1) {
				owner.floatDialog.dismiss();
				owner.floatDialog = null;
			}
		}
	}
}
