/*
 * Shows a fixed logo overlay only while playing in full window, and hides it during video
 * authorization, ads and small or suspend windows. The controller registers itself as the
 * IVideoLogoControl local service, so other controllers can call tryShowLogo, as the control bar
 * does on dismissal. It unregisters the service on release. The floating view is shown once at
 * start; after that only the PlayerLogoView's visibility is toggled, and the view itself starts
 * out GONE.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * logo信息控制器
 */
public class PlayerLogoController extends BasePlayerFloatingController implements IVideoLogoControl {

    private PlayerLogoView mPlayerLogoView;

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        getControllerManager().registerLocalService(IVideoLogoControl.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(IVideoLogoControl.class, this);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        mPlayerLogoView = new PlayerLogoView(getContext());
        showFloatingView();
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        tryHideLogo();
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType adType) {
        super.onAdPlayStart(adType);
        tryHideLogo();
    }

    @Override
    public void onAdPrepared(long getAdDuration, PlayerEnum.AdType adType) {
        super.onAdPrepared(getAdDuration, adType);
        tryHideLogo();
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType adFinishType) {
        super.onAdPlayFinish(adType, adFinishType);
        // When a pre-roll ad ends the logo stays hidden, and onMediaPlayerPrepared is left to show
        // it.
        if (adType != PlayerEnum.AdType.PRE) { // 前贴片广告结束时不显示
            tryShowLogo();
        }
    }

    @Override
    public void onMediaPlayerPrepared(boolean isPrepared) {
        super.onMediaPlayerPrepared(isPrepared);
        tryShowLogo();
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType newScreenType) {
        super.onVideoScreenChanged(oldScreenType, newScreenType);
        switch (newScreenType) {
            case SMALL:
            case SUSPEND:
                tryHideLogo();
                break;
            default:
                tryShowLogo();
                break;
        }
    }


    @Override
    public void tryShowLogo() {
        // Limited to full window, so calls made from other screen modes, including from the other
        // service user, have no effect.
        if (isFullWindow2()) {
            if (mPlayerLogoView != null) {
                mPlayerLogoView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void tryHideLogo() {
        // Guards against calls made before onControllerStart has created the view.
        if (mPlayerLogoView != null) {
            mPlayerLogoView.setVisibility(View.GONE);
        }
    }

    @Override
    public Class getControllerViewClass() {
        return ILogoControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mLogoControllerView;
    }

    private final ILogoControllerView mLogoControllerView = new ILogoControllerView() {
        @Override
        public View getView() {
            return mPlayerLogoView;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_LOGO;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // The logo never consumes keys.
            return PlayerEnum.KeyEventHandlerType.NONE;
        }
    };

    private interface ILogoControllerView extends IPlayerControllerView {
    }
}
