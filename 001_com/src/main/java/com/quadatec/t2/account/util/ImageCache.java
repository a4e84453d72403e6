/*
 * Static image helpers for fetching, rasterizing and storing icons. loadImageFromUrl rewrites the
 * URL's domain, issues a GET and decodes the body into a Drawable. convertToBitmap draws a
 * Drawable onto a new Bitmap at its intrinsic size, and saveBitmap compresses a Bitmap to a file.
 * loadImageFromUrl and saveBitmap report failure by returning null or false instead of throwing.
 */
package com.quadatec.t2.account.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.letv.core.log.Logger;
import com.letv.pay.utils.DomainUtils;

import eui.lighthttp.Helper;
import eui.lighthttp.Response;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class ImageCache {
    private static final String TAG = "ImageCache";

    public static Drawable loadImageFromUrl(String urlString, String srcName) {
        String domainedUrlString = DomainUtils.urlDomainReplace(urlString);
        Logger.print(TAG, "loadImageFromUrl() - url: " + domainedUrlString);

        Drawable drawable = null;
        Helper helper = new Helper();
        InputStream inputStream = null;

        try {
            Response response = helper.requestByGet(domainedUrlString);
            // A non-200 first answer triggers exactly one more GET; if that also fails,
            // inputStream stays null. Exceptions from either request or from decoding lead to a
            // null result.
            if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                inputStream = response.getInputStream();
            } else {
                response = helper.requestByGet(domainedUrlString);
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = response.getInputStream();
                }
            }

            drawable = Drawable.createFromStream(inputStream, srcName);
        } catch (Exception e) {
            drawable = null;
        } finally {
            // The stream is closed in the finally block whether decoding worked or threw, and
            // errors from close are swallowed so they cannot replace the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return drawable;
    }

    /**
     * The size comes from the intrinsic dimensions. A drawable reporting -1, as a plain color
     * does, makes createBitmap throw, because width and height must be positive.
     */
    public static Bitmap convertToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable != null) {
            // 按Drawable是否不透明选择颜色格式
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE
                            ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // A Drawable paints only within its bounds, so they are set to cover the whole bitmap
            // before drawing; otherwise the result could be blank or cropped.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String localIconPath, Bitmap.CompressFormat compressFormat) {
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(localIconPath);
            // Quality 90 applies only to JPEG, since PNG is lossless and ignores it. The stream is
            // flushed only after a successful compress and closed in every case. A failed open or
            // write returns false.
            success = bitmap.compress(compressFormat, 90, os);
            if (success) {
                os.flush();
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }


        return success;
    }
}
