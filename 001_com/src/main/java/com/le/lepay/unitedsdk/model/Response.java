/*
 * Parses a JSON response text into a serializable Response made of code, cost, errors, msg and
 * data.
 */
package com.le.lepay.unitedsdk.model;

import com.le.lepay.unitedsdk.log.LOG;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Response implements Serializable {

	private static final long serialVersionUID = 1L;
	private int code;
	private int cost;
	private String data;
	private String errors;
	private String msg;

	/**
	 * Example: {"code":200,"msg":"ok"} gives code 200, cost 0, and "" for both errors and data,
	 * because the opt lookups turn missing keys into 0 or "".
	 */
	public static Response jsontoObject(String response) {
		Response shop = new Response();
		try {
			JSONObject jsonObject = new JSONObject(response);
			shop.code = jsonObject.optInt("code");
			shop.cost = jsonObject.optInt("cost");
			shop.errors = jsonObject.optString("errors");
			shop.msg = jsonObject.optString("msg");
			// A data object or array is stored as its JSON text, not parsed.
			shop.data = jsonObject.optString("data");
		} catch (JSONException e) {
			// Only the first parse can throw, so malformed input returns a Response with code 0,
			// cost 0 and null strings.
			LOG.logE("JSONException");
		}
		return shop;
	}

	public int getCode() {
		return this.code;
	}

	public int getCost() {
		return this.cost;
	}

	public String getData() {
		return this.data;
	}

	public String getErrors() {
		return this.errors;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
