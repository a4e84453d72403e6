/*
 * Holds the RecyclerView passed to setRoot so that scrollToTop can jump it back to its first item.
 * The focus and controller-view methods are no-ops that return null or false. Each RecyclerView
 * passed replaces the previous one; a root of another type leaves the stored one unchanged.
 */
package com.letv.tv.activity.playactivity.controllers.view.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;

/**
 * 详情页面RecyclerView
 */
public class DetailPageRootView implements IDetailPageRootView {

    private RecyclerView mRoot;

    @Override
    public View getView() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return null;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }

    @Override
    public boolean requestFocus() {
        return false;
    }

    @Override
    public boolean hasFocus() {
        return false;
    }

    @Override
    public void setFocusable(boolean isFocusable) {

    }

    @Override
    public void releaseFocus() {

    }

    @Override
    public boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction d) {
        return false;
    }

    @Override
    public void setRoot(ViewGroup rootView) {
        if (rootView instanceof RecyclerView) {
            mRoot = (RecyclerView) rootView;
        }
    }

    @Override
    public void scrollToTop() {
        if (mRoot != null) {
            // Jumps straight to adapter position 0 without a smooth scroll; nothing happens before
            // setRoot has stored a RecyclerView.
            mRoot.scrollToPosition(0);
        }
    }
}
