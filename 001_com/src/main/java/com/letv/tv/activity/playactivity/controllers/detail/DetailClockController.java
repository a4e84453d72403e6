/*
 * Adapts the advertisement clock for the detail-page player. The clock is suppressed while the
 * player is in its smaller view, and any non-null change of the player window bounds hides it. The
 * bounds listener is registered after the base initialisation and removed after the base release,
 * so it is active only between those two calls.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;

import com.letv.tv.activity.playactivity.controllers.ADClockController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;

public class DetailClockController extends ADClockController {
	
	@Override
	protected String getControllerName() {
		return DetailClockController.class.getSimpleName();
	}

    private ISmallerPlayer iSmallerPlayer;

    /**
     * Looks up the smaller-player service lazily and caches it. A null result is not cached, so
     * the lookup is retried on every call.
     */
    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
	protected boolean shouldShowClock(int position, int halfPosition, int fullDuration) {
        if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {//do not show clock in small Screen
            return false;
        }

        return super.shouldShowClock(position, halfPosition, fullDuration);
	}
    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {

        @Override
        public void onPlayerWindowBoundsChanged(Rect newPlayerWindowBounds) {
            if(newPlayerWindowBounds != null){
                hideClockView();
            }
        }
    };

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
    }
}
