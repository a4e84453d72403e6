/*
 * Controller view for the play-loading slot. It reports ViewType.PLAY_LOADING but returns null
 * from getView and does nothing in attachFocusView.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.view.View;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

/**
 * 播放loading view
 */
public class LoadingView implements IControllerView {
    @Override
    public View getView() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.PLAY_LOADING;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }
}
