package com.letv.component.feedback.model;

/**
 * One url line of an m3u8 reply, read by SpeedResultParser.
 */
public class ParamItem {
	private String name;
	private String speed;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
