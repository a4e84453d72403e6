/*
 * Function fragment that restarts auto-hide on every key release and leaves setup to the base
 * class.
 */
package com.letv.tv.player;

import android.view.KeyEvent;

public class FunctionSportsFrag extends BaseFunctionFrag {

	@Override
	public final boolean handleKeyUp(KeyEvent event) {
		resetAutoHide();
		return super.handleKeyUp(event);
	}

	@Override
	protected final void initResources() {
		super.initResources();
	}

}
