package com.letv.lepaysdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.letv.core.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The SDK's images: a memory cache, then files in the app's cache folder, then the network
 * (a fetched image is kept in both caches). Keys are the URL and the asked size.
 */
public class ImageCache {
    private static ImageCache sInstance;
    private final File mDir;
    /**
     * The limit is 8 MiB of pixel bytes, since sizeOf counts each bitmap's byte count. For
     * example, a 200x200 ARGB_8888 image takes 200 × 200 × 4 = 160,000 bytes.
     */
    private final LruCache<String, Bitmap> mMemory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ImageCache(Context context) {
        mDir = new File(context.getCacheDir(), "lepay_images");
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (sInstance == null) {
            // Keeping the application context stops the singleton from holding an Activity.
            sInstance = new ImageCache(context.getApplicationContext());
        }
        return sInstance;
    }

    private static String key(String url, int w, int h) {
        // Hashing the URL and size gives a file-safe name. The same URL asked at 100x100 and at
        // 0x0 makes two separate entries.
        return MD5Util.MD5(url + "_" + w + "x" + h);
    }

    public Bitmap getBitmapFromMemCache(String url, int w, int h) {
        return mMemory.get(key(url, w, h));
    }

    public void addBitmapToMemCache(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            mMemory.put(key(url, bitmap.getWidth(), bitmap.getHeight()), bitmap);
        }
    }

    public Bitmap getBitmapFromDiskCache(String url, int w, int h) {
        File file = new File(mDir, key(url, w, h));
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public Bitmap getBitmapFromNetwork(String url, int w, int h) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            connection.disconnect();
            if (bitmap == null) {
                return null;
            }
            // A width or height of 0 or less keeps the decoded size, but the entry is still keyed
            // by the asked size.
            if (w > 0 && h > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            // The memory entry is made before the file write. If the write fails, the call returns
            // null but the bitmap stays cached in memory.
            mMemory.put(key(url, w, h), bitmap);
            mDir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(mDir, key(url, w, h)));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
