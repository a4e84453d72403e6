/*
 * Tail-trailer controller for the detail page that routes trailer display through its own
 * DisplayCallback, so no trailer is shown while the player is in the small view. onInit installs
 * displayCallback2 and a window-bounds listener that onRelease removes. When a trailer would play
 * in the small view, the trailer view is dismissed and completion is reported right away. The same
 * happens when the window reports new bounds while a trailer is displaying.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.TailTrailerController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;

public class DetailTailController extends TailTrailerController {

    private ISmallerPlayer iSmallerPlayer;

    /**
     * The service is looked up lazily and cached; a null result is looked up again next time.
     */
    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
        }
        return iSmallerPlayer;
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // This replaces the parent's display callback with the small-view-aware one below.
        setDisplayCallback(displayCallback2);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect newBounds) {
            // All checks must pass: the callback, adApi and its display API must exist, the bounds
            // must be non-null, and a trailer must be displaying at that moment.
            if (displayCallback2 != null && adApi != null && adApi.getDisplayApi() != null && newBounds != null && adApi.getDisplayApi()
                    .isDisplaying()) {
                getViewManager().dismissView(DetailTailController.this, ITailTrailerView.class);
                displayCallback2.onPlayTrailerComplete();
            }
        }
    };

    protected DisplayCallback displayCallback2 = new DisplayCallback() {

        @Override
        public RelativeLayout getViewContainer() {
            // The container is never exposed; views go through addView and removeView instead.
            throw new UnsupportedOperationException("TailTrailerController does not support exposing the view container.");
        }

        @Override
        public void addView(View view) {
            // In the small view the view is dropped and nothing is added.
            if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()){
                //ignore
            }else {
                addTrailerView(view);
            }
        }

        @Override
        public void removeView(View view) {
            // Removal does not check the small view, so a view added earlier can always be
            // removed.
            removeTrailerView(view);
        }

        @Override
        public void playTrailer(String trailerUrl) {
            // Without adApi or its display API, a play request does nothing.
            if (displayCallback2 != null && adApi != null && adApi.getDisplayApi() != null) {
                if (getSmallerPlayer() != null && getSmallerPlayer().getInSmallerView()){
                    // In the small view the trailer is not played; it is dismissed and reported
                    // complete at once.
                    getViewManager().dismissView(DetailTailController.this, ITailTrailerView.class);
                    displayCallback2.onPlayTrailerComplete();
                }else {
                    playAdUrl(trailerUrl);
                }
            }
        }

        @Override
        public void onPlayTrailerComplete() {
            handlePlayTrailerComplete();
        }

        @Override
        public int getPlayerPosition() {
            Logger.i("DetailTailController", "current:" + getPlayingContext().getCurrentPosition());
            // The position comes from the playing context and is logged before it is returned.
            return getPlayingContext().getCurrentPosition();
        }
    };
}
