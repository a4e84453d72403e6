/*
 * Lifecycle observer whose annotated ON_CREATE handler has an empty body, so this class runs no
 * code of its own on create.
 */
package com.letv.tv.detail

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent

import com.letv.tv.common.base.ComponentLifecycleObserver

class DetailComponentLifecycle : ComponentLifecycleObserver() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onHomeComponentCreate() {
    }
}
