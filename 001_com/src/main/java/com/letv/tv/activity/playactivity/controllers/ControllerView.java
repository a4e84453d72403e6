package com.letv.tv.activity.playactivity.controllers;

import android.view.View;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

/**
 * Default IControllerView with empty implementations,
 * usable as the super class of controller views.
 */
public class ControllerView implements IControllerView {

    /**
     * Returns null; a subclass that is actually shown must override this.
     */
    @Override
    public View getView() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.PLAY_CONTROLLER;
    }

    @Override
    public void attachFocusView(final AbsFocusView focusView) {
    }
}
