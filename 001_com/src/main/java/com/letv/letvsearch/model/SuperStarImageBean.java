/*
 * Holds three string values that fastjson reads from and writes to the JSON keys "300*400",
 * "120*160" and "150*200", keys that cannot be Java identifiers.
 */
package com.letv.letvsearch.model;

import com.alibaba.fastjson.annotation.JSONField;

public class SuperStarImageBean {

	private String _300_400;
	private String _120_160;
	private String _150_200;
	
	/**
	 * The getter and setter of each value carry the same key, so writing and parsing use one JSON
	 * name.
	 */
	@JSONField(name="300*400")
	public String get_300_400() {
		return _300_400;
	}
	
	@JSONField(name="120*160")
	public String get_120_160() {
		return _120_160;
	}
	
	@JSONField(name="150*200")
	public String get_150_200() {
		return _150_200;
	}
	
	@JSONField(name="300*400")
	public void set_300_400(String _300_400) {
		this._300_400 = _300_400;
	}
	
	@JSONField(name="120*160")
	public void set_120_160(String _120_160) {
		this._120_160 = _120_160;
	}
	
	@JSONField(name="150*200")
	public void set_150_200(String _150_200) {
		this._150_200 = _150_200;
	}
	
	
}
