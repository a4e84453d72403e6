/*
 * Inflates the small-window title bar and exposes it as the TITLE_SMALL_SCREEN controller view.
 * updateTitle sets the title text and picks the bar background: transparent on request, otherwise
 * the black_60 color. The context is kept only to resolve those color resources.
 */
package com.letv.tv.activity.playactivity.controllers.view.small;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

/**
 * 详情页 小窗标题view
 */

public class SmallTitleControllerView implements IControllerView {

    private final Context mContext;
    private final ScaleRelativeLayout mSmallTitleView;
    private final ScaleTextView mTitle;

    public SmallTitleControllerView(final Context context, final ViewGroup parent) {
        mContext = context;
        mSmallTitleView = (ScaleRelativeLayout) LayoutInflater.from(context).inflate(R.layout
                .detail_player_smalltitle, parent, false);
        mTitle = (ScaleTextView) mSmallTitleView.findViewById(R.id.detail_player_smallTitle);
    }

    public void updateTitle(final String title) {
        // Defaults to the opaque black_60 background.
        updateTitle(title, false);
    }

    public void updateTitle(final String title, final boolean isBackgroundTransparent) {
        mTitle.setText(title);
        // The background is set on every call, so a later call without the transparent flag undoes
        // an earlier transparent one.
        if (isBackgroundTransparent) {
            mSmallTitleView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            mSmallTitleView.setBackgroundColor(mContext.getResources().getColor(R.color.black_60));
        }
    }

    @Override
    public View getView() {
        return mSmallTitleView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.TITLE_SMALL_SCREEN;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }

}
