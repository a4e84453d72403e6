/*
 * Declares one no-argument callback, onFirstFrameDecoded, for implementers to receive.
 */
package com.letv.tv.player.core.Interface;

public interface OnFirstFrameDecodedListener {
	void onFirstFrameDecoded();
}
