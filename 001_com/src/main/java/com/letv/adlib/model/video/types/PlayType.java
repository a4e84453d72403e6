/*
 * Play modes for on-demand, on-demand continuation and live, each carrying the code string that
 * value() returns.
 */
package com.letv.adlib.model.video.types;

/**
 * 1:点播
 * 2:点播续播
 * 3:直播
 */
public enum PlayType {
	VOD("1"),
	VOD_CONTINUE("2"),
	LIVE("3");
	
	private String _value;	
	private PlayType (String value)
	{
		this._value = value;
	}
	
	public final String value()
	{
		return this._value; 
	}
}
