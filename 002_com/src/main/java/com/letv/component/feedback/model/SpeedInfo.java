package com.letv.component.feedback.model;

/**
 * One speed-test node read from the node XML by NodeXmlParser.
 */
public class SpeedInfo {
	private String name;
	private String host;
	private String url;
	private String speed;

	public void setName(String name) {
		this.name = name;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}
}
