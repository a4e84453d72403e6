package com.letv.leso.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.rounded.RoundedImageView;

/**
 * Poster View That have round corner
 *
 */
public class RoundPosterView extends RoundedImageView {

    private Bitmap mDefaultPoster;
    private String mPosterUrl;

    public RoundPosterView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the poster's url
     *
     * @param posterUrl The url of the poster
     */
    public void setPosterUrl(final String posterUrl) {
        mPosterUrl = posterUrl;
    }

    /**
     * Set the default poster.
     *
     * @param defaultPoster The default poster to display while loading main poster
     */
    public void setDefaultPoster(final Bitmap defaultPoster) {
        mDefaultPoster = defaultPoster;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The poster is chosen only when the view attaches, so setPosterUrl and setDefaultPoster
        // must be called before attaching; later calls have no effect until the next attach.
        if (!StringUtils.equalsNull(mPosterUrl)) {
            ImageCacheUtils.showImageForSingleView(mPosterUrl, this, mDefaultPoster);
        } else {
            setImageBitmap(mDefaultPoster);
        }
    }
}
