/*
 * Wraps ARouter behind static helpers. initRouter prepares the route registry and starts ARouter,
 * which must happen before any navigation. Each navigation overload builds a route from a
 * RouterConstant path and can attach a string extra, a JSON-serialized object or a result
 * callback.
 */
package com.letv.core.router

import android.app.Application
import android.content.Context
import android.widget.Toast

import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.letv.core.log.Logger
import com.letv.core.utils.LeJsonUtil
import com.letv.core.view.LetvToast

object RouterJump {
    const val TAG = "RouterJump"
    /*
    * 初始化ARouter
    * */
    @kotlin.jvm.JvmStatic
    public fun initRouter(application: Application) {
        try {
            // Routes are registered from this class's class loader only when RouteTables reports
            // no dex files, and this always happens before ARouter.init.
            if (!RouteTables.hasDexFiles()) {
                RouteTables.registerFromClassPath(RouterJump::class.java.classLoader)
            }
            ARouter.init(application)
        } catch (e: Exception) {
            e.printStackTrace();
            LetvToast.makeText(application, "初始化失败，建议清除缓存或卸载后重装", Toast.LENGTH_LONG)
        }
    }
    /*
    * 跳转无数据
    * */
    @kotlin.jvm.JvmStatic
    fun navigation(url:String){
        ARouter.getInstance().build(url).navigation()
    }
    /*
    * 跳转传递json串
    * */
    @kotlin.jvm.JvmStatic
    fun navigation(url:String,jumpValue:String=""){
        Logger.print(TAG, "navigation  url :$url , value :$jumpValue")
        ARouter.getInstance().build(url).withString(RouterConstant.JumpValue,jumpValue).navigation()
    }

    /*
    * 跳转传递数据bean
    * */
    @kotlin.jvm.JvmStatic
    fun navigation(url:String,any: Any?){
        // The bean becomes a JSON string and is passed to the String overload, so it arrives under
        // RouterConstant.JumpValue like a plain string.
        val jsonString= LeJsonUtil.getJson(any)
        navigation(url,jsonString)
    }

    /*
    * 从页面跳转，跳转结果回调
    * */
    @kotlin.jvm.JvmStatic
    fun navigation(url: String, context: Context, callback: NavigationCallback?) {
        ARouter.getInstance().build(url).navigation(context, callback)
    }

}
