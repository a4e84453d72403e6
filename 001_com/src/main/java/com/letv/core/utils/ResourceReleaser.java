package com.letv.core.utils;

import com.letv.core.imagecache.ImageCacheUtils;

/** Frees what the oldest application holds in memory when it ends. */
public class ResourceReleaser {

	public static void releaseAll() {
		ImageCacheUtils.ClearMemoryCache();
	}
}
