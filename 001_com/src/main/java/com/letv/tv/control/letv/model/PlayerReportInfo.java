/*
 * Builds spm report strings as dot-joined segments under the fixed first segment SPM_1. It also
 * carries the page context a report needs: from, source, subject, and current and previous spm2.
 * The context fields are only stored and read back.
 */
package com.letv.tv.control.letv.model;

import com.letv.tv.control.letv.callback.PlayerEnum;

public class PlayerReportInfo {

	/**
	 * Static and shared by every instance; it is the first segment of each id built here.
	 */
	private static String SPM_1 = "476726"; 
	
	private String from; 
	private String source; 
	private String subjectId; 
	private String subjectName; 

	private String curSpm2; 
	private String fromSpm2; 
	
	/**
	 * Joins the parts with dots and does not check them. For example, from "a" and source "b" give
	 * "476726.a.b", and a null part appears as "null".
	 */
	public static String buildSpmId(String from, String source){
		return SPM_1 + "." + from + "." + source;
	}
	
	/**
	 * 来源页面的 spm：SPM_1.fromSpm2
	 */
	public String getPreSpmId(){
		// Until setFromSpm2 is called, this gives "476726.null".
		return SPM_1 + "." + fromSpm2;
	}
	
	/**
	 * 会员推广位对应的 spm3
	 * type-PlayerEnum.PromotionType
	 */
	public String getPromotionSpm3(PlayerEnum.PromotionType type){
		// A null type, or any type not matched below, gives an empty string rather than null.
		String result = "";
		if (type == null) {
			return result;
		}
		switch (type) {
		case VIDEO_TOP:
			result = "1001";
			break;
		case VIDEO_TRY_LOOK:
			result = "1002";
			break;
		case VIDEO_AD:
			result = "1003";
			break;
		default:
			break;
		}
		return result;
	}
	
	public String getCurSpm2() {
		return curSpm2;
	}
	public void setCurSpm2(String curSpm2) {
		this.curSpm2 = curSpm2;
	}
	public String getFromSpm2() {
		return fromSpm2;
	}
	public void setFromSpm2(String fromSpm2) {
		this.fromSpm2 = fromSpm2;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}



}
