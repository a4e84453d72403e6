/*
 * Fetches an image over HTTP into a Drawable, renders a Drawable into a Bitmap, and writes a
 * Bitmap to a file; the three static helpers can be chained as download, convert, save. None of
 * them keeps state. Failures inside the Exception branches show up as a null result or false
 * rather than as thrown exceptions.
 */
package com.letv.core.account.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.letv.core.log.Logger;
import com.letv.core.utils.LeDomainUtils;

import eui.lighthttp.Helper;
import eui.lighthttp.Response;

import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageCache {
    private static final String TAG = "ImageCache";

    public static Drawable loadImageFromUrl(String url, String srcName) {
        Drawable drawable = null;
        // The URL goes through the domain replacement before logging and requesting, so the log
        // line and both requests use the same value.
        url = LeDomainUtils.urlDomainReplace(url);
        Logger.print(TAG, "loadImageFromUrl() - url: " + url);
        Helper helper = new Helper();
        InputStream input = null;
        try {
            Response response = helper.requestByGet(url);
            // one retry when the first request does not succeed
            if (response.getStatusCode() != 200) {
                response = helper.requestByGet(url);
                // Only a 200 on the retry yields a stream; any other status leaves input null, so
                // each call makes at most two requests.
                if (response.getStatusCode() == 200) {
                    input = response.getInputStream();
                } else {
                    input = null;
                }
            } else {
                input = response.getInputStream();
            }
            // srcName is only the source name handed to createFromStream; the stream is closed
            // right after decoding, both here and on the Exception path.
            drawable = Drawable.createFromStream(input, srcName);
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            // Any Exception from the request or the decode is swallowed after the stream is
            // closed, so the method returns null unless the decode had already finished.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th) {
            // Non-Exception throwables such as Errors still close the stream and then propagate to
            // the caller.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
        return drawable;
    }

    public static Bitmap convertToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // A null drawable gives null; otherwise the bitmap is sized to the drawable's intrinsic
        // width and height and uses RGB_565, which has no alpha channel.
        if (drawable != null) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, because a drawable draws into its current bounds,
            // which default to empty.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        FileOutputStream fout = null;
        boolean success = false;
        try {
            // Opening the stream creates or truncates the file before compression runs; quality 90
            // is passed to compress for the given format.
            fout = new FileOutputStream(path);
            success = bitmap.compress(format, 90, fout);
            // The stream is flushed only when compress reports success; the return value is
            // compress's result, or false when opening or writing throws.
            if (success) {
                fout.flush();
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th) {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
        return success;
    }
}
