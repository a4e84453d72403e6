/*
 * Sets up the player SDK, builds a PlayerControllerManager over the root view, and only hands out
 * the manager's services once the setup steps have run. doSdkInit sets sdkInit. Then
 * doControllerInit or fullInitialization creates or reuses the manager, wires in the list manager,
 * the info helper and the subclass-built controllers, calls initController and sets managerInit.
 * doControllerStart starts the controllers. Most getters return null until hasControllerInit,
 * which needs both sdkInit and managerInit, is true; getPlayerControl also needs
 * hasControllerStart. Subclasses supply the config, promotion and report info and both controller
 * lists.
 */
package com.letv.tv.control.letv.helper

import android.app.Activity
import android.view.View

import com.letv.core.log.Logger
import com.letv.tv.control.common.ICommonPlayControl
import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback
import com.letv.tv.control.letv.callback.IPlayerProcessCallback
import com.letv.tv.control.letv.callback.PlayerEnum
import com.letv.tv.control.letv.controller.IPlayerController
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl
import com.letv.tv.control.letv.helper.callback.ILePlayerHelperCallback
import com.letv.tv.control.letv.manager.DefListManager
import com.letv.tv.control.letv.manager.IPlayerControllerManager
import com.letv.tv.control.letv.manager.IPlayerVideoListManager
import com.letv.tv.control.letv.manager.PlayerConfigInfo
import com.letv.tv.control.letv.manager.PlayerControllerManager
import com.letv.tv.control.letv.manager.PlayerInfoHelper
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl
import com.letv.tv.control.letv.model.PlayerJumpInfo
import com.letv.tv.control.letv.model.PlayerPromotionInfo
import com.letv.tv.control.letv.model.PlayerReportInfo
import com.letv.tv.control.letv.sdk.IPlayerSdkManager
import com.letv.tv.control.letv.sdk.LeSdkManager
import com.letv.tv.control.letv.view.PlayerRootOrderedView

abstract class LePlayerViewCoreHelper(val activity: Activity) : ILePlayerHelper {
    val TAG = javaClass.simpleName

    /**
     * Built once, on first access, through the overridable buildPlayerListManager; every manager
     * created later gets this same instance.
     */
    private val mPlayerListManager: IPlayerVideoListManager by lazy { this.buildPlayerListManager() }
    var mRootOrderedView: PlayerRootOrderedView? = null
    /**
     * Set only by fullInitialization. Once true, fullInitialization returns at once and
     * doControllerStart calls startController on every call.
     */
    private var isFullInitialization: Boolean = false

    override fun isFullInitialization(): Boolean {
        return isFullInitialization
    }

    var manager: IPlayerControllerManager? = null

    override fun setPlayerHelperCallback(callback: ILePlayerHelperCallback?) {
        log("setPlayerHelperCallback :$callback")
        this.mPlayerHelperCallback = callback
    }

    protected var mPlayerHelperCallback: ILePlayerHelperCallback? = null

    protected fun getPlayerHelperCallback():ILePlayerHelperCallback? {
        return this.mPlayerHelperCallback
    }

    protected fun setPlayerHelperCallbackField(callbackSetter:ILePlayerHelperCallback?) {
        this.mPlayerHelperCallback = callbackSetter
    }

    /************************首次的初始化********************************************************/
    override fun doSdkInit(sdkInitCallback: IPlayerSdkManager.SdkInitCallback?) {
        // A null callback returns before sdkInit is touched, so the earlier SDK state stays as it
        // was.
        if (sdkInitCallback == null) {
            Logger.i(this.TAG, "doSdkInit sdkInitCallback is null")
            return
        }
        // Reset first so that a failed async init leaves it false; if the SDK is already up,
        // success is reported synchronously.
        sdkInit = false
        LeSdkManager.setSdkManagerClass()
        if (LeSdkManager.get().hasSdkInit()) {
            sdkInit = true
            sdkInitCallback?.onInitSucceed()
        } else {
            // Asynchronous; sdkInit only changes inside these callbacks, so hasControllerInit
            // stays false until onInitSucceed.
            LeSdkManager.get().doSdkInit(object : IPlayerSdkManager.SdkInitCallback {
                override fun onInitStart() {
                    Logger.i("SdkInit-LETV", "onInitStart")
                    sdkInitCallback?.onInitStart()
                }

                override fun onInitSucceed() {
                    sdkInit = true
                    Logger.i("SdkInit-LETV", "onInitSucceed")
                    sdkInitCallback?.onInitSucceed()
                }

                override fun onInitError() {
                    sdkInit = false
                    Logger.i("SdkInit-LETV", "onInitError")
                    sdkInitCallback?.onInitError()
                }
            })
        }
    }

    var sdkInit = false

    override fun setPlayerRootOrderedView(view: View) {
        // Unchecked cast: any View that is not a PlayerRootOrderedView throws ClassCastException
        // here.
        this.mRootOrderedView = view as PlayerRootOrderedView
    }

    open fun buildPlayerListManager(): IPlayerVideoListManager {
        return DefListManager()
    }

    override fun getPlayerListManager(): IPlayerVideoListManager {
        return mPlayerListManager
    }

    override fun getPlayerControllerManager(): IPlayerControllerManager? {
        // The !! throws NullPointerException if this is called before doControllerInit or
        // fullInitialization, despite the nullable return type.
        return manager!!
    }

    var managerInit = false
    var managerStart = false

    override fun hasControllerInit(): Boolean {
        // Both flags are needed: after onInitError sets sdkInit to false, this returns false even
        // if managerInit is still true.
        return if (sdkInit) {
            managerInit
        } else false

    }

