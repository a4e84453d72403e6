/*
 * Builds a controller view of the requested IControllerView type for a context and parent.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.content.Context;
import android.view.ViewGroup;

public interface IViewFactory {
    <T extends IControllerView> T createView(Context context, Class<T> clazz, ViewGroup parent);
}
