/*
 * Shows one recommended album as a poster, a name and a subtitle, binding the views in
 * onFinishInflate and filling them in bind. The poster loads through ImageCacheUtils, and a
 * default poster appears while it loads or when no poster URL is given.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.util.ImageDefaults;
import com.letv.leso.model.RecommendAlbum;

/**
 * 视频条目控件
 */
public class GuessYouLikeView extends ScaleFrameLayout {
    private ImageView posterView;
    private TextView nameView, subtitleView;

    public GuessYouLikeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null album leaves whatever the views showed before.
     */
    public final void bind(final RecommendAlbum album) {
        if (album != null) {
            if (!StringUtils.isEmpty(album.poster20)) {
                // Spaces in the poster address are percent-encoded before loading; the default
                // poster is passed as the placeholder.
                ImageCacheUtils.showImageForSingleView(album.poster20.replace(" ", "%20"), posterView, ImageDefaults.getDefaultPoster());
            } else {
                // An empty poster URL sets the default bitmap directly, so a recycled view does
                // not keep an old picture.
                posterView.setImageBitmap(ImageDefaults.getDefaultPoster());
            }
            nameView.setText(album.name);
            subtitleView.setText(album.subTitle);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        posterView = (ImageView) findViewById(IdRes.guess_poster);
        nameView = (TextView) findViewById(IdRes.guess_name);
        subtitleView = (TextView) findViewById(IdRes.guess_subtitle);
    }
}
