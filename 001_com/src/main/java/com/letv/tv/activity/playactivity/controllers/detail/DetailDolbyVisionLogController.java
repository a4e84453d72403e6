/*
 * Keeps the Dolby Vision logo off while the detail player is in its smaller view, and otherwise
 * defers to the base rule. The smaller-player service is looked up at initialisation and cached
 * once found; if the lookup fails, the base behaviour stays in force.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import com.letv.tv.activity.playactivity.controllers.DolbyVisionLogController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

public class DetailDolbyVisionLogController extends DolbyVisionLogController {

    private ISmallerPlayer iSmallerPlayer;

    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    protected boolean showDolbyVisionLogo() {
        if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {//do not show logo in small Screen
            return false;
        }
        return super.showDolbyVisionLogo();
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getSmallerPlayer();
    }

}
