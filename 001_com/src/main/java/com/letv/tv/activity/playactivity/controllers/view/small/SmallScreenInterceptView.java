/*
 * Inflates the small-window intercept layout and exposes its root as the INTERCEPT_SMALL_SCREEN
 * controller view. It offers a text view that can be given focus through requestFocus, and a title
 * set through setViewText. attachFocusView does nothing.
 */
package com.letv.tv.activity.playactivity.controllers.view.small;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

/**
 * 详情页 小窗拦截view
 */

public class SmallScreenInterceptView implements IControllerView {

    private final View mRootView;
    private final ScaleTextView mTextView;
    private final TextView mTitleView;

    public SmallScreenInterceptView(final ViewGroup parent) {
        mRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .layout_detail_small_window_intercept_view, parent, false);
        mTextView = (ScaleTextView) mRootView.findViewById(R.id.tv_vertical_detail_buy_video_text);
        // Tags the text view with the NONE focus-type value under the R.id.focus_type key, so code
        // that reads that tag sees no focus type for it.
        mTextView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_vertical_title_text);
    }

    /**
     * The boolean result of requestFocus is dropped, so callers cannot tell whether focus moved.
     */
    public void requestFocus() {
        mTextView.requestFocus();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.INTERCEPT_SMALL_SCREEN;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }

    public void setViewText(final String viewText) {
        // Guards against a layout without the title id, since findViewById then returns null.
        if (mTitleView != null){
            mTitleView.setText(viewText);
        }
    }
}
