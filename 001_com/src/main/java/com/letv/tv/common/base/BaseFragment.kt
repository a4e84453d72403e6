package com.letv.tv.common.base

import android.support.v4.app.Fragment

/**
 * Desc  : 组件页面Fragment基类（首页各Tab页的基类）
 */
open class BaseFragment : Fragment()
