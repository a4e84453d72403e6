/*
 * Extends BaseMediaPlay with an internal info listener that turns the platform's buffering start
 * and end events into bufferChangeListener callbacks and bufferingFlag state. The buffer level and
 * speed queries are stubs.
 */
package com.letv.tv.player.core.mediaplayer;

public class MediaPlayer extends BaseMediaPlay implements BaseMediaPlayerInteface {

	@Override
	public int getBuffered() throws Exception {
		// Always reports 0 as buffered.
		return 0;
	}

	@Override
	public void getSpeedForBuffer(int bufferSize, boolean isHighSpeed) {
	}

	@Override
	public void getSpeedForBuffer(int speed, int flag, boolean isHighSpeed) {
	}

	android.media.MediaPlayer.OnInfoListener infoListener = new android.media.MediaPlayer.OnInfoListener() {
		
		@Override
		public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
			// Events are handled only while bufferChangeListener is set, and the flag is raised
			// before updatetime and onNeedBuffer run. Returning false tells the platform player
			// the event was not handled.
			switch (what) {
			case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if( bufferChangeListener != null ){
					bufferingFlag = true;
					if(getOnUpdatetime() !=null ){
						getOnUpdatetime().updatetime();
					}
					bufferChangeListener.onNeedBuffer();
				}
				break;
			case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if( bufferChangeListener != null ){
					bufferingFlag = false;
					bufferChangeListener.onBufferOver();
				}
				break;
			}
			return false;
		}
	};

	@Override
	public void setOnInfoListener(android.media.MediaPlayer.OnInfoListener listener) {
		// The passed listener is ignored; buffering events go through the internal listener
		super.setOnInfoListener(infoListener);
	}
	
}
