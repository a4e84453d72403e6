/*
 * Loads one image for an ImageView on a worker thread. It looks in a disk cache first and then
 * fetches over HTTP with retries. Each constructor tags the view with the url and derives the
 * cache file name through init, getImageName and changeFilePath. Before run, the caller must set
 * the handler and the shared weak-reference memory map, plus the context when reading from
 * internal storage; the IO thread and SD card path are optional. run chooses the disk source by
 * whether mSdCardPath is set, clips bitmaps through the optional listener and records them in the
 * memory map. It then posts the result through the handler, either to a completion listener or
 * into the view if the view's tag still matches.
 */
package com.letv.core.imagecache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.core.config.LeTVConfig;
import com.letv.core.imagecache.ImageIOThread.CacheImage;
import com.letv.core.imagecache.TPManagerProtect.LoadImageCompleteHandlerListener;
import com.letv.core.imagecache.TPManagerProtect.LoadImageCompleteListener;
import com.letv.core.imagecache.TPManagerProtect.OnBitmapNeedClipListener;
import com.letv.core.log.Logger;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.utils.MD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 缓存任务
 */
@SuppressLint("NewApi")
class CacheTask implements Runnable {

	private final String TAG = "SubTitleUtils";
	/** 缓存任务url */
	private String mUrl;
	/** 缓存完成后显示的imageview */
	private ImageView mImageView;
	/** 缓存完成后显示的imageview默认图 */
	private Bitmap mDefaultBitmap;
	/** URL到本地Bitmap的映射 key-url value-bitmap */
	private HashMap<String, WeakReference<Bitmap>> mImageCache;
	/** handler */
	private Handler mHandler;
	/** ImageIOThread，图片存储类 */
	private ImageIOThread mIoThread;
	/** 本地缓存的位置 */
	private String mFilePath;
	/** 本地缓存的文件名 */
	private String mFileName;
	/** sd卡路径 */
	private String mSdCardPath;

	/**
	 * Used only by getFromPhoneMemory to resolve the cache file under the app's files directory,
	 * so it must be set whenever mSdCardPath is null.
	 */
	private Context mContext;
	/** 连接超时时间 */
	private static final int HTTP_CONNECTION_TIMEOUT = 3 * 1000;
	/** 响应超时时间 */
	private static final int HTTP_SO_TIMEOUT = 10 * 1000;
	/** 失败重试次数 */
	private static final int MAX_RETRY_COUNT = 2;
	/** 分割字符串 */
	private static final String SPLIT_CHAR = "/";
	/** url前缀 */
	private static final String PREFIX = "http://";
	/** 图片需要裁切时的回调 */
	private OnBitmapNeedClipListener mOnBitmapNeedClipListener;

	/**
	 * When set, onGetImage hands the bitmap to this listener instead of placing it in the view.
	 */
	private LoadImageCompleteListener loadImage;
	/**
	 * Notified on the handler's thread, after the view update or after loadImage has run.
	 */
	private LoadImageCompleteHandlerListener loadImageHandler;
	/**
	 * Down-sampling factor for decoding; the first vararg overrides the default of 1. For example,
	 * 2 makes getFromServer decode at half width and half height.
	 */
	private int inSampleSize = 1;
	/**
	 * Set to true once run passes the tag check; nothing in this class sets it back to false.
	 */
	private boolean isRunning;
	
	/**
	 * Maximum age of the SD card file in milliseconds; 0 or less turns off expiry in
	 * getFromSdcard.
	 */
	private long cachetime = 0;

	public CacheTask(String url, Bitmap defaultBitmap, ImageView imageView, LoadImageCompleteHandlerListener loadImageHandler, OnBitmapNeedClipListener onBitmapNeedClipListener) {
		mUrl = url;
		mDefaultBitmap = defaultBitmap;
		mImageView = imageView;
		// Tagging the view with the url lets run and displayBitmap notice when a newer task, whose
		// constructor overwrites the tag, has taken over the view.
		this.mImageView.setTag(mUrl);
		this.loadImageHandler = loadImageHandler;
		mOnBitmapNeedClipListener = onBitmapNeedClipListener;
		init();
	}
	
