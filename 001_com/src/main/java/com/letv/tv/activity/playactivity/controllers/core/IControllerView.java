/*
 * Exposes a controller's Android View and its ViewType, and accepts a focus view to attach.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.view.View;

import com.letv.core.view.AbsFocusView;

public interface IControllerView {
    View getView();

    void attachFocusView(AbsFocusView focusView);

    ViewType getViewType();
}
