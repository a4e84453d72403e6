/*
 * Classifies a current time against a trial-viewing end time. isTryLook answers YES only when
 * playtype is 2 and playtime is positive. getTryLookStatus then reports in progress, a one-time
 * message once 20 000 or less remain, or ended; isover keeps the message to one call and is
 * re-armed whenever more than 20 000 remain.
 */
package com.letv.tv.velocimetry.domain;

import com.letv.core.log.Logger;

public class TryLookDomain {
	protected Logger logger = new Logger(this.getClass().getSimpleName());
	public enum TryLookType{TryLookNO,TryLookYES,TryLookIng,TryLookMsg,TryLookEnd}
	
	private final int TRYLOOKTYPE = 2;//试看专用
	private int playtype = -1;
	private long playtime = -1;
	private final long toasttime = 1000*20;
	private boolean isover = false;
	
	public TryLookDomain(int playtype , long playtime){
		this.playtype = playtype;
		this.playtime = playtime; 
	}
	
	/**
	 * Resets type and time but not isover, so a message already shown stays suppressed until a
	 * later call sees more than the threshold remaining.
	 */
	public void reinit(){
		playtype = -1;
		playtime = -1; 
	}
	
	public void setPlaytype(int playtype){
		this.playtype = playtype;
	}

	public long getPlaytime() {
		return playtime;
	}

	public void setPlaytime(long playtime) {
		this.playtime = playtime;
	}
	
	public TryLookType isTryLook(){
		if(playtype != TRYLOOKTYPE)
			return TryLookType.TryLookNO;
		if(playtime > 0)
			return TryLookType.TryLookYES;
		return TryLookType.TryLookNO;
				
	}
	
	public TryLookType getTryLookStatus(long currenttime){
		logger.debug("jindantest:this.isTryLook()="+isTryLook()+"="+currenttime+"="+playtime);
		if(this.isTryLook() == TryLookType.TryLookNO)
			return TryLookType.TryLookNO;
		else if(this.isTryLook() == TryLookType.TryLookYES){
			// Example: playtime 100000 and currenttime 85000 leave 15000, which is within 20000,
			// so the first call returns TryLookMsg and later ones TryLookIng; currenttime 100000
			// gives TryLookEnd.
			if(playtime > currenttime ){
				if(playtime - currenttime <= toasttime){
					if(!isover){
						isover = true;
						return TryLookType.TryLookMsg;
					}
				}else{
					isover = false;
				}
				return TryLookType.TryLookIng;
			}else{
				return TryLookType.TryLookEnd;
			}
		}
	return TryLookType.TryLookNO;
	}
}
