/*
 * Loads images into ImageViews through a memory cache of weak references and a shared thread pool.
 * getInstance returns the single instance, records the context and gets the ImageIOThread. addTask
 * first shows the task's default bitmap, then either shows a bitmap still held in the cache or
 * gives the task the handler, IO thread, cache, path and context and runs it on the pool.
 * shutdownPool stops both pools and the IO thread and empties the cache.
 */
package com.letv.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.core.LetvCoreSetting;
import com.letv.core.error.SdCardNotAvailableException;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class TPManager implements LetvCoreSetting {

	public interface LoadImageCompleteListener {
		void loadComplete(Bitmap bitmap, String url);
	}

	public interface LoadImageCompleteHandlerListener {
		void loadCompleteHandler(Bitmap bitmap);
	}

	// 对需要剪切的bitmap重写该接口方法
	public interface OnBitmapNeedClipListener {
		/**
		 * 裁剪
		 * 
		 * @param bitmap
		 * @return
		 */
		public Bitmap onClipBitmap(Bitmap bitmap);
	}

	/**
	 * 图片缓存,隐藏在本地内存
	 */
	private static HashMap<String, WeakReference<Bitmap>> mImageCache;
	/**
	 * External root, or null when storage is not mounted; ImageIOThread builds its directory from
	 * this value.
	 */
	private static String mSdCardPath;
	/**
	 * If creation throws, it stays null and the next getInstance call tries again.
	 */
	private static ImageIOThread ioThread;
	private static Context mContext;

	/**
	 * Built when the class is initialized, so the Handler below binds to the looper of whichever
	 * thread first uses TPManager.
	 */
	private static TPManager instance = new TPManager();

	private final ThreadPoolExecutor mPool;
	private final Handler mHandler;
	private final Logger logger = new Logger(getClass().getSimpleName());

	private TPManager() {
		mHandler = new Handler();
		mPool = GlobalThreadPool.getGlobalThreadPoolInstance();
		mImageCache = new HashMap<String, WeakReference<Bitmap>>();
		mSdCardPath = getSDPath();
	}

	public static TPManager getInstance(Context context) {
		mContext = context;
		if (ioThread == null)
			try {
				ioThread = ImageIOThread.getInstance(context);
			} catch (SdCardNotAvailableException e) {
				e.printStackTrace();
			}
		return instance;
	}

	// 退出时需要做的操作
	public void shutdownPool() {
		GlobalThreadPool.shutdownPool();
		GlobalSingleThreadPool.shutdownPool();
		// Nulling this lets a later getInstance start a new IO thread.
		if (ioThread != null) {
			ioThread.stopImageIO();
			ioThread = null;
		}
		if (mImageCache != null) {
			mImageCache.clear();
		}
	}

	public void addTask(CacheTask task) {
		String url = task.getUrl();

		// The default is shown at once, even when a cached bitmap then replaces it.
		showBitmap(task, task.getDefaultBitmap());

		// A blank url ends the request with the default bitmap passed to the completion listener.
		if (StringUtils.equalsNull(url)) {
			if (task != null && task.getLoadImageHandler() != null) {
				task.getLoadImageHandler().loadCompleteHandler(
						task.getDefaultBitmap());
			}
			return;
		}

		Bitmap bm = getFromMemory(url);

		if (bm == null) {
			// Removes an entry whose bitmap has been garbage-collected, so the task starts from an
			// empty slot.
			mImageCache.remove(url);

			if (mPool != null) {
				task.setHandler(mHandler);
				task.setIOThread(ioThread);
				task.setImageCache(mImageCache);
				task.setSdCardPath(mSdCardPath);
				task.setContext(mContext);
				mPool.execute(task);
			} else {
				// Without a pool, the listener still gets the default bitmap so callers are not
				// left waiting.
				if (task != null && task.getLoadImageHandler() != null) {
					task.getLoadImageHandler().loadCompleteHandler(
							task.getDefaultBitmap());
				}
				logger.error("Pool,添加下载任务失败！");
			}
		} else {
			showBitmap(task, bm);

			if (task != null && task.getLoadImageHandler() != null) {
				task.getLoadImageHandler().loadCompleteHandler(bm);
			}
		}
	}

	private Bitmap getFromMemory(String url) {
		Bitmap bitmap = null;
		// Gives null both for a url never cached and for one whose bitmap has been collected.
		WeakReference<Bitmap> sReference = mImageCache.get(url);
		if (sReference == null) {
		} else {
			bitmap = sReference.get();
		}
		return bitmap;
	}

	protected void showBitmap(CacheTask cache, Bitmap bitmap) {
		ImageView imageView = cache.getImageView();
		// Runs on the thread calling addTask, and the task must carry a non-null ImageView.
		imageView.setImageBitmap(bitmap);
	}

	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState()); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir == null ? null : sdDir.toString() + "/letv" + "/";
	}

	public static String getSdCardPath() {
		return mSdCardPath;
	}

	/**
	 * Affects tasks added later and ImageIOThread handlers built later, not ones that already
	 * exist.
	 */
	public static void setSdCardPath(String mSdCardPath) {
		TPManager.mSdCardPath = mSdCardPath;
	}

	/**
	 * Returns the live shared map, the same one handed to tasks.
	 */
	public static HashMap<String, WeakReference<Bitmap>> getImageCache() {
		return mImageCache;
	}
}
