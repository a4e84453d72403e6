/*
 * Rules consulted when a controller view is added. For an existing view and a target view it picks
 * REFUSE, REMOVE_EXISTING or KEEP_BOTH, and it assigns each view a layer.
 */
package com.letv.tv.control.letv.manager;

import com.letv.tv.control.letv.view.IPlayerControllerView;

public interface IPlayerViewPolicy {

    /**
     * 目标View是否能够显示
     */
    AddViewStrategy getAddViewStrategy(IPlayerControllerView existingView, IPlayerControllerView targetView);

    /**
     * get ControllerView layer
     */
    int getViewLayer(IPlayerControllerView playerControllerView);

    /*
     * Add View Strategy
     */
    enum AddViewStrategy {
        REFUSE,
        REMOVE_EXISTING,
        KEEP_BOTH
    }

}
