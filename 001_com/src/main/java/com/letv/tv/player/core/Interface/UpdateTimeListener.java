/*
 * Declares two no-argument callbacks; BaseMediaPlay stores one through setOnUpdatetime.
 */
package com.letv.tv.player.core.Interface;

public interface UpdateTimeListener {
	
	public  void updatetime();
	
	public void nonethandler();

}
