package com.letv.core.subtitle.srt;

/**
 * One cue: its time span in milliseconds, up to two lines of text, and the start of the cue that
 * follows it (Integer.MAX_VALUE while none is known).
 */
public class SrtInfo {
	private int beginTime;
	private int endTime;
	/**
	 * Integer.MAX_VALUE marks that no following cue is known yet.
	 */
	private int nextBeginTime = Integer.MAX_VALUE;
	private int nextBodyIndex;
	/**
	 * Starts empty rather than null, so addBody's length checks and the getters never meet null.
	 */
	private String firstBody = "";
	private String secondBody = "";

	public SrtInfo(int beginTime, int endTime) {
		this.beginTime = beginTime;
		this.endTime = endTime;
	}

	public int getBeginTime() {
		return beginTime;
	}

	public int getEndTime() {
		return endTime;
	}

	/**
	 * LrcParser moves a cue's end to the next line's start with this method.
	 */
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getNextBeginTime() {
		return nextBeginTime;
	}

	public void setNextBeginTime(int nextBeginTime) {
		this.nextBeginTime = nextBeginTime;
	}

	public int getNextBodyIndex() {
		return nextBodyIndex;
	}

	public void setNextBodyIndex(int nextBodyIndex) {
		this.nextBodyIndex = nextBodyIndex;
	}

	public String getFirstBody() {
		return firstBody;
	}

	public String getSecondBody() {
		return secondBody;
	}

	/** Keeps the first two non-empty lines; later ones are joined to the second. */
	public void addBody(String line) {
		// Null or blank lines are ignored, so they never take one of the two slots.
		if (line == null || line.trim().length() == 0) {
			return;
		}
		line = line.trim();
		if (firstBody.length() == 0) {
			firstBody = line;
		} else if (secondBody.length() == 0) {
			secondBody = line;
		} else {
			// For example, the lines "a", "b" and "c" give a first body of "a" and a second body
			// of "b c".
			secondBody = secondBody + " " + line;
		}
	}
}
