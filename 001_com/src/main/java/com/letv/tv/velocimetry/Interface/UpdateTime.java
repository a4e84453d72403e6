/*
 * Listener with two methods: one takes a success flag, one takes no arguments.
 */
package com.letv.tv.velocimetry.Interface;

public interface UpdateTime {
	public void updatetime(boolean isSuccess);
	public void nonethandler();
	
}
