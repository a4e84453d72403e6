/*
 * Pause-ad controller for the detail page. On init it registers itself with the controller manager
 * as the local IPausingAD service, and on release it unregisters, so other controllers can ask
 * whether the pause ad is showing. It also looks up the ISmallerPlayer local service and caches
 * it.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import com.letv.tv.activity.playactivity.controllers.PausingADController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;

/**
 * 播放暂停广告
 */
public class DetailPausingADController extends PausingADController implements IPausingAD{

    /**
     * Cached small-player service, filled lazily by getSmallerPlayer.
     */
    private ISmallerPlayer iSmallerPlayer;

    public DetailPausingADController(BaseControllerViewLayer baseControllerViewLayer, BasicViewController basicViewController) {
        super(baseControllerViewLayer, basicViewController);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // Registration happens after super.onInit, so the controller manager is already available
        // through getControllerManager.
        getControllerManager().registerLocalService(IPausingAD.class, this);
        getSmallerPlayer();
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(IPausingAD.class, this);
    }

    /**
     * The lookup runs again on every call while the field is still null, so a service that is not
     * registered yet can be picked up on a later call.
     */
    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    public boolean getPausingAd() {
        // The registered IPausingAD service reports the inherited pausingAdShown flag directly.
        return pausingAdShown;
    }

}
