/*
 * Writes bitmaps to image files on one background HandlerThread, so encoding and disk I/O stay off
 * the calling thread. getInstance starts the thread if needed and binds the shared handler to its
 * looper. saveImage posts a CacheImage as a message, and handleMessage passes it to the
 * external-storage writer or the app-files writer, chosen by isSdcard. Each writer skips files
 * that already exist, encodes as JPEG or PNG by file suffix, and can recycle the bitmap.
 * stopImageIO drops queued saves, quits and joins the thread, and nulls the statics, so the next
 * getInstance builds a fresh thread and handler.
 */
package com.letv.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;

import com.letv.core.error.SdCardNotAvailableException;
import com.letv.core.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageIOThread extends Handler {

	private static final String SUFFIX_JPG = ".jpg";
	private static final String SUFFIX_JPEG = ".jpeg";
	private static final String SUFFIX_PNG = ".png";

	/**
	 * Free-space floor for /data, 10 * 1024 * 1024 = 10,485,760 bytes; saveToMemory writes only
	 * when more than this is free.
	 */
	private static final long DEFAULT_MEMORY_AVILABLE_SPACE = 10* 1024 * 1024;
	private static ImageIOThread mImageIOThread;
	private static Context mContext;
	private static String mImagePath;

	private static HandlerThread mCacheThread;
	private static final String THREAD_NAME = "ImageIOThread";

	public static final int MSG_SAVE_BITMAP = 0;

	/**
	 * True only while a cache directory is being deleted; saveBitmap drops any request that
	 * arrives during that time.
	 */
	private boolean isDeleting = false;

	private ImageIOThread(Looper looper) {
		super(looper);
		// The external image directory is the external root from TPManager plus "/.image/", fixed
		// when the handler is built.
		mImagePath = TPManager.getSdCardPath() + "/" + ".image" + "/";
	}

	public static ImageIOThread getInstance(Context ctx)
			throws SdCardNotAvailableException {
		// The context is replaced on every call, and saveToMemory resolves its directory against
		// the latest one.
		mContext = ctx;
		if (mCacheThread == null) {
			mCacheThread = new HandlerThread(THREAD_NAME);
			mCacheThread.start();
		}
		if (mImageIOThread == null)
			mImageIOThread = new ImageIOThread(mCacheThread.getLooper());

		return mImageIOThread;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			// msg.what is not checked: each message is treated as a save, and an IOException that
			// reaches here comes from flush or close in the writers' finally blocks.
			saveBitmap((CacheImage) msg.obj);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stopImageIO() {
		// Clears queued saves first; join then blocks the caller until the save in progress
		// finishes and the looper exits.
		removeCallbacksAndMessages(null);
		try {
			if (mCacheThread != null) {
				mCacheThread.quit();
				mCacheThread.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mCacheThread = null;
		mImageIOThread = null;
	}

	public void saveImage(CacheImage cacheImage) {
		// A null request is dropped here, so handleMessage never casts a null obj.
		if (cacheImage != null) {
			Message msg = this.obtainMessage(MSG_SAVE_BITMAP);
			msg.obj = cacheImage;
			this.sendMessage(msg);
		}
	}

	private void saveToSdcard(CacheImage cacheImage) throws IOException {
		String fileName = cacheImage.fileName;
		
		if (fileName == null) return ; 
		
		Bitmap imageBitmap = cacheImage.imageBitmap;

		if (imageBitmap == null || imageBitmap.isRecycled())
			return;

		// Here filePath is used as an absolute directory; saveToMemory resolves it under the app
		// files directory instead.
		File f = new File(cacheImage.filePath); // 获取文件目录
		if (!f.exists()) {
			f.mkdirs(); // 不存在文件夹时创建
		}

		File imagefile = new File(cacheImage.filePath, fileName);

		// An existing file is never overwritten; the bitmap is still recycled if the caller asked
		// for that.
		if (!imagefile.exists()) {
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(imagefile);
				// The suffix test is case-sensitive, so a name like "A.JPG" or "a.webp" opens the
				// file but writes nothing to it.
				if (fileName.endsWith(SUFFIX_JPG)
						|| fileName.endsWith(SUFFIX_JPEG)) {
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
				} else if (fileName.endsWith(SUFFIX_PNG)) {
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				}
			} catch (IOException e) {
				// write failed, clear the cached images
				deleteAllSDCardImage();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Flushing and closing in finally release the stream on every path; an IOException
				// thrown here goes up to handleMessage.
				if (fOut != null) {
					fOut.flush();
					fOut.close();
				}
				// Recycling happens only after encoding, and only when isNeedRecycle is set; the
				// caller must not draw the bitmap again afterwards.
				if (cacheImage.isNeedRecycle && imageBitmap != null
						&& !imageBitmap.isRecycled()) {
					imageBitmap.recycle();
				}
			}
		} else {
			if (cacheImage.isNeedRecycle && imageBitmap != null
					&& !imageBitmap.isRecycled()) {
				imageBitmap.recycle();
			}
		}
	}

	private void saveToMemory(CacheImage cacheImage) throws IOException {
		// When internal storage is low, the whole internal image directory is cleared and this
		// image is not saved.
		if (!isMemorySpaceEnough()) {
			deleteAllMemoryImage();
			return;
		}

		String fileName = cacheImage.fileName;
		
		if (fileName == null) {
			return;
		}
		Bitmap imageBitmap = cacheImage.imageBitmap;
		if (imageBitmap == null || imageBitmap.isRecycled()) {
			return;
		}
		
		File dir = new File(mContext.getFilesDir(), cacheImage.filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);

		if (!file.exists()) {
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(file);
				if (fileName.endsWith(SUFFIX_JPG)
						|| fileName.endsWith(SUFFIX_JPEG)) {
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
				} else if (fileName.endsWith(SUFFIX_PNG)) {
					imageBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				}
			} catch (IOException e) {
				// write failed, clear the cached images
				deleteAllMemoryImage();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fOut != null) {
					fOut.flush();
					fOut.close();
				}
				if (cacheImage.isNeedRecycle && imageBitmap != null
						&& !imageBitmap.isRecycled()) {
					imageBitmap.recycle();
				}
			}
		} else {
			if (cacheImage.isNeedRecycle && imageBitmap != null
					&& !imageBitmap.isRecycled()) {
				imageBitmap.recycle();
			}
		}
	}

	private void deleteAllSDCardImage() {
		isDeleting = true;
		FileUtils.deleteFile(new File(mImagePath));
		isDeleting = false;
	}

	private void deleteAllMemoryImage() {
		isDeleting = true;
		// Same ".image" directory name as on external storage, but under the app's private files
		// directory.
		FileUtils.deleteFile(new File(mContext.getFilesDir(), "/" + ".image"
				+ "/"));
		isDeleting = false;
	}

	private void saveBitmap(CacheImage cacheImage) throws IOException {
		if (isDeleting) {
			return;
		}
		// isSdcard comes from the constructor; the four-argument one always passes true.
		if (cacheImage.isSdcard) {
			saveToSdcard(cacheImage);
		} else {
			saveToMemory(cacheImage);
		}
	}

	@SuppressWarnings("deprecation")
	private boolean isMemorySpaceEnough() {
		String path = "/data";
		// Example: 4,096-byte blocks with 2,560 available give exactly 10,485,760 bytes, which
		// returns false because the test is strictly greater.
		StatFs stat = new StatFs(path);
		stat.restat(path);
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long availableSpace = blockSize * availableBlocks;
		if (availableSpace > DEFAULT_MEMORY_AVILABLE_SPACE)
			return true;
		else
			return false;
	}

	/**
	 * Request passed to the IO thread; its fields are package-private and read only by the writers
	 * above.
	 */
	public static class CacheImage {
		String filePath;
		String fileName;
		Bitmap imageBitmap;
		boolean isSdcard = true;
		boolean isNeedRecycle = false;

		public CacheImage(Bitmap bitmap, String filePath, String fileName,
				boolean isSdcard, boolean isNeedRecycle) {
			this.imageBitmap = bitmap;
			this.filePath = filePath;
			this.fileName = fileName;
			this.isSdcard = isSdcard;
			this.isNeedRecycle = isNeedRecycle;
		}

		/**
		 *
		 * @param bitmap
		 * @param filePath
		 * @param fileName
		 * @param isNeedRecycle
		 *            是否需要回收Bitmap
		 */
		public CacheImage(Bitmap bitmap, String filePath, String fileName,
				boolean isNeedRecycle) {
			// This form always targets external storage.
			this(bitmap, filePath, fileName, true, isNeedRecycle);
		}
	}

}
