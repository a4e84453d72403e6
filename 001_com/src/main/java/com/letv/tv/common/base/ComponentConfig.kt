/*
 * Maps each component to its lifecycle class name, a priority and a load flag; invoke instantiates
 * that class reflectively, gives it the application and registers it on the process lifecycle.
 */
package com.letv.tv.common.base

import android.arch.lifecycle.ProcessLifecycleOwner

/**
 * Desc  : 组件初始化配置，包括是否需要加载和加载通道类码
 */
enum class ComponentConfig private constructor(val category: String,
                                               val priority: Int,
                                               val needLoad: Boolean) {
    HOME("com.letv.tv.home.HomeComponentLifecycle", 1000, true),
    FILTER("com.letv.tv.filter.FilterComponentLifecycle", 1001, true),
    TOPIC("com.letv.tv.module.topic.base.TopicComponentLifecycle", 1002, false),
    HISTORY("com.letv.module.history.base.HistoryComponentLifecycle", 1003, false),
    DETAIL("com.letv.tv.detail.DetailComponentLifecycle", 1004, true),
    ;

    fun `invoke`(application: BaseComponentApplication) {
        // The named class needs a public no-argument constructor and must implement
        // ComponentLifecycleObserver, or this line throws.
        val observer = Class.forName(ComponentConfig.valueOf(this.name).category).newInstance() as ComponentLifecycleObserver
        // Set before registering, because addObserver can deliver catch-up lifecycle events
        // immediately.
        observer.application = application
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycle.addObserver(observer)
    }

}
