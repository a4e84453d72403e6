package com.letv.tv.home;

import android.support.v4.app.FragmentActivity;

import com.letv.tv.home.view.TabLayout;

public class HomeActivity extends FragmentActivity {

    private TabLayout mTabLayout;

    public TabLayout getTabLayout() {
        return mTabLayout;
    }
}
