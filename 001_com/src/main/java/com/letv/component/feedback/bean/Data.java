package com.letv.component.feedback.bean;

/**
 * The result of one command, sent back under its command id.
 */
public class Data {
	/**
	 * A boxed Long, so an unset id stays null rather than 0.
	 */
	private Long cmdId;
	private String result;

	public void setCmdId(Long cmdId) {
		this.cmdId = cmdId;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
