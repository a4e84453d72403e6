package com.letv.tv.update;

/** The recommended system update's button: the system's upgrade app opens. */
class RecommendUpdateRomConfirmListener extends ForceUpdateRomClickListener {

	/**
	 * Behaves as the forced system update's button; only the page type differs.
	 */
	RecommendUpdateRomConfirmListener(RecommendUpdateRomFrag frag) {
		super(frag);
	}
}
