/*
 * Contract for the object that wires a player screen together. It exposes the context and
 * activity, the controller view manager, the video list manager, the info helper, the play
 * control, the controller list and three callback channels. It also keeps a registry of local
 * services looked up by class. In PlayerControllerManager, initManager creates the info helper,
 * view manager and play control, so their getters return null before it runs. The list manager
 * must be supplied separately through setPlayerListManager.
 */
package com.letv.tv.control.letv.manager;

import android.app.Activity;
import android.content.Context;

import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback;
import com.letv.tv.control.letv.callback.IPlayerMediaPlayerCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.controller.IPlayerController;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;

import java.util.List;

public interface IPlayerControllerManager {

    Context getContext();

    Activity getActivity();

    IPlayerControllerViewManager getPlayerControllerViewManager();

    void setPlayerListManager(IPlayerVideoListManager listManager);

    void startController();

    boolean isControllerStart();

    /**
     * exit player
     */
    void exitPlayer();


    boolean isExitPlayer();

    /**
     * 初始化
     */
    boolean initManager(PlayerRootOrderedView player, PlayerConfigInfo configInfo);

    /**
     * 获取播放页列表管理（ View List Manager ）
     */
    IPlayerVideoListManager getPlayerListManager();

    /**
     * 获取信息助手
     */
    PlayerInfoHelper getPlayerInfoHelper();

    /**
     * 获取播放器控制类（设置播放URL等）
     */
    ICommonPlayControl getPlayerControl();

    /**
     * 需要监听Player Process的对象
     */
    void setControllers(List<IPlayerController> controllers);

    /**
     * 获取Controller集合
     */
    List<IPlayerController> getControllers();

    /**
     * clean Controller
     */
    void cleanControllers();

    /**
     * 初始化Controller
     */
    void initController();

    /**
     * 获取MediaPlayer回调（SIZE_CHANGE、PREPARED等）
     */
    IPlayerMediaPlayerCallback getPlayerMediaPlayerCallback();

    /**
     * 获取Process回调（视频列表、下一集、错误回调、）
     */
    IPlayerProcessCallback getPlayerProcessCallback();

    /**
     * 获取Activity生命周期回调
     */
    IPlayerActivityLifeCycleCallback getPlayerActivityLifeCycleCallback();

    /**
     * 获取乐视播放器
     */
    IPlayerSdkManager getSdkManager();

    /**
     * Remove local service from manager.
     */
    public <T> void unregisterLocalService(Class<T> clz, Object service);

    /**
     * Register local service with the specific class.
     */
    public <T> void registerLocalService(Class<T> clz, Object service);

    /**
     * Companion to registerLocalService. The Class argument is the key, and the result is typed by
     * it.
     */
    public <T> T getLocalService(Class<T> clz);

}
