/*
 * Routes voice scene codes for VoicePresenter: code 32 passes s as custom commands, code 34
 * dispatches both strings, and any other code is only logged.
 */
package com.letv.search.plugin.ux.presenter;

import letv.voice.OnSceneCodeListener;

final class VoiceSceneCodeListener implements OnSceneCodeListener {

	final VoicePresenter presenter;

	VoiceSceneCodeListener(VoicePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onSceneCode(int sceneCode, String s, String s1) {
		presenter.logger.info("s = " + s + ", s1 = " + s1);
		switch (sceneCode) {
		case 32:
			presenter.setCustomCommands(s);
			break;
		case 34:
			VoicePresenter.dispatchSceneCode(presenter, s, s1);
			break;
		}
	}

}
