package com.letv.tv.update;

import android.view.View;

/** The recommended system update's later button: the page closes and the app's start goes on. */
class RecommendUpdateRomLaterListener implements View.OnClickListener {
	private final RecommendUpdateRomFrag frag;

	RecommendUpdateRomLaterListener(RecommendUpdateRomFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// Shares the TV update's later path, so both pages continue the start alike.
		RecommendUpdateTVLaterListener.skip(frag.getActivity());
	}
}
