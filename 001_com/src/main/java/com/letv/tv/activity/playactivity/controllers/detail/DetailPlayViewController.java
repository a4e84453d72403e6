/*
 * Play-view controller for the detail page that handles VIP stream state only when the player
 * window is full-screen, and shows the VIP toast at most once per prepared playback. isShowTip is
 * set after the first toast and cleared in onPrePared. A window-bounds listener, added in onInit
 * and removed in onRelease, re-checks VIP state when bounds become null and hides the logo for any
 * non-null bounds.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;

import com.letv.tv.activity.playactivity.controllers.PlayViewController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;

public class DetailPlayViewController extends PlayViewController {


    /**
     * True once a VIP toast has been shown for the current prepared playback.
     */
    private boolean isShowTip = false;

    public DetailPlayViewController(BaseControllerViewLayer baseControllerViewLayer, BasicViewController basicViewController) {
        super(baseControllerViewLayer, basicViewController);
    }

    @Override
    protected void handleVipStreamState(IPlayInfoRetriever playInfo) {
        // In a windowed player the VIP stream state is skipped entirely.
        if (getViewManager().isPlayerWindowFullscreen()) {
            super.handleVipStreamState(playInfo);
        }
    }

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

    @Override
    protected void showVipToastMessage(CharSequence message) {
        // Later toasts are dropped until onPrePared clears the flag.
        if (!isShowTip) {
            super.showVipToastMessage(message);
            isShowTip = true;
        }
    }

    @Override
    public void onPrePared(boolean isSuccess) {
        // The flag is cleared before delegating, so each new prepare allows one toast again.
        isShowTip = false;
        super.onPrePared(isSuccess);
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {

        @Override
        public void onPlayerWindowBoundsChanged(Rect newBounds) {
            if (newBounds == null) {
                // handleVipStreamState still applies its own full-screen check before doing
                // anything.
                handleVipStreamState(getPlayingContext().getPlayInfo());
            } else {
                hideLogo();
            }
        }
    };

    protected void hideLogo() {
        // Passes false to hideLogoView.
        getViewManager().hideLogoView(false);
    }
}
