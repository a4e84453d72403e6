/*
 * Contract for showing, hiding and querying controller views inside a PlayerRootOrderedView, keyed
 * by view class. An IPlayerViewPolicy supplied through setViewPolicy rules on overlaps.
 */
package com.letv.tv.control.letv.manager;

import com.letv.tv.control.letv.controller.IPlayerController;
import com.letv.tv.control.letv.view.IPlayerControllerView;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;

public interface IPlayerControllerViewManager {

    boolean displayView(IPlayerController controller, Class clazz, IPlayerControllerView controllerView);

    void dismissView(Class targetViewClass);

    boolean isViewShown(Class clazz);

    boolean isViewCanShown(IPlayerControllerView controllerView);

    void setViewPolicy(IPlayerViewPolicy viewPolicy);

    PlayerRootOrderedView getRootView();
}
