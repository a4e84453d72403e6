/*
 * Holds the single should-play flag; the helper also locks on its shared instance.
 */
package com.branonex.lib;

/**
 * 闪播状态控制类
 */
class BranoNexPlayState {
	private boolean isAudioTrackShouldPlay;
	
	BranoNexPlayState(){
	}

	boolean isAudioTrackShouldPlay() {
		return isAudioTrackShouldPlay;
	}

	void setAudioTrackShouldPlay(boolean isAudioTrackShouldPlay) {
		this.isAudioTrackShouldPlay = isAudioTrackShouldPlay;
	}
	
	
}
