/*
 * Concrete manager that builds the player pieces in initManager and hands them out through
 * getters. The callbacks it passes to the play control, and the other interface methods not
 * defined here, are inherited from PlayerControllerManagerCore.
 */
package com.letv.tv.control.letv.manager;

import android.app.Activity;

import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.control.letv.sdk.LeSdkManager;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;

public class PlayerControllerManager extends PlayerControllerManagerCore {

    private PlayerInfoHelper mPlayerInfoHelper;
    private ICommonPlayControl mPlayerControl;
    private IPlayerControllerViewManager mPlayerControllerViewManager;
    private IPlayerVideoListManager mVideoListManager;

    public PlayerControllerManager(Activity activity) {
        super(activity);
    }

    @Override
    public boolean initManager(PlayerRootOrderedView player, PlayerConfigInfo configInfo) {
        //InfoHelper
        mPlayerInfoHelper = new PlayerInfoHelper();
        // The config is set on the helper first, so it is already in place when the helper is
        // handed to the play control's init below.
        mPlayerInfoHelper.setPlayerConfigInfo(configInfo);

        //PlayerControllerViewManager
        mPlayerControllerViewManager = new PlayerControllerViewManager(player);
        // The policy is set right after construction, before any view can be displayed through
        // this manager.
        IPlayerViewPolicy viewPolicy = new PlayerViewPolicyImpl();
        mPlayerControllerViewManager.setViewPolicy(viewPolicy);

        //Player Control
        mPlayerControl = LeSdkManager.get().getPlayControl();
        // The play control comes from LeSdkManager.get(), the same object getSdkManager returns.
        // Its init result becomes this method's result, and no list manager is created here.
        return mPlayerControl.init(getPlayerProcessCallback(), getPlayerMediaPlayerCallback(), mPlayerInfoHelper);
    }

    @Override
    public IPlayerVideoListManager getPlayerListManager() {
        return mVideoListManager;
    }

    @Override
    public void setPlayerListManager(IPlayerVideoListManager playerListManager) {
        mVideoListManager = playerListManager;
    }

    @Override
    public IPlayerControllerViewManager getPlayerControllerViewManager() {
        return mPlayerControllerViewManager;
    }

    @Override
    public PlayerInfoHelper getPlayerInfoHelper() {
        return mPlayerInfoHelper;
    }

    @Override
    public ICommonPlayControl getPlayerControl() {
        return mPlayerControl;
    }

    @Override
    public IPlayerSdkManager getSdkManager(){
        return LeSdkManager.get();
    }
}
