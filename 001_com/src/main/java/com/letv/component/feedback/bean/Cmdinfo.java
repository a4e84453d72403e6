package com.letv.component.feedback.bean;

/**
 * A feedback reply: its id and code, how often results are sent (upPeriod, seconds), when the
 * feedback ends (endTime, ms after it started) and the commands to run.
 */
public class Cmdinfo {
	private String fbCode;
	/**
	 * A boxed Long, so an absent id stays null. upPeriod and endTime are primitives and default to
	 * 0.
	 */
	private Long fbId;
	private int upPeriod;
	private long endTime;
	/**
	 * The commands to run, in server order. Null when the reply has none.
	 */
	private Order cmdAry;

	public String getFbCode() {
		return fbCode;
	}

	public void setFbCode(String fbCode) {
		this.fbCode = fbCode;
	}

	public Long getFbId() {
		return fbId;
	}

	public void setFbId(Long fbId) {
		this.fbId = fbId;
	}

	public int getUpPeriod() {
		return upPeriod;
	}

	public void setUpPeriod(int upPeriod) {
		this.upPeriod = upPeriod;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public Order getCmdAry() {
		return cmdAry;
	}

	public void setCmdAry(Order cmdAry) {
		this.cmdAry = cmdAry;
	}
}
