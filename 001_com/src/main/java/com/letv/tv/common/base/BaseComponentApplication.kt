package com.letv.tv.common.base

import android.app.Application

/**
 * Desc  : 组件的Application基类，组件单独运行时返回true
 */
abstract class BaseComponentApplication : Application() {

    /**
     * Each component's Application answers this; the base keeps no state.
     */
    protected abstract fun isStandalone(): Boolean
}
