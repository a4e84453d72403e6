/*
 * Declares the 3D player controller type on top of BasePlayerController; its static factory hands
 * callers the LetvPlayer3DController subclass, which carries the 3D stream handling.
 */
package com.letv.tv.control.letv.controller.threed;

import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letvsdk.controller.LetvPlayer3DController;

public class Player3DController extends BasePlayerController {

    /**
     * build instance
     *
     *
     * @return controller instance
     */
    public static Player3DController buildController() {
        return new LetvPlayer3DController();
    }

}
