package com.letv.tv.invoke;

import android.app.Activity;
import android.view.View;

import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;

/**
 * Leaves the activation pages: the page closes, then the first speed test runs (once), or else
 * the app's start goes on.
 */
class InvokeAgainExitListener implements View.OnClickListener {
	private final BaseFrag frag;

	InvokeAgainExitListener(BaseFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		Activity activity = frag.getActivity();
		// A page already detached from its activity closes nothing and starts no speed test.
		if (activity == null) {
			return;
		}
		FragmentNavigator.removeFragment(activity, frag);
		// When the speed test was run before, onClose is called at once, so the start goes on
		// along the same path.
		InvokeSuccess.MyIVelocimetryCallBack callBack = new InvokeSuccess.MyIVelocimetryCallBack();
		if (LoginUtils.isFirstVelocimetry(activity)) {
			LoginUtils.velocimetry(activity, callBack);
		} else {
			callBack.onClose();
		}
	}
}