	public CacheTask(String url, Bitmap defaultBitmap, ImageView imageView, LoadImageCompleteHandlerListener loadImageHandler, OnBitmapNeedClipListener onBitmapNeedClipListener, long cachetime) {
		mUrl = url;
		mDefaultBitmap = defaultBitmap;
		mImageView = imageView;
		this.mImageView.setTag(mUrl);
		this.loadImageHandler = loadImageHandler;
		mOnBitmapNeedClipListener = onBitmapNeedClipListener;
		this.cachetime = cachetime;
		init();
	}

	public CacheTask(String url, Bitmap defaultBitmap, ImageView imageView, LoadImageCompleteListener loadImage, OnBitmapNeedClipListener onBitmapNeedClipListener) {
		mUrl = url;
		mDefaultBitmap = defaultBitmap;
		mImageView = imageView;
		this.mImageView.setTag(mUrl);
		this.loadImage = loadImage;
		mOnBitmapNeedClipListener = onBitmapNeedClipListener;
		init();
	}

	public CacheTask(String url, Bitmap defaultBitmap, ImageView imageView, LoadImageCompleteListener loadImage, int... inSampleSize) {
		mUrl = url;
		mDefaultBitmap = defaultBitmap;
		mImageView = imageView;
		this.mImageView.setTag(mUrl);
		this.loadImage = loadImage;
		// With no vararg the default factor of 1 is kept.
		if (inSampleSize != null && inSampleSize.length > 0) {
			this.inSampleSize = inSampleSize[0];
		}
		init();
	}

	public CacheTask(String url, ImageView imageView, Bitmap defaultBitmap, OnBitmapNeedClipListener onBitmapNeedClipListener, int... inSampleSize) {
		mUrl = url;
		mImageView = imageView;
		mImageView.setTag(mUrl);
		mDefaultBitmap = defaultBitmap;
		mOnBitmapNeedClipListener = onBitmapNeedClipListener;
		if (inSampleSize != null && inSampleSize.length > 0) {
			this.inSampleSize = inSampleSize[0];
		}
		init();
	}

	public CacheTask(String url, ImageView imageView, Bitmap defaultBitmap, int... inSampleSize) {
		mUrl = url;
		mImageView = imageView;
		mImageView.setTag(mUrl);
		mDefaultBitmap = defaultBitmap;
		if (inSampleSize != null && inSampleSize.length > 0) {
			this.inSampleSize = inSampleSize[0];
		}
		init();
	}

	public LoadImageCompleteHandlerListener getLoadImageHandler() {
		return loadImageHandler;
	}
	
