/*
 * Each module constant carries a fixed code that getCode returns, so CriticalPathLogger can mark
 * which module a log line concerns.
 */
package com.letv.core.d.critical;

public enum CriticalModule implements CriticalPoint {
	DownloadManager("fe48f363cee22d74"),
	CacheTask("02fb16e5d46e18f0"),
	ImageCacheStorageChecker("4dd93225f70cce91"),
	Subtitle("da2d6d31303f7d7c"),
	ImageLoader("c25aaa9209932038");
	
	private final String code;
	private CriticalModule(String code) {
		this.code = code;
	}

	@Override
	public final String getCode() {
		return code;
	}
	
}
