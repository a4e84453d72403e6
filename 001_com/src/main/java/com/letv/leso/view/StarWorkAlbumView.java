/*
 * Card for one work in a star's album list. bind loads the poster with the album default image,
 * sets the title, and shows the tag view only when the video type equals "180002". onFinishInflate
 * finds the child views and must run before bind. The title's selected state follows the card's
 * focus.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.util.ImageDefaults;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.leso.model.StarAlbumInfoModel;

public class StarWorkAlbumView extends ScaleFrameLayout {

    private ImageView posterImage;
    private TextView titleView;
    private View vipTag;

    public StarWorkAlbumView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public final void bind(StarAlbumInfoModel model) {
        String postUrl = ThumbSizeUtils.getFirstAvailableSize(model.getImages(), 1);
        ImageCacheUtils.showImageForSingleView(postUrl, posterImage, ImageDefaults.getDefaultAlbumPoster());
        titleView.setText(model.getName());

        // Visibility is set in both cases, so a rebound card never keeps the tag from the model it
        // showed before.
        if ("180002".equals(model.getVideoType())) {
            vipTag.setVisibility(View.VISIBLE);
        } else {
            vipTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        posterImage = (ImageView) findViewById(IdRes.star_work_poster);
        titleView = (TextView) findViewById(IdRes.star_work_name);
        vipTag=findViewById(IdRes.star_work_tag);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The title is selected only while the card has focus, so any selected-state styling of
        // the title appears only on the focused card.
        if (gainFocus) {
            titleView.setSelected(true);
        } else {
            titleView.setSelected(false);
        }
    }

}
