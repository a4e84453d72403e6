/*
 * Pager adapter that builds one fragment per HomeTabResult through FragmentFactory, with the page
 * count equal to the size of models. FragmentStatePagerAdapter may destroy off-screen fragments
 * and later call getItem again for the same position.
 */
package com.letv.tv.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.letv.tv.home.data.model.HomeTabResult
import com.letv.tv.home.fragment.FragmentFactory

class HomeViewPagerAdapter(fm: FragmentManager?, val models: List<HomeTabResult>) : FragmentStatePagerAdapter(fm) {

    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

    override fun getItem(position: Int): Fragment? {
        return FragmentFactory.getFragment(models[position]) as Fragment?
    }

    override fun getCount(): Int {
        return models.size
    }
}
