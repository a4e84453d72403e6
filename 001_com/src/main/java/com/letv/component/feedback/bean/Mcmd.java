package com.letv.component.feedback.bean;

import java.util.List;

/**
 * All command results of a feedback, as written to rs.json.
 */
public class Mcmd {
	private Long fbId;
	/**
	 * One Data per command result of this feedback.
	 */
	private List<Data> rsAry;

	public void setFbId(Long fbId) {
		this.fbId = fbId;
	}

	public void setRsAry(List<Data> rsAry) {
		this.rsAry = rsAry;
	}
}
