/*
 * Pay-tip controller for the detail page that keeps the pay tip away while the player is in its
 * small view. In that state key events are left unhandled, and the custom host refuses to show the
 * tip. initHost installs that host subclass. A window-bounds listener, added in onInit and removed
 * in onRelease, hides the tip whenever the player window reports non-null bounds.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;
import android.view.KeyEvent;

import com.letv.tv.activity.playactivity.controllers.PayTipController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;

public class DetailPayTipController extends PayTipController {

    private ISmallerPlayer iSmallerPlayer;

    /**
     * The service is looked up lazily and cached; a null result is retried on the next call.
     */
    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    protected void initHost() {
        // The host subclass adds the small-view check in front of the parent's show rule.
        payTipHost = new DetailPayTipManagerHost();
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Returning false leaves the key unhandled by this controller while the small view is
        // active.
        if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {
            return false;
        }
        return super.onKeyEvent(keyEvent);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        getSmallerPlayer();
        // The listener is added after super.onInit so the view manager is ready, and onRelease
        // removes the same instance.
        getViewManager().addPlayerWindowBoundsListener(playerBoundsListener);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getViewManager().removePlayerWindowBoundsListener(playerBoundsListener);
    }

    private class DetailPayTipManagerHost extends PayTipManagerHost {

        @Override
        public boolean canShowPayTipNow() {
            // The small-view check comes first, so the parent's rule is consulted only in the
            // normal view.
            if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()) {
                return false;
            }
            return super.canShowPayTipNow();
        }
    }

    /** 播放窗口大小监听 */
    protected IViewManager.PlayerWindowBoundsChangeListener playerBoundsListener = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect newBounds) {
            // Null bounds are ignored; any concrete rectangle hides the tip.
            if (newBounds != null) {
                payTipHost.hideView();
            }
        }
    };
}
