/*
 * Blocks the floating advertisement while the detail player is in its smaller view; in every other
 * case the base controller's handling of a newly showable view runs unchanged. The smaller-player
 * service is fetched at initialisation and cached once found.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import com.letv.tv.activity.playactivity.controllers.FloatingAdController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

public class DetailFloatAdController extends FloatingAdController {

    private ISmallerPlayer iSmallerPlayer;

    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getSmallerPlayer();
    }

    @Override
    public void onViewCanBeShown(Class viewType) {
        if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {//do not show floatAd in small Screen
            return;
        }
        super.onViewCanBeShown(viewType);
    }

}
