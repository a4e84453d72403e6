/*
 * Declares the contract for the playback screen's view host. It covers access to the video and
 * root views, and per-controller views that are fetched, shown, dismissed and queried by a
 * controller plus a view class. It also covers the player window's z-order, fullscreen state and
 * bounds, and helpers for logos, a progress dialog and toasts. Bounds changes are announced
 * through the nested listener type, which callers register and later remove in pairs.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.control.letv.controller.exception.NotAvailableException;

public interface IViewManager {

    /**
     * Callback for code that must react when the player window is moved or resized; it receives
     * the new bounds.
     */
    public static interface PlayerWindowBoundsChangeListener {
        void onPlayerWindowBoundsChanged(Rect newPlayerWindowBounds);
    }

    public View getVideoView();
    public View getRootView();
    public void setRootBackground(Drawable background);

    public void attach2View(ViewGroup parent);

    public <T extends IControllerView> T getView(IController controller,
                                        Class<T> viewType);
    public boolean canViewBeShown(IControllerView view);
    /**
     * The boolean result reports whether the view was shown, so callers should check it rather
     * than assume the view is on screen.
     */
    public boolean showView(IController controller, Class viewType, IControllerView view);
    public void dismissView(IController controller, Class viewType);

    public boolean isViewShown(IController controller, Class viewType);

    /**
     * Can throw the checked NotAvailableException instead of reordering, so callers must handle
     * that case; resetPlayerWindowZOrder takes the same controller and view-class pair.
     */
    public void makePlayerWindowBehind(IController controller, Class viewType) throws NotAvailableException;
    public void resetPlayerWindowZOrder(IController controller, Class viewType);
    public boolean isPlayerWindowFullscreen();
    public void setPlayerWindowBounds(Rect windowBounds);
    public Rect getPlayerWindowBounds();

    public void addPlayerWindowBoundsListener(PlayerWindowBoundsChangeListener listener);
    public void removePlayerWindowBoundsListener(PlayerWindowBoundsChangeListener listener);

    public void setControllerManagerAndPlayingContext(
            ControllerManager controllerManager, IPlayingContext playingContext);

    public void showLogoImage(int resId);
    public void showLogoView(int type, String logoText);
    public void showLogoView(int type, String logoUrl, boolean initOk);
    public void hideLogoImage();
    public void hideLogoView(boolean init);
    public void hideLogoView();
    public void setVisibility(boolean visible);
    public boolean isVisible();
    public void setPlayViewVisibility(boolean visibility);

    public void showProgressDialog(Activity activity, int resEmpty);
    public void dismissProgressDialog();
    public void showVipToast(int iconID, CharSequence iconName, CharSequence context, int showTime, int gravity);
    public void showVipToast(Drawable icon, CharSequence iconName, CharSequence context, int showTime, int gravity);
    public void hideVipToast();
    public void showToast(String content, int duration);
    public void showToast(String content, int duration, int With, int height);
}
