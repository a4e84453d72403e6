/*
 * Generic serializable response envelope holding an int code, an int cost, a payload of type T,
 * and error and message strings. Each accessor stores or returns its value as is, with no checks
 * or defaults.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class CommonResponse<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private int code;
	private int cost;
	private T data;
	private String errors;
	private String msg;

	public int getCode() {
		return this.code;
	}

	public int getCost() {
		return this.cost;
	}

	public T getData() {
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

	public void setData(T data) {
		this.data = data;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
