/*
 * Downloads an image in the background after rewriting the URL's domain with LeDomainUtils and
 * decodes it into a Drawable. On the main thread it hands the Drawable to the callback together
 * with the uid given at construction.
 */
package com.letv.core.account.task;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.RequiresApi;

import com.letv.core.log.Logger;
import com.letv.core.utils.LeDomainUtils;

import eui.lighthttp.Helper;
import eui.lighthttp.Response;

import java.io.InputStream;

@RequiresApi(api = 3)
public class LoadImageTask extends AsyncTask<Void, Void, Drawable> {
    public interface LoadImageCallback {
        void onImageLoaded(String uid, Drawable drawable);
    }

    private final String mUID;
    private final LoadImageCallback mCallback;
    private String mImageUrl;

    public LoadImageTask(String uid, String url, LoadImageCallback callback) {
        mUID = uid;
        mImageUrl = url;
        mCallback = callback;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        notifyImageLoaded(drawable);
    }

    // 从URL中获取图片
    protected Drawable loadImage(Void... unused) {
        // 替换新域名
        mImageUrl = LeDomainUtils.urlDomainReplace(mImageUrl);
        Logger.print("LoadImageTask", "loadImageFromUrl() - url: " + mImageUrl);
        Drawable drawable = null;
        InputStream in = null;
        Helper helper = new Helper();
        try {
            Response res = helper.requestByGet(mImageUrl);
            int code = res.getStatusCode();
            // A non-200 status gets one more request; if that also fails, the stream is still null
            // when decoding starts.
            if(code != 200){
                res = helper.requestByGet(mImageUrl);
                code = res.getStatusCode();
                if(code == 200) {
                    in = res.getInputStream();
                }
            }else {
                in = res.getInputStream();
            }
            // Any exception from the request or the decoding is swallowed and leaves drawable
            // null, so on failure the callback receives null.
            drawable = Drawable.createFromStream(in, "src");
        } catch (Exception e) {
        } finally {
            // The stream is closed whether decoding succeeded or not, and errors from closing it
            // are ignored.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {}
        }

        return drawable;
    }

    // 更新图像
    protected void notifyImageLoaded(Drawable image) {
        // mCallback is called without a null check, so this task needs a non-null callback.
        mCallback.onImageLoaded(mUID, image);
    }
}
