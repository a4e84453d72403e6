/*
 * Card view for one album in a star's work list. onFinishInflate caches the poster, title and
 * preview icon, so the view must come from XML before setStarWorkInfo or a focus change uses them.
 * setStarWorkInfo fills these from an album model. Focus toggles the title's selected state, which
 * lets a marquee-ellipsized title scroll only while the card is focused.
 */
package com.letv.leso.common.detail.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.StarAlbumInfoModel;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.leso.common.utils.PosterUrlUtils;

public class StarWorkAlbumView extends ScaleFrameLayout {

    private ImageView mPoster;
    private TextView mTitle;
    private View mPreviewIcon;

    public StarWorkAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // mTitle is set only in onFinishInflate; a focus change before inflation finishes would
        // hit a null title.
        if (gainFocus) {
            mTitle.setSelected(true);
        } else {
            mTitle.setSelected(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPoster = (ImageView) findViewById(R.id.star_work_poster);
        // The placeholder is set as background, so it stays visible under the image until the
        // poster loads over it.
        mPoster.setBackgroundResource(DefaultBitmapUtils.getPlaceholderImageResource());
        mTitle = (TextView) findViewById(R.id.star_work_title);
        mPreviewIcon = findViewById(R.id.star_work_preview_icon);
    }

    public void setStarWorkInfo(StarAlbumInfoModel model) {
        // The poster is taken from the model's images with index 1, while StarWorkVideoView uses
        // index 0 for its cards.
        ImageCacheUtils.showImageForSingleView(PosterUrlUtils.getPosterUrl(model.getImages(), 1),
                mPoster);
        mTitle.setText(model.getName());
        if ("180002".equals(model.getVideoType())) {
            // 若该条专辑信息为预告片,则将预览图标标示为显示状态
            mPreviewIcon.setVisibility(View.VISIBLE);
        } else {
            // The icon is hidden explicitly because the same view may be filled again with another
            // album and would otherwise keep its earlier visibility.
            mPreviewIcon.setVisibility(View.GONE);
        }
    }

}
