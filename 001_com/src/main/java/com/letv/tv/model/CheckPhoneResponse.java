/*
 * Carries the result of a phone check as plain fields that are set and read through accessors. It
 * can be serialized, and its serialVersionUID is fixed at 1.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class CheckPhoneResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	private String code;
	private String provider;
	private String msg;
	private String price;
	private String gjprice;
	/**
	 * This is a boxed Integer rather than an int, so a missing pay type stays null, and unboxing
	 * it into an int throws NullPointerException.
	 */
	private Integer payType;
	public String getCode() {
		return code;
	}
	public String getGjprice() {
		return gjprice;
	}
	public String getMsg() {
		return msg;
	}
	public Integer getPayType() {
		return payType;
	}
	public String getPrice() {
		return price;
	}
	public String getProvider() {
		return provider;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setGjprice(String gjprice) {
		this.gjprice = gjprice;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPayType(Integer payType) {
		this.payType = payType;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
}
