/*
 * Runs one storage check for its owner ImageCacheChecker on a background thread, logging each step
 * to the critical path log. When the owner reports low storage, the whole cache directory is
 * deleted. Any exception is logged as "check failed" and swallowed, so the thread ends quietly.
 */
package com.letv.core.image;

import com.letv.core.d.critical.CriticalModule;
import com.letv.core.d.critical.CriticalPathLogger;

final class CacheCheckTask implements Runnable {
	final ImageCacheChecker owner;

	CacheCheckTask(ImageCacheChecker imageCacheChecker) {
		owner = imageCacheChecker;
	}

	@Override
	public final void run() {
		try{
			CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, "start");
			java.lang.String pathMessage = "cache path = " + owner.cachePath;
			CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, pathMessage);
			if(owner.isStorageLow()){
				CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, "storage is full");
				ImageCacheChecker.deleteAll(owner);
			}else{
				CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, "storage is not full");
			}
			CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, "end");
		}catch(Exception e){
			CriticalPathLogger.log(CriticalModule.ImageCacheStorageChecker, "check failed");
			e.printStackTrace();
		}
	}
}
