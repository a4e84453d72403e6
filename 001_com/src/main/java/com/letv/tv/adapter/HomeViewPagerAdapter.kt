/*
 * Gives the home ViewPager one fragment per HomeTabResult, made by FragmentFactory. Off-screen
 * fragments may be destroyed with their state saved. getItemPosition keeps the default
 * POSITION_UNCHANGED, so existing pages are not rebuilt on data change.
 */
package com.letv.tv.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.letv.core.model.HomeTabResult
import com.letv.tv.fragment.FragmentFactory

class HomeViewPagerAdapter(fm: FragmentManager?, private val models: List<HomeTabResult>) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment? {
        return FragmentFactory.getFragment(models[position])
    }

    override fun getCount(): Int {
        return models.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }
}
