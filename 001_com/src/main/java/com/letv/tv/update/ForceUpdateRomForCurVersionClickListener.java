package com.letv.tv.update;

/** The button of the page for a system too old for this version: the system's upgrade app opens. */
class ForceUpdateRomForCurVersionClickListener extends ForceUpdateRomClickListener {

	/**
	 * Same action as the parent; only the accepted page type differs.
	 */
	ForceUpdateRomForCurVersionClickListener(ForceUpdateRomForCurVersion frag) {
		super(frag);
	}
}
