/*
 * Base fragment that holds back data loading until its page is visible, turning lifecycle and
 * visibility callbacks into the abstract lazyLoad, fetchData and releaseData hooks. onCreateView
 * inflates the subclass layout and marks the view as created. onViewCreated then runs initView and
 * loads at once if the page is already visible. After that, setUserVisibleHint loads or releases
 * as visibility changes, but only while a view exists. onPause and onDestroy both release, with
 * different flag combinations, so a subclass can tell a pause from final teardown.
 */
package com.letv.tv.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.letv.tv.common.base.BaseFragment

abstract class LazyFragment : BaseFragment() {
    private var mRootView: View? = null
    /**
     * Visibility hints can arrive before onCreateView. This flag makes setUserVisibleHint ignore
     * them until a view exists, so fetchData never runs against a missing layout.
     */
    private var hasCreateView = false
    private var hasRelease = false

    /**
     * Only forwards, with every flag defaulting to false, so each caller names just the flag it
     * sets, e.g. init = true from onViewCreated and userVisibleHint = true from
     * setUserVisibleHint.
     */
    private fun tryFetchData(init: Boolean = false,
                             userVisibleHint: Boolean = false,
                             shouldReload: Boolean = false) {
        fetchData(init, userVisibleHint, shouldReload)
    }

    private fun tryRelease(reserved: Boolean = false,
                           userVisibleHint: Boolean = false,
                           addHomeState: Boolean = false) {
        releaseData(reserved, userVisibleHint, addHomeState)
    }

    protected abstract fun getLayoutResId(): Int

    protected abstract fun initView(view: View?)

    protected abstract fun fetchData(init: Boolean,
                                     userVisibleHint: Boolean,
                                     shouldReload: Boolean)

    protected abstract fun lazyLoad()

    protected abstract fun releaseData(reserved: Boolean,
                                       userVisibleHint: Boolean,
                                       addHomeState: Boolean)

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayoutResId(), container, false)
        hasCreateView = true
        hasRelease = false
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        if (userVisibleHint) {
            lazyLoad()
            // This is the first visible display after the view is built. lazyLoad runs before
            // fetchData here, the same order used in setUserVisibleHint.
            tryFetchData(init = true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!hasCreateView) return
        if (isVisibleToUser) {
            lazyLoad()
            tryFetchData(userVisibleHint = true)
        } else {
            // A hidden page releases with reserved = true. onPause instead passes reserved = false
            // with userVisibleHint = true, and onDestroy passes addHomeState = true.
            tryRelease(reserved = true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the page that is visible releases on pause, so off-screen pages that are paused
        // alongside it keep their data.
        if (userVisibleHint) {
            tryRelease(
                    reserved = false,
                    userVisibleHint = true
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasRelease = true
        // Clearing this makes later visibility changes no-ops until onCreateView builds a new
        // view.
        hasCreateView = false
    }

    override fun onDestroy() {
        super.onDestroy()
        tryRelease(
                reserved = false,
                userVisibleHint = false,
                addHomeState = true
        )
    }
}
