/*
 * Declares the media player events a play control reports: video path set, seek start and
 * completion, prepared, start, stop, pause and error. It also reports completion and buffering
 * start, end and progress.
 */
package com.letv.tv.control.letv.callback;

/**
 * player interface
 */
public interface IPlayerMediaPlayerCallback {
	/**
	 * The same isCache flag is passed through the set-path, prepared, start and stop events.
	 */
	void onMediaPlayerSetVideoPath(boolean isCache);

	void onMediaPlayerSeekStart(int msec, boolean fromUser);

	void onMediaPlayerSeekComplete();

	void onMediaPlayerPrepared(boolean isCache);

	void onMediaPlayerStartPlay(boolean isCache);

	// pause, buffer, error, completion
	void onMediaPlayerStopPlay(boolean isCache);

	void onMediaPlayerPausePlay(boolean pause);

	/**
	 * An error is given as one int code plus title, message, detail and time strings.
	 */
	void onMediaPlayerError(int adErrorCode, String adErrorTitle, String adErrorMsg, String adErrorDetail, String adErrorTime);

	void onMediaPlayerCompletion();

	void onBufferStart(int bufferType);

	void onBufferEnd();

	void onBufferUpdate(int bufferPercentage);

	void onBufferTotalPercentUpdate(int bufferTotalPercent);
}
