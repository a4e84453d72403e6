/*
 * Pairs a function id with int ids for its icon and label text. The fields are package-private, so
 * code in the same package can bypass the accessors.
 */
package com.letv.tv.model;

/**
 * 功能信息类
 */
public class MyletvInfo {
	int functionIco;// 功能键对应图标
	int functionId; // 功能Id
	int functionString;// 功能键对应的文字ID

	public int getFunctionIco() {
		return functionIco;
	}

	public int getFunctionId() {
		return functionId;
	}

	public int getFunctionString() {
		return functionString;
	}

	public void setFunctionIco(int functionIco) {
		this.functionIco = functionIco;
	}

	public void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public void setFunctionString(int functionString) {
		this.functionString = functionString;
	}

}
