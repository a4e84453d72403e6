/*
 * Event outcome codes: Success, Failed and Cancel report "0", "1" and "2".
 */
package com.letv.tracker2.enums;

public enum EventResult {
	Success("0"), Failed("1"), Cancel("2");

	private String id;

	private EventResult(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}
}
