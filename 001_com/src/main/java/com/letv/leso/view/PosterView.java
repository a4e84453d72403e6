package com.letv.leso.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.core.imagecache.ImageCacheUtils;

/**
 * A result card's poster: shows its default picture until the poster at the URL has loaded.
 */
public class PosterView extends ImageView {

    private Bitmap defaultBitmap;

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultBitmap(Bitmap bitmap) {
        // Kept for every later setImageUrl, which shows it until the poster loads. Set it first,
        // otherwise null is passed.
        defaultBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public void setImageUrl(String url) {
        ImageCacheUtils.showImageForSingleView(url, this, defaultBitmap);
    }
}