	/**
	 * Builds the cache file name from the url; if changeFilePath returns a blank string, mFileName
	 * stays null.
	 */
	private void init() {
		mFilePath = LeTVConfig.getImageCachePath();
		String str = getImageName(mUrl);
		str = changeFilePath(str);
		if( !StringUtils.isBlank( str ) ){
			mFileName = str;
		}
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	public ImageView getImageView() {
		return mImageView;
	}

	public void setImageView(ImageView imageView) {
		this.mImageView = imageView;
	}

	public Bitmap getDefaultBitmap() {
		return mDefaultBitmap;
	}

	public void setDefaultBitmap(Bitmap defaultBitmap) {
		this.mDefaultBitmap = defaultBitmap;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public int getInSampleSize() {
		return inSampleSize;
	}

	public void setInSampleSize( int sampleSize ){
		this.inSampleSize = sampleSize;
	}
	
	@Override
	public void run() {
		Object tag = mImageView.getTag();
		// Skips all work if the view now carries another url; equals also matches equal strings
		// that are different objects.
		if (tag != null && (tag == mUrl || tag.equals(mUrl))) {
			isRunning = true;
			Bitmap netWorkBitmap = null;
			// At most one of the two disk lookups reads a file, because getFromSdcard needs
			// mSdCardPath set and getFromPhoneMemory needs it null.
			netWorkBitmap = getFromSdcard();
			if (netWorkBitmap != null) {
				onGetImage(netWorkBitmap);
			} else {
				netWorkBitmap = getFromPhoneMemory();
				if (netWorkBitmap != null) {
					onGetImage(netWorkBitmap);
				} else {
					netWorkBitmap = getFromServer();
					// With MAX_RETRY_COUNT at 2 the server is tried at most three times; a null
					// result after that reaches onGetImage, which then does nothing.
					int retryCount = 0;

					while (netWorkBitmap == null && retryCount < MAX_RETRY_COUNT) {
						retryCount++;
						Logger.print("CacheTask", "get from server failed, will retry: " + mUrl + ", retry count is " + retryCount);
						netWorkBitmap = getFromServer();
					}
					onGetImage(netWorkBitmap);
				}
			}
		}
	}

	private void onGetImage(final Bitmap netWorkBitmap) {
		// On failure no callback fires and the view keeps whatever it already shows.
		if (netWorkBitmap == null) {
			return;
		}
		if (loadImage != null) {
			// mHandler must have been set through setHandler before run, since every delivery goes
			// through it.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					loadImage.loadComplete(netWorkBitmap, mUrl);

					if (loadImageHandler != null) {
						loadImageHandler.loadCompleteHandler(netWorkBitmap);
					}
				}
			});
		} else {
			displayBitmap(netWorkBitmap);
		}
	}

	/**
	 * Re-encodes as JPEG, lowering quality by 10 until the output is at most 100 KB, then decodes
	 * the bytes back; a null input returns the default bitmap. For example, a 250 KB encoding at
	 * quality 100 is encoded again at 100, then 90, 80 and so on. Integer division lets outputs of
	 * up to 102399 bytes pass.
	 */
	private Bitmap compressImageBySize(Bitmap image) {
		if (image == null) {
			return mDefaultBitmap;
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
			int options = 100;
			while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;// 每次都减少10
			}

			return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
		}
	}

	/**
	 * Makes one JPEG round trip at quality 80 and returns a newly decoded bitmap.
	 */
	private Bitmap compressImageByQuality(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.reset();
		image.compress(Bitmap.CompressFormat.JPEG, 80, baos);

		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
	}

	private Bitmap getFromPhoneMemory() {
		// Disk lookups return null while FileUtils reports a deletion in progress.
		if (FileUtils.isDeleteing || mSdCardPath != null)
			return null;
		// Uses the same relative path as the SD variant, resolved under the app's private files
		// directory.
		File cacheFile = new File(mContext.getFilesDir(), getFilePath() + "/" + getFileName());
		Options opts = new Options();
		Bitmap bitmap = null;
		if (cacheFile.exists()) {
			opts.inSampleSize = inSampleSize;
			bitmap = getBitmapByFdPath(cacheFile.getAbsolutePath());
			// Clipping happens before caching, so the memory map holds the clipped bitmap.
			bitmap = clipBitmap(bitmap);
			cacheToMemory(getUrl(), bitmap);
		}
		return bitmap;
	}

	private Bitmap getFromSdcard() {
		if (FileUtils.isDeleteing || mSdCardPath == null)
			return null;
		String imageUrl = getFilePath() + "/" + getFileName();
		File cacheFile = new File(imageUrl);
		Bitmap bitmap = null;
		if (cacheFile.exists()) {
			// An expired file is deleted and treated as a miss, so run falls through to the
			// network. For example, with cachetime 60000 a file modified 90000 ms ago is expired.
			// If the delete fails, the stale file is still read.
			if (cachetime > 0 && (System.currentTimeMillis() - cacheFile.lastModified()) > cachetime) {
				if (cacheFile.delete()) {
					return bitmap;
				}
			}
			Options opts = new Options();
			opts.inSampleSize = inSampleSize;
			bitmap = getBitmapByFdPath(cacheFile.getAbsolutePath());
			bitmap = clipBitmap(bitmap);
			cacheToMemory(getUrl(), bitmap);
		}
		return bitmap;
	}

	public void setIOThread(ImageIOThread ioThread) {
		mIoThread = ioThread;
	}

	/**
	 * Posted to the handler's thread; the tag is checked again there because the view may have
	 * been given to another url during decoding.
	 */
	protected void displayBitmap(final Bitmap bitmap) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Object tag = mImageView.getTag();
				if (tag != null && (tag == mUrl || tag.equals(mUrl))) {
					mImageView.setImageBitmap(bitmap);
				}
				// The handler listener is called even when the tag no longer matches and the view
				// was not updated.
				if (loadImageHandler != null) {
					loadImageHandler.loadCompleteHandler(bitmap);
				}
				// Releases the placeholder reference once a result has been delivered.
				mDefaultBitmap = null;
			}
		});

	}

	private Bitmap getFromServer() {
		URL fileUrl = null;
		InputStream is = null;
		BufferedHttpEntity bufferedHttpEntity = null;
		Bitmap bitmap = null;

		try {

			// A malformed url, or one that cannot become a URI, is caught and logged below and
			// gives null, which run counts as a failed attempt.
			fileUrl = new URL(mUrl);

			HttpGet httpRequest;

			httpRequest = new HttpGet(fileUrl.toURI());

			HttpClient httpclient = new DefaultHttpClient();

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, HTTP_CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, HTTP_SO_TIMEOUT);

			// Timeouts go on the request: 3 s to connect and 10 s of read inactivity.
			httpRequest.setParams(params); // 注意，此处要加上。
			HttpResponse response = httpclient.execute(httpRequest);

			if (response.getStatusLine() != null) {
				// A non-200 status is only logged; the body is still decoded, and a body that is
				// not an image decodes to null.
				if (response.getStatusLine().getStatusCode() != 200) {
					Logger.print(TAG, "getFromServer: response code is " + response.getStatusLine().getStatusCode() + ", url is " + mUrl);
				}
			}

			HttpEntity entity = response.getEntity();
			// BufferedHttpEntity reads the whole body into memory before decoding starts.
			bufferedHttpEntity = new BufferedHttpEntity(entity);

			Logger.print(TAG, "" + ", response length:" + entity.getContentLength() + ", url:" + mUrl);
			is = bufferedHttpEntity.getContent();

			Options opts = new Options();
			opts.inSampleSize = inSampleSize;
			bitmap = BitmapFactory.decodeStream(is, null, opts);
			bufferedHttpEntity.consumeContent();
			// Clipping here also passes the unclipped original to saveBitmapToDisk. A
			// RuntimeException from the clip listener is not among the exceptions caught below, so
			// it propagates out of run.
			bitmap = clipBitmapFromServer(bitmap);
			cacheToMemory(mUrl, bitmap);

		} catch (URISyntaxException e) {
			Logger.print(TAG, "URISyntaxException image url: = " + mUrl);
			e.printStackTrace();
		} catch (MalformedURLException e) {
			Logger.print(TAG, "MalformedURLException image url = " + mUrl);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			Logger.print(TAG, "ClientProtocolException image url: = " + mUrl);
			e.printStackTrace();
		} catch (IOException e) {
			Logger.print(TAG, "IOException image url: = " + mUrl);
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}



	public HashMap<String, WeakReference<Bitmap>> getImageCache() {
		return mImageCache;
	}

	public void setImageCache(HashMap<String, WeakReference<Bitmap>> imageCache) {
		this.mImageCache = imageCache;
	}

	/**
	 * Hands the bitmap to mIoThread for writing under mFilePath and mFileName; nothing is saved if
	 * no IO thread was set.
	 */
	protected void saveBitmapToDisk(Bitmap bitmap, boolean isClipBitmap) {
		if (bitmap != null) {
			if (mIoThread != null) {
				if (LeTVConfig.getSDPath() != null) {
					mIoThread.saveImage(new CacheImage(bitmap, mFilePath, mFileName, isClipBitmap));
				} else {
					// Without an SD path, CacheImage is built with an extra false argument.
					mIoThread.saveImage(new CacheImage(bitmap, mFilePath, mFileName, false, isClipBitmap));
				}
			}
		}
	}

	/**
	 * The first write wins: an existing key is never replaced, even after its weak reference has
	 * been cleared. A null bitmap from a failed disk decode is stored as an empty reference.
	 */
	public void cacheToMemory(String key, Bitmap bitmap) {
		if (!mImageCache.containsKey(key)) {
			WeakReference<Bitmap> softBitmap = new WeakReference<Bitmap>(bitmap);
			mImageCache.put(key, softBitmap);
		}
	}

	/**
	 * The listener must return a live bitmap, or the task fails with a RuntimeException. Unlike
	 * clipBitmap, this method never recycles the source, because the source is the copy being
	 * saved.
	 */
	private Bitmap clipBitmapFromServer(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		if (mOnBitmapNeedClipListener != null) {
			Bitmap clipBitmap = mOnBitmapNeedClipListener.onClipBitmap(bitmap);
			if (clipBitmap == null) {
				throw new RuntimeException("clip bitmap lead to bitmap is null !");
			}
			if (clipBitmap.isRecycled()) {
				throw new RuntimeException("clip bitmap lead to bitmap is Recycled !");
			}
			// 保存未裁切的原图，读取时再裁切
			saveBitmapToDisk(bitmap, clipBitmap != bitmap);
			// The caller gets the clipped bitmap while the disk copy stays unclipped, with the
			// flag true only when the listener returned a different object; disk reads clip again
			// through clipBitmap.
			bitmap = clipBitmap;

		} else {
			saveBitmapToDisk(bitmap, false);
		}

		return bitmap;
	}

	/**
	 * Used on disk loads: a null or recycled input returns null, and the listener must meet the
	 * same rules as in clipBitmapFromServer.
	 */
	private Bitmap clipBitmap(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		if (mOnBitmapNeedClipListener != null) {
			Bitmap clipBitmap = mOnBitmapNeedClipListener.onClipBitmap(bitmap);
			if (clipBitmap == null) {
				throw new RuntimeException("clip bitmap lead to bitmap is null !");
			}
			if (clipBitmap.isRecycled()) {
				throw new RuntimeException("clip bitmap lead to bitmap is Recycled !");
			}
			// The source bitmap is recycled after clipping, unless the listener returned it.
			if (clipBitmap != null) {
				if (bitmap != null && bitmap != clipBitmap && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = clipBitmap;
			}

		}

		return bitmap;
	}

	public String changeFilePath(String str) {
		String keyMD5 = "";
		try {
			if (str.startsWith(PREFIX)) {
				str = str.substring(PREFIX.length());
			}
			keyMD5 = str.substring(str.lastIndexOf("."), str.length()); // .ex

			str = MD5.toMd5(str.substring(str.indexOf(SPLIT_CHAR), str.length())) + keyMD5;
		} catch (Exception e) {
			return str;

		}
		return str;
	}

	/**
	 * 根据文件路径解码bitmap
	 * 
	 * @param pathName
	 */
	private Bitmap getBitmapByFdPath(String pathName) {
		Bitmap bitmap = null;
		// Decodes with purgeable, input-shareable options and a 32 KB scratch buffer, reading
		// through the file descriptor; a missing file or a read error gives null.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[32 * 1024];

		FileInputStream fs = null;
		File file = new File(pathName);
		try {
			fs = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		try {
			if (fs != null) {
				bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	/**
	 * 过滤URL
	 * 
	 * @param url
	 */
	public String getImageName(String url) {
		// Returns the url unchanged, so init hashes the full url.
		return url;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public String getmSdCardPath() {
		return mSdCardPath;
	}

	/**
	 * A non-null value makes run read from the SD card path; null makes it read from internal
	 * storage through mContext.
	 */
	public void setSdCardPath(String mSdCardPath) {
		this.mSdCardPath = mSdCardPath;
	}

	public Context getmContext() {
		return mContext;
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public OnBitmapNeedClipListener getOnBitmapNeedClipListener() {
		return mOnBitmapNeedClipListener;
	}

	public void setOnBitmapNeedClipListener(OnBitmapNeedClipListener onBitmapNeedClipListener) {
		this.mOnBitmapNeedClipListener = onBitmapNeedClipListener;
	}

}
