/*
 * Maps fastjson's "164*92" key, not a legal Java name, onto one private string through an
 * annotated getter and setter.
 */
package com.letv.letvsearch.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AlbumImageBean {
	private String _164_92;

	@JSONField(name = "164*92")
	public String get_164_92() {
		return _164_92;
	}
	@JSONField(name = "164*92")
	public void set_164_92(String _164_92) {
		this._164_92 = _164_92;
	}

	
}
