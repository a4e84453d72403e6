package com.letv.tv.velocimetry.domain;

import com.letv.tv.velocity.model.RecommendNodeModel;

/**
 * One node of the older speed test's recommend answer (the node list that
 * VelocimetryConnectionCallbackImpl parses): the main speed test's node, with the other fields the
 * older answer carries.
 */
public class RecommendNode extends RecommendNodeModel {
	/**
	 * These fields have setters only; of this node, just the location is read back, through the
	 * parent's getter.
	 */
	private int gone;
	private String name;
	private int pid;
	private int aid;
	private int isp;
	private String detail;

	public void setGone(int gone) {
		this.gone = gone;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setIsp(int isp) {
		this.isp = isp;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
