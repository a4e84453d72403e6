package com.letv.tv.update;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/** The recommended update's button: the download page takes the page's place, with the same update details. */
class RecommendUpdateTVConfirmListener implements View.OnClickListener {
	private final RecommendUpdateTVFrag frag;

	RecommendUpdateTVConfirmListener(RecommendUpdateTVFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// A click after the page has left its activity does nothing, because getActivity() is then
		// null.
		if (frag.getActivity() != null) {
			// The page's own container id is reused, so the download page replaces this page in
			// place.
			FragmentNavigator.showFragment(frag.getActivity(), frag.getId(), new UpdateProgressFrag(), frag.argsBundle, false);
		}
	}
}
