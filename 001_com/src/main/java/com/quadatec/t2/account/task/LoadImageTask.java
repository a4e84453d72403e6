/*
 * Downloads an image in the background, saves it into the app cache directory as a JPEG or PNG
 * named after the uid, and hands the result back on the UI thread. doInBackground runs
 * loadAndSaveImage, which fills mImage and mLocalIconName. onPostExecute then passes those two
 * fields, along with the uid and view given to the constructor, to the callback. mImage stays null
 * when the download fails, and mLocalIconName stays null when either the download or the save
 * fails.
 */
package com.quadatec.t2.account.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.quadatec.t2.account.util.ImageCache;

public class LoadImageTask extends AsyncTask<Void, Void, Void> {

    public interface LoadImageCallback {
        void onImageLoaded(String uid, Drawable image, String localIconName, View iconView);
    }

    private Context mContext;
    private String mUID;
    private View mIconView;
    private String mImageUrl;
    private LoadImageCallback mCallback;

    private Drawable mImage;
    private String mLocalIconName;

    public LoadImageTask(Context mContext, String uid, String imageUrl, View iconView, LoadImageCallback callback) {
        this.mContext = mContext;
        this.mUID = uid;
        this.mIconView = iconView;
        this.mImageUrl = imageUrl;
        this.mCallback = callback;
        this.mImage = null;
        this.mLocalIconName = null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadAndSaveImage(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        notifyImageLoaded(v);
    }

    /**
     * The format comes from the lowercased URL ending. For example, "a.JPEG" ends in "jpeg", which
     * gives JPEG and the name "<uid>.jpg". Any other ending, including a URL with a query string
     * after the extension, falls back to PNG.
     */
    protected Void loadAndSaveImage(Void... params) {
        mImage = ImageCache.loadImageFromUrl(mImageUrl, "src");
        if (mImage != null) {
            String iconName = mUID + ".";
            Bitmap.CompressFormat compressFormat;
            String lowerCaseUrl = mImageUrl.toLowerCase();
            if (lowerCaseUrl.endsWith("jpg") || lowerCaseUrl.endsWith("jpeg")) {
                compressFormat = Bitmap.CompressFormat.JPEG;
                iconName += "jpg";
            } else {
                compressFormat = Bitmap.CompressFormat.PNG;
                iconName += "png";
            }

            String localIconPath = mContext.getCacheDir() + "/" + iconName;
            Bitmap bitmap = ImageCache.convertToBitmap(mImage);
            // mLocalIconName is set only when compression and writing succeed, so the callback can
            // tell a loaded-but-unsaved image from a saved one.
            if (ImageCache.saveBitmap(bitmap, localIconPath, compressFormat)) {
                mLocalIconName = iconName;
            }
        }

        return null;
    }

    protected void notifyImageLoaded(Void v) {
        super.onPostExecute(v);
        // Runs on the UI thread after the background work, so the view passed in can be touched by
        // the callback; mCallback must be non-null.
        mCallback.onImageLoaded(mUID, mImage, mLocalIconName, mIconView);
    }
}
