package com.letv.tv.update;

import android.view.View;

import com.letv.tv.player.BaseFrag;

/** A system update page's button: the system's upgrade app opens. */
class ForceUpdateRomClickListener implements View.OnClickListener {
	private final BaseFrag frag;

	ForceUpdateRomClickListener(BaseFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// The activity is read at click time, so the listener keeps the fragment rather than the
		// fragment's activity.
		ForceUpdateUtils.runApp(frag.getActivity(), ForceUpdateUtils.UPDATE_ROM_APP_PACKAGE);
	}
}
