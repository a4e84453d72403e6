/*
 * Binds four JSON keys that are plain numbers, which cannot be Java identifiers, onto
 * underscore-prefixed private strings.
 */
package com.letv.letvsearch.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PushFlagBean {

	private String _420001;
	private String _420003;
	private String _420005;
	private String _420007;

	/**
	 * Each key is annotated on both its getter and its setter, so fastjson uses the numeric name
	 * for serializing and for parsing alike; keep the two annotations identical.
	 */
	@JSONField(name = "420001")
	public String get_420001() {
		return _420001;
	}

	@JSONField(name  = "420003")
	public String get_420003() {
		return _420003;
	}

	@JSONField(name = "420005")
	public String get_420005() {
		return _420005;
	}

	@JSONField(name = "420007")
	public String get_420007() {
		return _420007;
	}

	@JSONField(name = "420001")
	public void set_420001(String _420001) {
		this._420001 = _420001;
	}

	@JSONField(name = "420003")
	public void set_420003(String _420003) {
		this._420003 = _420003;
	}

	@JSONField(name = "420005")
	public void set_420005(String _420005) {
		this._420005 = _420005;
	}

	@JSONField(name = "420007")
	public void set_420007(String _420007) {
		this._420007 = _420007;
	}
}
