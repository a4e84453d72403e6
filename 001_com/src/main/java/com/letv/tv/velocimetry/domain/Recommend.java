/*
 * Serializable value holder for one host and an IP range (start and end kept as strings), with geo
 * and description text, five string flags and a list of RecommendNode entries. Every accessor is a
 * plain get or set with no checks, so any field may be null until it is set.
 */
package com.letv.tv.velocimetry.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class Recommend implements Serializable{
	/**
	 * Fixed stream version id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 5646929531369268256L;
	private String host;
	private String ipstart;
	private String ipend;
	private String geo;
	private String desc;
	private String fixnode;// 1为推荐节点
	private String manual;// 1为推荐节点
	private String dynamic; // 1为推荐节点
	private String perfect;// 1为推荐节点
	private String recommend;// 1为推荐节点
	/**
	 * Declared as ArrayList rather than List, so setNodeList needs that concrete type; getter and
	 * setter pass the same list object, so edits through either reference are shared.
	 * RecommendNode must be serializable for a Recommend holding nodes to serialize.
	 */
	private ArrayList<RecommendNode> nodeList;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getIpstart() {
		return ipstart;
	}

	public void setIpstart(String ipstart) {
		this.ipstart = ipstart;
	}

	public String getIpend() {
		return ipend;
	}

	public void setIpend(String ipend) {
		this.ipend = ipend;
	}

	public String getGeo() {
		return geo;
	}

	public void setGeo(String geo) {
		this.geo = geo;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFixnode() {
		return fixnode;
	}

	public void setFixnode(String fixnode) {
		this.fixnode = fixnode;
	}

	public String getManual() {
		return manual;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}

	public String getDynamic() {
		return dynamic;
	}

	public void setDynamic(String dynamic) {
		this.dynamic = dynamic;
	}

	public String getPerfect() {
		return perfect;
	}

	public void setPerfect(String perfect) {
		this.perfect = perfect;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public ArrayList<RecommendNode> getNodeList() {
		return nodeList;
	}

	public void setNodeList(ArrayList<RecommendNode> nodeList) {
		this.nodeList = nodeList;
	}
}
