package com.letv.tv.common.base

import android.arch.lifecycle.LifecycleObserver

/**
 * Desc  : 组件生命周期观察者基类，由ComponentConfig按类名创建并加到进程生命周期上
 */
open class ComponentLifecycleObserver : LifecycleObserver {

    /**
     * Null until its creator sets it, so check it before use.
     */
    var application: BaseComponentApplication? = null
}
