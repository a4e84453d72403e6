/*
 * Loads one image into an ImageView on a worker thread. It tries a cached file on external storage
 * first, then a file under the app's private files directory, and then an HTTP download. Each
 * constructor tags the view with the URL and derives a cache directory and file name from that
 * URL. run checks the tag before loading, and the posted display step checks it again before
 * setting the image, so a view that was re-tagged for another URL is not overwritten. Downloaded
 * bitmaps are handed to an ImageIOThread to be saved, and every loaded bitmap is added to a shared
 * URL-keyed weak-reference map. An optional clip listener transforms each bitmap before it is
 * delivered through the Handler.
 */
package com.letv.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.core.LetvCoreSetting;
import com.letv.core.log.Logger;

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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class CacheTask implements LetvCoreSetting, Runnable {

    private final Logger logger = new Logger(getClass().getSimpleName());

    /**
     * The URL is the identity of this task: it is written as the view's tag, turned into the cache
     * path by init, and used as the key in the shared memory cache.
     */
    private String  mUrl;

    /**
     * Must be set before run. Every view update and listener callback is posted through it, so
     * they run on that handler's thread.
     */
    private Handler mHandler;

    private ImageView mImageView;

    private Bitmap mDefaultBitmap;

    /**
     * Becomes true as soon as run passes the tag check, before any source is tried.
     */
    private boolean isRunning;

    /**
     * Optional. When it is null, cacheBitmap returns at once and downloads are not written to
     * disk.
     */
    private ImageIOThread mIoThread;

    /**
     * A map that can be shared between tasks, keyed by URL. It must be set before run, because
     * every successful load calls cacheToMemory on it. Weak references let the bitmaps be
     * collected when nothing else holds them.
     */
    private HashMap<String, WeakReference<Bitmap>> mImageCache;

    /**
     * Only set through setSdCardPath. It picks the disk source: non-null means getFromSdcard, null
     * means getFromPhoneMemory. The cache directory in mImagePath comes from TPManager instead.
     */
    private String mSdCardPath;
    private String mFilePath;
    private String mFileName;
    /**
     * Base cache directory, which always ends with a slash. changeFilePath builds every file path
     * on top of it.
     */
    private String mImagePath;
    /**
     * Only this exact prefix is stripped. For any other scheme, changeFilePath keeps the scheme
     * and the host inside the directory part.
     */
    private static final String PREFIX = "http://";
    private static final String SPLIT_CHAR = "/";

    private TPManager.LoadImageCompleteListener loadImage;
    private TPManager.LoadImageCompleteHandlerListener loadImageHandler;

    private Context mContext;
    private TPManager.OnBitmapNeedClipListener mOnBitmapNeedClipListener;

    /**
     * Default 1 decodes at full size. It is applied only to the network decode in getFromServer.
     */
    private int inSampleSize = 1;

    /**
     * Maximum age in milliseconds for a cached file on external storage. Zero or a negative value
     * turns expiry off. Only the first constructor sets it.
     */
    private long cachetime = 0L;

    public CacheTask(String url, Bitmap defaultImage, ImageView iv, TPManager.LoadImageCompleteHandlerListener loadImageHander, TPManager.OnBitmapNeedClipListener onBitmapNeedClipListener, long cachetime) {
        this.mUrl = url;
        this.mDefaultBitmap = defaultImage;
        this.mImageView = iv;
        // Tagging the view here lets run and showBitmap later detect that a newer task has claimed
        // the same view.
        this.mImageView.setTag(mUrl);
        this.loadImageHandler = loadImageHander;
        this.mOnBitmapNeedClipListener = onBitmapNeedClipListener;
        this.cachetime = cachetime;
        init();
    }

	/**
     * 构造函数<br>
     * 多功能下载<br>
     * 
     * @param url
     * @param defaultImage
     */
    public CacheTask(String url, Bitmap defaultImage, ImageView iv, TPManager.LoadImageCompleteHandlerListener loadImageHander, TPManager.OnBitmapNeedClipListener onBitmapNeedClipListener) {
        this.mUrl = url;
        this.mDefaultBitmap = defaultImage;
        this.mImageView = iv;
        this.mImageView.setTag(mUrl);
        this.loadImageHandler = loadImageHander;
        this.mOnBitmapNeedClipListener = onBitmapNeedClipListener;
        init();
    }

    /**
     * 构造函数<br>
     * 多功能下载<br>
     * 
     * @param url
     * @param defaultImage
     */
    public CacheTask(String url, Bitmap defaultImage, ImageView iv, TPManager.LoadImageCompleteListener loadImage, TPManager.OnBitmapNeedClipListener onBitmapNeedClipListener) {
        this.mUrl = url;
        this.mDefaultBitmap = defaultImage;
        this.mImageView = iv;
        this.mImageView.setTag(mUrl);
        this.loadImage = loadImage;
        this.mOnBitmapNeedClipListener = onBitmapNeedClipListener;
        init();
    }

    /**
     * 构造函数<br>
     * 多功能下载<br>
     * 
     * @param url
     * @param defaultImage
     */
    public CacheTask(String url, Bitmap defaultImage, ImageView iv, TPManager.LoadImageCompleteListener loadImage, int... inSampleSize) {
        this.mUrl = url;
        this.mDefaultBitmap = defaultImage;
        this.mImageView = iv;
        this.mImageView.setTag(mUrl);
        this.loadImage = loadImage;
        // Only the first varargs value is used. With no value the field stays at 1.
        if (inSampleSize != null && inSampleSize.length > 0) {
            this.inSampleSize = inSampleSize[0];
        }
        init();
    }

    /**
     * 构造函数<br>
     * 展示图片
     * 
     * @param url
     * @param defaultImage
     */
    public CacheTask(String url, ImageView iv, Bitmap defaultImage, TPManager.OnBitmapNeedClipListener onBitmapNeedClipListener, int... inSampleSize) {
        this.mUrl = url;
        this.mImageView = iv;
        this.mImageView.setTag(mUrl);
        this.mDefaultBitmap = defaultImage;

        this.mOnBitmapNeedClipListener = onBitmapNeedClipListener;
        if (inSampleSize != null && inSampleSize.length > 0) {
            this.inSampleSize = inSampleSize[0];
        }
        init();
    }

    /**
     * 构造函数<br>
     * 展示图片
     * 
     * @param url
     * @param defaultImage
     */
    public CacheTask(String url, ImageView iv, Bitmap defaultImage, int... inSampleSize) {
        this.mUrl = url;
        this.mImageView = iv;
        this.mImageView.setTag(mUrl);
        this.mDefaultBitmap = defaultImage;
        if (inSampleSize != null && inSampleSize.length > 0) {
            this.inSampleSize = inSampleSize[0];
        }
        init();
    }

    public TPManager.LoadImageCompleteHandlerListener getLoadImageHandler() {
        return loadImageHandler;
    }

    /**
     * DESCRIPTION:初始化图片缓存路径和文件名
     * 
     */
    private void init() {

        // When TPManager reports no storage path, the base becomes the relative-looking
        // "/.image/". getFromPhoneMemory resolves it under the app files directory.
        if (TPManager.getSdCardPath() == null) {
            mImagePath = SPLIT_CHAR + ".image" + SPLIT_CHAR;
        } else {
            mImagePath = TPManager.getSdCardPath() + "/.image" + SPLIT_CHAR;
        }

        // files[0] 为路径, files[1] 为文件名
        String[] files = changeFilePath(getImageName(mUrl));
        // changeFilePath always returns a two-element array, even after an exception, so both
        // fields are always assigned.
        if (files != null && files.length > 1) {
            this.mFilePath = files[0];
            this.mFileName = files[1];
        }
    }

    /**
     * DESCRIPTION:get mUrl
     * 
     * @return mUrl
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * DESCRIPTION:set mUrl
     * 
     * @param mUrl
     */
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * DESCRIPTION:get mHandler
     * 
     * @return mHandler
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * DESCRIPTION:set mHandler
     * 
     * @param mHandler
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * DESCRIPTION:get mImageView
     * 
     * @return mImageView
     */
    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * DESCRIPTION:set mImageView
     * 
     * @param mImageView
     */
    public void setImageView(ImageView mImageView) {
        this.mImageView = mImageView;
    }

    /**
     * DESCRIPTION:get mDefaultBitmap
     * 
     * @return mDefaultBitmap
     */
    public Bitmap getDefaultBitmap() {
        return mDefaultBitmap;
    }

    /**
     * DESCRIPTION:set mDefaultBitmap
     * 
     * @param mDefaultBitmap
     */
    public void setDefaultBitmap(Bitmap mDefaultBitmap) {
        this.mDefaultBitmap = mDefaultBitmap;
    }

    /**
     * DESCRIPTION:get isRunning
     * 
     * @return isRunning
     */
    public boolean isRunning() {
        return isRunning;
    }

    /**
     * DESCRIPTION:get inSampleSize
     * 
     * @return inSampleSize
     */
    public int getInSampleSize() {
        return inSampleSize;
    }

    /**
     * DESCRIPTION:set inSampleSize
     * 
     * @param inSampleSize
     */
    public void setInSampleSize(int inSampleSize) {
        this.inSampleSize = inSampleSize;
    }

    @Override
    public void run() {

        Object tag = mImageView.getTag();
        // Compares by identity first and then by equals. If another task has re-tagged the view
        // for a different URL, this task returns without loading anything.
        if (tag == null || (tag != mUrl && !tag.equals(mUrl))) {
            return;
        }

        isRunning = true;
        /* 首先从SDcard取 */
        Bitmap bitmap = getFromSdcard();
        if (bitmap != null) {
            showBitmap(bitmap);
            return;
        }

        // getFromSdcard and getFromPhoneMemory test mSdCardPath in opposite ways, so at most one
        // of them can read a file in any run.
        bitmap = getFromPhoneMemory();
        if (bitmap != null) {
            showBitmap(bitmap);
            return;
        }

        /* 从服务器取 */
        bitmap = getFromServer();
        if (bitmap != null) {
            // With a LoadImageCompleteListener, the network result is given to the listener
            // instead of the view, and the view is not updated here. Disk hits always go through
            // showBitmap, which never calls this listener.
            if (loadImage != null) {
                final Bitmap loadBitmap = bitmap;
                mHandler.post(new Runnable() {
                    public void run() {
                        loadImage.loadComplete(loadBitmap, mUrl);
                        if (loadImageHandler != null) {
                            loadImageHandler.loadCompleteHandler(loadBitmap);
                        }
                    }
                });
            } else
                showBitmap(bitmap);
        }
    }

    /**
     * DESCRIPTION:图片按比例大小压缩方法
     * 
     * @param bmp
     *            （根据Bitmap图片压缩）
     */
    private Bitmap compressImageBySize(Bitmap bmp) {
        if (bmp == null) {
            return mDefaultBitmap;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 质量压缩方法
     * 
     * @param bmp
     * @return
     */
    private Bitmap compressImageByQuality(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 80;
        baos.reset(); // 重置baos即清空baos
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩80%，把压缩后的数据存放到baos中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 生成压缩的图片
        return bitmap;
    }

    /**
     * DESCRIPTION:从phonememory获得bitmap
     * 
     * @return
     */
    private Bitmap getFromPhoneMemory() {
        // Requires setContext before run. The file is resolved as mFilePath/mFileName relative to
        // the app's private files directory.
        if (mSdCardPath == null) {

            File file = new File(mContext.getFilesDir(), getFilePath() + "/" + getFileName());
            if (file.exists()) { // 缓存本地图片
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = inSampleSize;
                Bitmap bitmap = getBitmapByFdPath(file.getAbsolutePath());
                // clipBitmap may return a different bitmap, in which case it recycles the decoded
                // one. A null decode stays null and falls through to the server.
                bitmap = clipBitmap(bitmap);
                cacheToMemory(getUrl(), bitmap);
                return bitmap;
            }
            return null;
        }

        return null;
    }

    /**
     * DESCRIPTION:从sdcard获得bitmap
     * 
     * @return
     */
    private Bitmap getFromSdcard() {
        if (mSdCardPath == null) {
            return null;
        }
        Bitmap bitmap = null;

        // On this path mFilePath is used as an absolute path, rooted at the storage directory from
        // TPManager.
        String path = getFilePath() + "/" + getFileName();
        logger.debug(path);
        File file = new File(path);
        if (file.exists()) { // 缓存本地图片

            // 超过缓存时间的文件删除成功后不再读取
            do {
                if (cachetime <= 0)
                    break;
                // The block runs once; each branch leaves it. Example: cachetime 60000 and a file
                // last modified 90000 ms ago gives gl 90000, which is more than 60000, so the file
                // is deleted.
                long gl = System.currentTimeMillis() - file.lastModified();
                if (gl > cachetime) {
                    boolean fly = file.delete();
                    // After a successful delete, run moves on to the next source. If the delete
                    // fails, the expired file is still decoded and shown.
                    if (fly)
                        return null;
                    else
                        break;
                } else {
                    break;
                }
            } while (true);

            logger.debug("   存在   ——-  " + path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            // Decoded with getBitmapByFdPath's own options, so the Options object built just above
            // does not affect this read.
            Bitmap bm = getBitmapByFdPath(file.getAbsolutePath());
            bitmap = clipBitmap(bm);
            cacheToMemory(getUrl(), bitmap);
        } else {
            logger.debug("不存在   ——-  " + path);
        }
        return bitmap;
    }

    public void setIOThread(ImageIOThread ioThread) {
        mIoThread = ioThread;
    }

    /**
     * DESCRIPTION:show bitmap
     * 
     * @param bitmap
     */
    protected void showBitmap(final Bitmap bitmap) {

        // Runs on the Handler thread because ImageView may only be touched there. The bitmap was
        // produced on the worker thread.
        mHandler.post(new Runnable() {
            public void run() {

                Object tag = mImageView.getTag();
                // The second tag check covers a view that was re-tagged while the load was in
                // progress.
                if (tag != null && (tag == mUrl || tag.equals(mUrl))) {
                    mImageView.setImageBitmap(bitmap);
                }

                // Called whether or not the view accepted the bitmap, so the listener also sees
                // results for a view that has since moved on.
                if (loadImageHandler != null) {
                    loadImageHandler.loadCompleteHandler(bitmap);
                }

                // Drops this task's reference to the placeholder once a real image has been
                // delivered.
                mDefaultBitmap = null;
            }
        });

    }

    /**
     * DESCRIPTION:从服务器获得bitmap
     * 
     * @return
     */
    private Bitmap getFromServer() {
        Bitmap bm = null;
        InputStream is = null;
        try {
            // Only URL, URI, protocol and IO exceptions are caught, and they leave bm null. A
            // RuntimeException thrown by the clip listener escapes from run.
            URL imgUrl = new URL(mUrl);
            HttpGet httpRequest = new HttpGet(imgUrl.toURI());
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(httpRequest);
            HttpEntity entity = response.getEntity();
            // Buffers the whole response body in memory, so the decoder reads from a repeatable
            // local stream rather than from the socket.
            BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
            is = bufHttpEntity.getContent();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Example: a value of 2 decodes at half the width and half the height, which is a
            // quarter of the pixels. A 1000x800 image becomes 500x400.
            options.inSampleSize = inSampleSize;
            bm = BitmapFactory.decodeStream(is, null, options);// 这里生成图片
            bufHttpEntity.consumeContent();
            // Saving to disk happens inside this call, before clipping, so the disk copy is the
            // sampled but unclipped bitmap.
            bm = clipBitmapFromServer(bm);
            cacheToMemory(mUrl, bm);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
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
        return bm;
    }

    public HashMap<String, WeakReference<Bitmap>> getImageCache() {
        return mImageCache;
    }

    /**
     * DESCRIPTION:set mImageCache
     * 
     * @param mImageCache
     */
    public void setImageCache(HashMap<String, WeakReference<Bitmap>> mImageCache) {
        this.mImageCache = mImageCache;
    }

    /**
     * DESCRIPTION:cache bitmap
     * 
     */
    protected void cacheBitmap(Bitmap bm, boolean isNeedRecy) {
        // Nothing is queued for a null bitmap or when no ImageIOThread has been set.
        if (bm == null || mIoThread == null)
            return;

        // The CacheImage constructor is chosen by whether TPManager reports a storage path. In
        // both cases the recycle flag is passed through unchanged.
        if (TPManager.getSdCardPath() != null) {
            mIoThread.saveImage(new ImageIOThread.CacheImage(bm, mFilePath, mFileName, isNeedRecy));
        } else {
            mIoThread.saveImage(new ImageIOThread.CacheImage(bm, mFilePath, mFileName, false, isNeedRecy));
        }
    }

    /**
     * DESCRIPTION:加到内存中
     * 
     */
    public void cacheToMemory(String url, Bitmap bm) {
        // The first entry for a URL wins. An existing key is left as it is, even if its weak
        // reference has since been cleared.
        if (!mImageCache.containsKey(url)) {
            mImageCache.put(url, new WeakReference<Bitmap>(bm));
        }
    }

    /**
     * Network bitmaps are written to disk before clipping, so the disk always holds the unclipped
     * image. When a clip listener exists, the original is handed over with the recycle flag set
     * unless the listener returned it, because only the clipped copy is returned.
     */
    private Bitmap clipBitmapFromServer(Bitmap bp) {
        if (bp == null)
            return null;

        Bitmap bitmap;
        if (mOnBitmapNeedClipListener != null) {
            bitmap = (mOnBitmapNeedClipListener.onClipBitmap(bp));

            if (bitmap == null) {
                // These exceptions are not caught in getFromServer and end the run without a
                // result.
                throw new RuntimeException("clip bitmap lead to bitmap is null !");
            }
            if (bitmap.isRecycled()) {
                throw new RuntimeException("clip bitmap lead to bitmap is Recycled !");
            }
            cacheBitmap(bp, bitmap != bp);
        } else {
            bitmap = bp;
            cacheBitmap(bitmap, false);
        }

        return bitmap;
    }

    private Bitmap clipBitmap(Bitmap bp) {
        // Used for disk reads. A null or already recycled input yields null, and run then falls
        // back to the next source.
        if (bp == null || bp.isRecycled())
            return null;

        Bitmap bitmap = null;
        if (mOnBitmapNeedClipListener != null) {
            bitmap = (mOnBitmapNeedClipListener.onClipBitmap(bp));
            if (bitmap == null) {
                throw new RuntimeException("clip bitmap lead to bitmap is null !");
            }
            if (bitmap.isRecycled()) {
                throw new RuntimeException("clip bitmap lead to bitmap is Recycled !");
            }

        }

        if (bitmap == null) {
            bitmap = bp;
        } else if (bp != null && bp != bitmap && !bp.isRecycled()) {
            bp.recycle();
        }

        return bitmap;
    }

    /**
     * DENSCRIPTION:将图片链接变为路径 1.文件路径 2.文件名
     * 
     * @param name
     * @return 图片路径([0])和图片名([1])
     */
    public String[] changeFilePath(String name) {
        String[] files = new String[2];
        try {
            if (name.startsWith(PREFIX)) // 去掉前面的http://
                name = name.substring(PREFIX.length());

            String modifyHttpPath = name;
            String[] paths = name.split(SPLIT_CHAR);
            String fileName = paths[paths.length - 1];

            // 最后的数组是文件名，保存在.image下面(路径中没有文件名)
            files[0] = modifyHttpPath.substring(modifyHttpPath.indexOf(SPLIT_CHAR), modifyHttpPath.lastIndexOf(SPLIT_CHAR));
            files[1] = fileName;
            files[0] = mImagePath + files[0];
        } catch (Exception e) {
            files[0] = mImagePath;
            files[1] = name;
        }
        return files;
    }

    /**
     * Returns null when the file cannot be opened or decoded. The stream is closed in every case
     * once it has been opened.
     */
    private Bitmap getBitmapByFdPath(String filePath) {
        Bitmap bm = null;
        BitmapFactory.Options bfOptions = new BitmapFactory.Options();
        bfOptions.inDither = false;
        // Purgeable, input-shareable decoding lets the platform release pixel memory and decode it
        // again on demand. The 32 KB buffer is the decoder's scratch space.
        bfOptions.inPurgeable = true;
        bfOptions.inInputShareable = true;
        bfOptions.inTempStorage = new byte[32 * 1024];

        File file = new File(filePath);
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            if (fs != null) {
                bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);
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
        return bm;
    }

    /**
     * DESCRIPTION:返回图片的名字
     * 
     * @param url
     * @return
     */
    public String getImageName(String url) {
        // The URL itself is the name that init hands to changeFilePath, so the cache path mirrors
        // the URL's path.
        return url;
    }

    /**
     * DESCRIPTION:get mFilePath
     * 
     * @return mFilePath
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * DESCRIPTION:set mFilePath
     * 
     * @param mFilePath
     */
    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    /**
     * DESCRIPTION:get mFileName
     * 
     * @return mFileName
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * DESCRIPTION:set mFileName
     * 
     * @param mFileName
     */
    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    /**
     * DESCRIPTION:get mSdCardPath
     * 
     * @return mSdCardPath
     */
    public String getmSdCardPath() {
        return mSdCardPath;
    }

    /**
     * DESCRIPTION:set mSdCardPath
     * 
     * @param mSdCardPath
     */
    public void setSdCardPath(String mSdCardPath) {
        // Decides which disk source run tries: external storage when non-null, the app files
        // directory when null.
        this.mSdCardPath = mSdCardPath;
    }

    /**
     * DESCRIPTION:get mContext
     * 
     * @return mContext
     */
    public Context getmContext() {
        return mContext;
    }

    /**
     * DESCRIPTION:set mContext
     * 
     * @param mContext
     */
    public void setContext(Context mContext) {
        // Only needed when mSdCardPath is null, since getFromPhoneMemory resolves files against
        // this context.
        this.mContext = mContext;
    }

    /**
     * DESCRIPTION:get mOnBitmapNeedClipListener
     * 
     * @return mOnBitmapNeedClipListener
     */
    public TPManager.OnBitmapNeedClipListener getOnBitmapNeedClipListener() {
        return mOnBitmapNeedClipListener;
    }

    /**
     * DESCRIPTION:set mOnBitmapNeedClipListener
     * 
     * @param mOnBitmapNeedClipListener
     */
    public void setOnBitmapNeedClipListener(TPManager.OnBitmapNeedClipListener mOnBitmapNeedClipListener) {
        this.mOnBitmapNeedClipListener = mOnBitmapNeedClipListener;
    }

}
