/*
 * Joins the controller-view and focusable-view contracts and adds setFocusable and setRoot,
 * through which implementations receive the layout they search for their child views.
 */
package com.letv.tv.activity.playactivity.controllers.view.detail;

import android.view.ViewGroup;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.topics.IFocusableView;

public interface IDetailMainPageView extends IControllerView, IFocusableView {

    void setFocusable(boolean isFocusable);

    void setRoot(ViewGroup rootView);

}
