/*
 * Single no-argument callback for code to run after velocimetry.
 */
package com.letv.tv.velocimetry.Interface;

public interface IVelocimetryCallBack {
	public void excuteAfterVelocimetry();
	
}
