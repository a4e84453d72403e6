/*
 * Writes cached bitmaps to disk on one background HandlerThread. getInstance starts the thread and
 * binds a single handler to its looper. saveImage posts a CacheImage, and handleMessage passes it
 * to saveBitmap, which takes the SD-card or internal-storage path according to the image's flag.
 * Each path first checks free space and file count, and clears the cache directory instead of
 * saving when either limit is hit. It then writes JPEG or PNG by file suffix and can recycle the
 * bitmap. stopImageIO drops pending work, quits and joins the thread, and clears both statics so
 * the next getInstance rebuilds them.
 */
package com.letv.core.imagecache;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;

import com.letv.core.config.LeTVConfig;
import com.letv.core.error.SdCardNotAvailableException;
import com.letv.core.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
class ImageIOThread extends Handler {

	private static final String THREAD_NAME = "ImageIOThread";

	private static final String SUFFIX_JPG = ".jpg";

	private static final String SUFFIX_JPEG = ".jpeg";

	private static final String SUFFIX_PNG = ".png";

	public static final int MSG_SAVE_BITMAP = 0;

	/**
	 * Cache root read from LeTVConfig in the constructor; both clear methods delete this
	 * directory.
	 */
	private static String mImagePath;

	private static ImageIOThread mImageIOThread;

	private static HandlerThread mCacheThread;

	private static final String SPLIT_CHAR = "/";

	private ImageIOThread(Looper looper) {
		super(looper);
		mImagePath = LeTVConfig.getImageCachePath();
	}
	
	/**
	 * The thread is started before its looper is requested, because HandlerThread.getLooper blocks
	 * until the thread has prepared a looper.
	 */
	public static ImageIOThread getInstance() throws SdCardNotAvailableException {
		if(mCacheThread == null) {
			mCacheThread = new HandlerThread(THREAD_NAME);
			mCacheThread.start();
		}
		if(mImageIOThread == null) {
			mImageIOThread = new ImageIOThread(mCacheThread.getLooper());
		}
		return mImageIOThread;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// The cast expects every message to carry a CacheImage, as saveImage sends.
			saveBitmap((CacheImage) msg.obj);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stopImageIO() {
		// A null token removes every pending message, so queued saves are dropped before the
		// looper quits.
		removeCallbacksAndMessages(null);
		try {
			if(mCacheThread != null) {
				mCacheThread.quit();
				// join waits until a save already running on the thread has finished.
				mCacheThread.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Clearing both statics lets getInstance create a fresh thread and handler later.
		mCacheThread = null;
		mImageIOThread = null;
	}

	public void saveImage(CacheImage image) {
		if (image != null) {
			Message msg = obtainMessage(MSG_SAVE_BITMAP);
			msg.obj = image;
			sendMessage(msg);
		}
	}

	/**
	 * 保存图片到SDCard
	 * @param image
	 * @throws IOException
	 */
	private void saveToSdcard(CacheImage image) throws IOException {
		// When space or the file count is short, the cache directory is cleared and this image is
		// not saved at all.
		if(!isSDCardSpaceEnough()) {
			deleteAllSDCardImage();
			return;
		}
		String fileName = image.fileName;
		if(fileName == null) {
			return;
		}
		Bitmap bitmap = image.bitmap;
		if(bitmap == null || bitmap.isRecycled()) {
			return;
		}
		File file = new File(image.directory);
		if (!file.exists()) {
			file.mkdirs();
		}
		File f = new File(image.directory, fileName);
		if(!isFileNameRight(f)) {
			return;
		}
		// An existing file is kept as it is; only the optional recycle step runs.
		if (!f.exists()) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(f);
				// A name with any other suffix still creates the file but writes nothing into it.
				if (fileName.endsWith(SUFFIX_JPG) || fileName.endsWith(SUFFIX_JPEG)) {
					// Quality 90 affects JPEG only; PNG is lossless and ignores the quality value.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				} else if (fileName.endsWith(SUFFIX_PNG)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				}
			} catch (IOException e) {
				e.printStackTrace();
				deleteAllSDCardImage();
			} catch (Exception e2) {
				e2.printStackTrace();
			} finally {
				// The stream is flushed and closed, and the bitmap recycled, whether or not
				// compress succeeded.
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				if(image.recycleAfterSave) {
					if(bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						// This nulls only the local variable; image.bitmap still refers to the
						// recycled bitmap.
						bitmap = null;
					}
				}
			}
		} else {
			if(image.recycleAfterSave) {
				if(bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}
			}
		}
	}
	
	//判断文件名是否合法
	private boolean isFileNameRight(File file) {
		String sdFilePath = file.getAbsolutePath();
		boolean isRight = false;
		try {
			// For an absolute path such as /sdcard/img/a.png the index is 0, so the substring is
			// the whole path.
			int index = sdFilePath.indexOf("/");
			String memoryFilePath = sdFilePath.substring(index);
			File memoryFile = new File(memoryFilePath);
			if(memoryFile.getParentFile().exists()) {
				// The result is true only when the parent directory exists and the name ends in
				// .jpg, .jpeg or .png.
				if(sdFilePath.endsWith(SUFFIX_JPG) 
						|| sdFilePath.endsWith(SUFFIX_JPEG)
						|| sdFilePath.endsWith(SUFFIX_PNG)
						|| sdFilePath.endsWith(SUFFIX_PNG)) {
					isRight = true;
				}
			}
		} catch (Exception e) {
			// Any exception during the check lets the save go ahead.
			return true;
		}
		return isRight;
	}

	/**
	 * 保存图片到内存
	 * @param image
	 * @throws IOException
	 */
	private void saveToMemory(CacheImage image) throws IOException {
		if(!isMemorySpaceEnough()) {
			deleteAllMemoryImage();
			return;
		}
		String fileName = image.fileName;
		if(fileName == null) {
			return;
		}
		Bitmap bitmap = image.bitmap;
		if(bitmap == null || bitmap.isRecycled()) {
			return;
		}
		File file = new File(image.directory);
		if (!file.exists()) {
			file.mkdirs();
		}
		File f = new File(file, fileName);
		if(!isFileNameRight(f)) {
			return;
		}
		if (!f.exists()) {
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(f);
				if (fileName.endsWith(SUFFIX_JPG) || fileName.endsWith(SUFFIX_JPEG)) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				} else if (fileName.endsWith(SUFFIX_PNG)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				}
			} catch (IOException e) {
				// Unlike the SD-card path, this clears the cache without printing the exception.
				deleteAllMemoryImage();
			} catch (Exception e2) {
				e2.printStackTrace();
			} finally {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				if(image.recycleAfterSave) {
					if(bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
					}
				}
			}
		} else {
			if(image.recycleAfterSave) {
				if(bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}
			}
		}
	}
	