    override fun doControllerInit() {
        // Always replaces any earlier manager with a new one. managerStart is cleared so the next
        // doControllerStart starts the new controllers.
        managerStart = false
        manager?.let { manager = null }
        log("doControllerInit ")
        manager = PlayerControllerManager(activity)

        manager?.let {
            it.initManager(mRootOrderedView, buildPlayerConfigInfo())
            it.setPlayerListManager(mPlayerListManager)
            // The helper callback is looked up when an update arrives, so a callback set later
            // through setPlayerHelperCallback still receives updates; null video ids are dropped.
            it.getPlayerListManager().addVideoListListener(object : PlayerVideoListListenerImpl() {
                override fun onPlayingVideoUpdate(videoId: String?) {
                    if (videoId != null) {
                        getPlayerHelperCallback()?.onEpisodeUpdate(videoId)
                    }
                }
            })
            it.getPlayerInfoHelper()?.let {
                it.setPlayerPromotionInfo(buildPlayerPromotionInfo())
                it.setPlayerReportInfo(buildPlayerReportInfo())
            }
            it.setControllers(createControllers())
        }
        // initController runs only after setControllers, so the controllers are in place when the
        // manager initialises them.
        manager?.let { it.initController(); }
        // Only this path registers the helper on the list manager; fullInitialization does not.
        mPlayerListManager.setPlayerViewHelper(this)
        managerInit = true
    }

    override fun fullInitialization(): Boolean {
        // Idempotent: after the first successful run the existing manager and controllers are
        // kept.
        if (isFullInitialization) {
            return isFullInitialization
        }
        managerStart = false
        // With no manager, one is built and wired as in doControllerInit but with the fullCreate
        // list. With an existing manager, its controllers are cleared and swapped for
        // fullCreate's.
        if (manager == null) {
            manager = PlayerControllerManager(activity)
            manager?.let {
                it.initManager(mRootOrderedView, buildPlayerConfigInfo())
                it.setPlayerListManager(mPlayerListManager)
                it.getPlayerListManager().addVideoListListener(object : PlayerVideoListListenerImpl() {
                    override fun onPlayingVideoUpdate(videoId: String?) {
                        if (videoId != null) {
                            getPlayerHelperCallback()?.onEpisodeUpdate(videoId)
                        }
                    }
                })
                it.getPlayerInfoHelper()?.let {
                    it.setPlayerPromotionInfo(buildPlayerPromotionInfo())
                    it.setPlayerReportInfo(buildPlayerReportInfo())
                }
                it.setControllers(fullCreate())
            }
        } else {
            manager?.cleanControllers()
            manager?.setControllers(fullCreate())
        }
        manager?.let {
            it.initController()
        }
        managerInit = true
        isFullInitialization = true
        return isFullInitialization
    }

    abstract fun buildPlayerConfigInfo(): PlayerConfigInfo

    abstract fun buildPlayerPromotionInfo(): PlayerPromotionInfo

    abstract fun buildPlayerReportInfo(): PlayerReportInfo

    abstract fun createControllers(): List<IPlayerController>

    abstract fun fullCreate(): List<IPlayerController>

    private fun authReplay() {
        // Null until the controllers are initialised, in which case nothing is replayed.
        val authControl = getControllerService(IVideoAuthControl::class.java)
        authControl?.let {
            authControl?.startVideoAuthByReplay(PlayerEnum.VideoAuthType.CONTINUE_REPLAY_FROM_RECORD_POSITION)
        }
    }

    override fun setPlayerViewJumpInfo(jumpInfo: PlayerJumpInfo) {
        // Does nothing until hasControllerInit is true, so jump info set earlier is not kept.
        val infoHelper = getPlayerInfoHelper()
        infoHelper?.let { infoHelper.setPlayerJumpInfo(jumpInfo); }
    }

    override fun hasControllerStart(): Boolean {
        return if (hasControllerInit()) {
            managerStart
        } else false
    }

    override fun doControllerStart() {
        log("doControllerStart")
        if (!hasControllerInit()) {
            log("doControllerStart manager not init")
            return
        }
        // Example: the first call with managerStart false starts the controllers; a second call
        // skips them; after fullInitialization every call starts them again.
        if (!managerStart || isFullInitialization) {
            manager?.let {
                it.startController()
            }
        }
        // Set even when manager is null, so hasControllerStart can report true without any
        // controller having started.
        managerStart = true
    }

    override fun onReleasePlayer() {
        // Hides the view and exits the player but leaves every flag and the manager reference in
        // place.
        mRootOrderedView?.let { it.setVisibility(View.GONE) }
        manager?.let { it.exitPlayer() }
    }

    fun getPlayerInfoHelper(): PlayerInfoHelper? {
        return if (hasControllerInit()) {
            manager?.getPlayerInfoHelper()
        } else null
    }

    @Suppress("UNCHECKED_CAST")
    open fun <T> getControllerService(clazz: Class<T>?): T? {
        return if (hasControllerInit()) {
            // The cast is unchecked, so a service that does not match clazz fails only where the
            // caller uses it.
            manager?.getLocalService(clazz) as T?
        } else null
    }

    override fun getProcessCallback(): IPlayerProcessCallback? {
        return if (hasControllerInit()) {
            manager?.getPlayerProcessCallback()
        } else null
    }

    override fun getActivityCallback(): IPlayerActivityLifeCycleCallback? {
        return if (hasControllerInit()) {
            manager?.getPlayerActivityLifeCycleCallback()
        } else null
    }


    override fun getPlayerControl(): ICommonPlayControl? {
        // Needs start, not just init: null between doControllerInit and doControllerStart.
        return if (hasControllerStart()) {
            manager?.getPlayerControl()
        } else null
    }

    fun log(msg: String) {
        Logger.i(TAG, msg)
    }
}
