package com.letv.tv.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.letv.tv.home.adapter.HomeTabAdapter;
import com.letv.tv.home.adapter.HomeViewPagerAdapter;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.HomeTaskCallBack;
import com.letv.tv.home.data.model.HomeTabResult;
import com.letv.tv.home.view.TabLayout;

import java.util.List;

/**
 * The older home screen: its tab row over a pager of the tabs' pages (FragmentFactory), from the
 * home data's tab list. The app's home is com.letv.tv.activity.HomeActivity; nothing starts this
 * one, so it has no manifest entry.
 */
public class HomeActivity extends FragmentActivity {

    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.le_home_activity);
        mTabLayout = (TabLayout) findViewById(R.id.le_home_tab_layout);
        // Final so that the callback can give it its adapter.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.le_home_view_pager);
        HomeDataProvider.get().fetchHomeTabData(new HomeTaskCallBack<List<HomeTabResult>>() {
            @Override
            public void onSuccess(List<HomeTabResult> result) {
                // Tabs and pages come from the same list, so tab i and page i match.
                mTabLayout.setAdapter(new HomeTabAdapter(result));
                viewPager.setAdapter(new HomeViewPagerAdapter(getSupportFragmentManager(), result));
            }

            @Override
            public void onError(String msg, String errorCode) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }
}
