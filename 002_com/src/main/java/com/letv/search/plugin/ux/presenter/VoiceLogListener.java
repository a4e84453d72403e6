/*
 * Scene-code listener for StarVoicePresenter that only logs the two strings and ignores the scene
 * code.
 */
package com.letv.search.plugin.ux.presenter;

import letv.voice.OnSceneCodeListener;

final class VoiceLogListener implements OnSceneCodeListener {

	final StarVoicePresenter presenter;

	VoiceLogListener(StarVoicePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onSceneCode(int sceneCode, String s, String s1) {
		presenter.logger.info("s = " + s + ", s1 = " + s1);
	}
}