	/**
	 * Delegates to FileUtils.deleteFileInThread with the cache root.
	 */
	private void deleteAllSDCardImage() {
		FileUtils.deleteFileInThread(new File(mImagePath));
	}
	
	private void deleteAllMemoryImage() {
		FileUtils.deleteFileInThread(new File(mImagePath));
	}

	private void saveBitmap(CacheImage image) throws IOException {
		// While FileUtils reports a deletion in progress, the image is dropped and not requeued.
		if(FileUtils.isDeleteing) {
			return;
		} else {
			if(image.saveToSdcard) {
				saveToSdcard(image);
			} else {
				saveToMemory(image);
			}
		}
	}

	private boolean isMemorySpaceEnough() {
		StatFs statFs;
		String path = "/data";
		statFs = new StatFs(path);
		statFs.restat(path);
		// Free bytes are available blocks times block size; for example, 25,000 blocks of 4096
		// bytes give 102,400,000, below the 104,857,600 reserve, so the result is false.
		double blockCount = statFs.getAvailableBlocks();
		double blockSize = statFs.getBlockSize();
		//预留100M
		double minSpace = 100 * 1024 * 1024;
		double freeRoom = blockCount * blockSize;
		return freeRoom > minSpace && !isImgCountsOverFlow(false);
	}

	private boolean isSDCardSpaceEnough() {
		StatFs statFs;
		String path = Environment.getExternalStorageDirectory().toString();
		try {
			statFs = new StatFs(path);
			statFs.restat(path);
		} catch (IllegalArgumentException e) {
			// A path StatFs rejects counts as not enough space, so saveToSdcard clears the cache.
			return false;
		}
		double blockCount = statFs.getAvailableBlocks();
		double blockSize = statFs.getBlockSize();
		//预留200M
		double minSpace = 200 * 1024 * 1024;
		double freeRoom = blockCount * blockSize;
		return freeRoom > minSpace && !isImgCountsOverFlow(true);
	}
	
	/**
	 * True only when the cache directory exists and lists more than 1000 entries; exactly 1000 is
	 * not an overflow.
	 */
	private boolean isImgCountsOverFlow(boolean isOnSdcard) {
		//最大缓存图片数
		int maxImgCounts = 1000;
		File file = null;
		if(isOnSdcard) {
			file = LeTVConfig.getImgCacheSDCardFileInstance();
		} else {
			file = LeTVConfig.getImgCacheMemoryFileInstance();
		}
		if(file.exists() && file.isDirectory()) {
			String[] children = file.list();
			if(children != null && children.length > maxImgCounts) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Bundles the bitmap with its target directory and file name; the four-argument constructor
	 * sets saveToSdcard to true.
	 */
	public static class CacheImage {
		final Bitmap bitmap;
		final String directory;
		final String fileName;
		boolean saveToSdcard = true;
		boolean recycleAfterSave = false;
		
		public CacheImage(Bitmap bitmap, String directory, String fileName,
				boolean recycleAfterSave) {
			this(bitmap, directory, fileName, true, recycleAfterSave);
		}

		public CacheImage(Bitmap bitmap, String directory, String fileName,
				boolean saveToSdcard, boolean recycleAfterSave) {
			this.bitmap = bitmap;
			this.directory = directory;
			this.fileName = fileName;
			this.saveToSdcard = saveToSdcard;
			this.recycleAfterSave = recycleAfterSave;
		}
	}
}
