/*
 * Inflates the small-window cover layout, shows a fixed drawable in its image view, and exposes
 * the inflated root as the COVER_IMAGE_SMALL_SCREEN controller view. attachFocusView does nothing,
 * since this view takes no part in focus handling.
 */
package com.letv.tv.activity.playactivity.controllers.view.small;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.verticaldetail.view.SizeMutableImageView;

/**
 * 详情页 小窗封面图view
 */

public class SmallScreenCoverImageView implements IControllerView {

    private final View mRootView;
    private final SizeMutableImageView mImageView;

    public SmallScreenCoverImageView(final ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // getView() to the hierarchy itself.
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_detail_small_window_cover_image_view, parent, false);
        mImageView = (SizeMutableImageView) mRootView.findViewById(R.id.iv_template_header_cover_image);
        // The image is set once here; nothing in this class changes it later.
        mImageView.setImageResource(R.drawable.vertical_detail_intercept_view_bg);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.COVER_IMAGE_SMALL_SCREEN;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }
}
