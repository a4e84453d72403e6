/*
 * Keeps an estimate of server time in shared preferences. A positive server value that differs
 * from the stored one replaces it, together with the current local clock reading. In every other
 * case the stored server time moves forward by the local time elapsed since the last call, and
 * backward clock jumps count as zero.
 */
package com.letv.tv.dao.util;

import android.content.Context;

public class TimeUtil {

	private static final String SERVERTIMEKEY = "servertimestamp";
	private static final String LOCTIMEKEY = "loctimestamp";
	
	public static long handlerServerTime(Context context, long serverTime){
		long cacheTime = SharedPreferencesControl.getInstance().getLong(SERVERTIMEKEY, null, context);
		long cTime = System.currentTimeMillis();
		if(serverTime > 0 && cacheTime != serverTime){// 出现脏数据的时候，优先服务器端
			SharedPreferencesControl.getInstance()
			                        .putLong(SERVERTIMEKEY, serverTime, null, context);
			SharedPreferencesControl.getInstance()
			                        .putLong(LOCTIMEKEY, cTime, null, context);
		}else{
			long locTime = SharedPreferencesControl.getInstance().getLong(LOCTIMEKEY, null, context);
			long sequtime = 0l;
			if(locTime > 0){
				// Example: stored server time 1,000,000, stored local time 500 and now 2,500 give
				// an elapsed 2,000, so 1,002,000 is stored and returned. A serverTime equal to the
				// stored one also takes this path.
				sequtime = cTime - locTime;
				if(sequtime > 0){
					SharedPreferencesControl.getInstance()
					                        .putLong(SERVERTIMEKEY, cacheTime+sequtime, null, context);
				}else{
					sequtime = 0l;
				}
				SharedPreferencesControl.getInstance().putLong(LOCTIMEKEY, cTime, null, context);
				serverTime =  cacheTime+sequtime;
			}else{
				SharedPreferencesControl.getInstance()
				                        .putLong(LOCTIMEKEY, cTime, null, context);
				serverTime = cacheTime;
			}
		}
		return serverTime;
	}
}
