package com.letv.component.feedback.model;

/**
 * One url line of an m3u8 reply (name), with the speed measured for it (value).
 */
public class ParamItem {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
