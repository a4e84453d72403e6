/*
 * Runs an upgrade check through UpgradeManager and stores the result as the "need_upgrade"
 * preference, which needUpgrade reads back. jumpUpgradePage opens UpgradeActivity.
 */
package com.letv.tv.upgrade

import android.app.Activity
import android.content.Intent
import com.letv.core.log.Logger
import com.letv.core.utils.ContextProvider
import com.letv.core.utils.SpUtils
import com.letv.sdk.upgrade.entity.UpgradeInfo
import com.letv.tv.upgrade.core.UpgradeCheckCallback
import com.letv.tv.upgrade.core.UpgradeManager
import kotlin.jvm.JvmStatic

object LeUpgradeUtils {
    /**
     * Forced and recommended upgrades store true; "no upgrade needed" and "service stopped" store
     * false.
     */
    private val checkCallback = object : UpgradeCheckCallback {
        override fun onNoNeedUpgrade(code: Int) {
            Logger.d(TAG, "onNoNeedUpgrade")

            updateUpgradeStatus(false)
        }

        override fun onNeedForceUpgrade(upgradeInfo: UpgradeInfo?) {
            Logger.d(TAG, "onNeedForceUpgrade")

            updateUpgradeStatus(true)
        }

        override fun onNeedRecommendUpgrade(upgradeInfo: UpgradeInfo?) {
            Logger.d(TAG, "onNeedRecommendUpgrade")

            updateUpgradeStatus(true)
        }

        override fun onUpgradeServiceStop() {
            Logger.d(TAG, "onUpgradeServiceStop")

            updateUpgradeStatus(false)
        }
    }
    /**
     * Request code handed to startActivityForResult, returned to the calling activity's
     * onActivityResult.
     */
    private var UPGRADE: Int = 123
    var hasChecked: Boolean = false

    @JvmStatic
    fun needUpgrade(): Boolean {
        // Defaults to false, so until a callback has stored a result this reports no upgrade.
        return SpUtils.getBoolean("need_upgrade", false)
    }

    @JvmStatic
    fun jumpUpgradePage(activity: Activity) {
        activity.run {
            val intent = Intent(activity, UpgradeActivity::class.java)
            startActivityForResult(intent, UPGRADE)
        }
    }

    @JvmStatic
    fun updateUpgradeStatus(status: Boolean) {
        SpUtils.putBoolean("need_upgrade", status)
    }

    @JvmStatic
    fun checkUpgrade() {
        if (!hasChecked) {
            // Because the flag is set before the check starts, later calls start no second check
            // unless hasChecked is reset.
            hasChecked = true
            UpgradeManager.getInstance().init(ContextProvider.getApplication());
            UpgradeManager.getInstance().startUpgradeCheck(checkCallback)
        }
    }
}
