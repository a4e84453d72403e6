/*
 * Process-wide singleton holding the global thread pool, the image I/O thread and a map of weakly
 * referenced bitmaps. getInstance records the context and fetches ImageIOThread if none is held,
 * swallowing SdCardNotAvailableException so ioThread may stay null. shutdownPool stops both global
 * pools and the I/O thread and empties the map.
 */
package com.letv.core.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

import com.letv.core.common.GlobalSingleThreadPool;
import com.letv.core.common.GlobalThreadPool;
import com.letv.core.error.SdCardNotAvailableException;
import com.letv.core.utils.ContextProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

class TPManager {

	private static Context mContext;
	
	private static ImageIOThread ioThread;

	private static final TPManager instance = new TPManager();
	
	private final ThreadPoolExecutor mPool;
	
	/**
	 * Weak references let bitmaps be collected, but their entries stay in the map until cleared.
	 */
	private static final HashMap<String, WeakReference<Bitmap>> mImageCache =
			new HashMap<String, WeakReference<Bitmap>>();

	private TPManager() {
		mPool = GlobalThreadPool.getGlobalThreadPoolInstance();
	}

	public static TPManager getInstance(Context context) {
		// Each call overwrites the stored context with the latest one passed.
		mContext = context;
		if (ioThread == null) {
			try {
				ioThread = ImageIOThread.getInstance();
			} catch (SdCardNotAvailableException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	public static TPManager getInstance() {
		return getInstance(ContextProvider.getApplicationContext());
	}

	/** 关闭线程池并清空图片缓存 **/
	public void shutdownPool() {
		GlobalThreadPool.shutdownPool();
		GlobalSingleThreadPool.shutdownPool();
		if(ioThread != null) {
			ioThread.stopImageIO();
			// Nulling the field makes the next getInstance fetch a new ImageIOThread.
			ioThread = null;
		}
		if(mImageCache != null) {
			mImageCache.clear();
		}
	}
	
    /**
     * Returns the live map itself; HashMap gives no synchronization of its own.
     */
    public static HashMap<String, WeakReference<Bitmap>> getImageCache() {
        return mImageCache;
    }
}
