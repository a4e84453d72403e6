package com.letv.tv.control.letv.utils

import com.letv.tv.control.R

/**
 * SourceConfig provide default config for uikit
 */
object PlayerSourceConfig {

    /**
     * watermark resId for the player window
     *
     * @param isSuspend whether the player window is suspended
     */
    @JvmStatic
    fun getPlayerWindowViewLogo(isSuspend: Boolean): Int {
        // The isSuspend flag does not change the result; suspended and full windows get the same
        // logo.
        return R.drawable.logo_letv
    }

    /**
     * watermark resId for the player window
     */
    @JvmStatic
    fun getPlayerWindowViewLogo(): Int {
        return R.drawable.logo_letv
    }

    /**
     * 试看结束提示文案
     */
    @JvmStatic
    fun getTryLookInterceptViewToSourceAppTip(): Int {
        // Returns a string resource id, not text, so callers must resolve it through resources.
        return R.string.player_tip_try_look_end_tvod_tip2_letv
    }

    /**
     * AppIcon
     */
    @JvmStatic
    fun getTryLookInterceptViewToSourceAppIcon(): Int {
        return R.drawable.icon_letv_app
    }
}
