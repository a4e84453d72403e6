/*
 * Handles keys on the action button. Back is swallowed at level 3, so the countdown dialog stays.
 * At levels 1 and 2, floatDialog is cleared and false is returned, so the default back handling
 * can close the dialog and dismissDialog tears down.
 */
package cn.braletor.terminalsdk.ams.wigdets;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.braletor.terminalsdk.bean.AmsAuthResultBean;

final class DialogKeyListener implements View.OnKeyListener {
	final AmsShowErrorWindow owner;
	final AmsAuthResultBean bean;
	DialogKeyListener(AmsShowErrorWindow owner, AmsAuthResultBean bean) {this.owner=owner;
		this.bean=bean;
	}
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		Log.d(owner.TAG, "keyCode---->" + keyCode + ";event.getAction()-----"
		      + ">" + event.getAction());
		Log.d(owner.TAG, "KeyEvent.KEYCODE_BACK---->" + KeyEvent.KEYCODE_BACK);
		// The key action is not checked, so this runs for both key down and key up.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bean.getLevel() == 3) {
				// level 3 consumes the back key
				return true;
			} else if (bean.getLevel() == 2 || bean.getLevel() == 1) {
				owner.floatDialog = null;
				return false;
			}
		}
		return false;
	}
}
