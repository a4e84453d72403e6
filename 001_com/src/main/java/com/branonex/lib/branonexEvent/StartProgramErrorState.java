/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: why a program could not start.
 */
package com.branonex.lib.branonexEvent;

public class StartProgramErrorState {
	/**
	 * Both fields stay 0 and null until set.
	 */
	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
