/*
 * Mutable holder for playback audio-track and subtitle switching. It keeps the current and
 * previous AudioTrackDto and PromptDto side by side, along with integer switch states taken from
 * the STATE_ constants. Callers set and read each field directly, and clear resets only the
 * audio-track side.
 */
package com.letv.tv.model;

import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.sdk.component.model.PromptDto;

public class AudioAndSubtitleModel
{
	/**
	 * Switch states used by audioTrackState and mSubtitleState; the audio state starts at 0, which
	 * is STATE_NO_SWTICH.
	 */
	public static final int STATE_SWITCH_FALIURE = -1;
	public static final int STATE_NO_SWTICH = 0;
	public static final int STATE_SWITCH_SUCESS = 1;
	public static final int STATE_SWITCH_NOW = 2;
	
	private AudioTrackDto currentAudioTrack;
	/**
	 * Previous track, kept apart from currentAudioTrack; nothing in this class copies one into the
	 * other.
	 */
	private AudioTrackDto lastAudioTrack;
	private int audioTrackState = 0;
	private int mSubtitleState;
	private PromptDto currentPromptDto;
	private PromptDto lastPromptDto;
	
	 
	public AudioTrackDto getCurrentAudioTrack()
	{
		return currentAudioTrack;
	}
	
	public int getAudioTrackState()
	{
		return audioTrackState;
	}
	
	public void setAudioTrackState(int audioTrackState)
	{
		this.audioTrackState = audioTrackState;
	}
	
	public int getmSubtitleState()
	{
		return mSubtitleState;
	}
	
	public void setmSubtitleState(int mSubtitleState)
	{
		this.mSubtitleState = mSubtitleState;
	}
	
	public PromptDto getCurrentPromptDto()
	{
		return currentPromptDto;
	}
	
	public void setCurrentPromptDto(PromptDto currentPromptDto)
	{
		this.currentPromptDto = currentPromptDto;
	}
	
	public PromptDto getLastPromptDto()
	{
		return lastPromptDto;
	}

	public void setLastPromptDto(PromptDto lastPromptDto)
	{
		this.lastPromptDto = lastPromptDto;
	}

	public void setCurrentAudioTrack(AudioTrackDto currentAudioTrack)
	{
		this.currentAudioTrack = currentAudioTrack;
	}
	
	public AudioTrackDto getLastAudioTrack() {
		return lastAudioTrack;
	}

	public void setLastAudioTrack(AudioTrackDto lastAudioTrack) {
		this.lastAudioTrack = lastAudioTrack;
	}

	/**
	 * Subtitle state and both prompts keep their values, so callers must reset those separately.
	 */
	public void clear()
	{
		currentAudioTrack = null;
		lastAudioTrack = null;
		audioTrackState = 0;
	}
	
}
