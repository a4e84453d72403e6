package com.letv.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.request.HomeTabRequest;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.BaseExternalPo;
import com.letv.core.model.HomeTabResult;
import com.letv.tv.R;
import com.letv.tv.adapter.HomeTabAdapter;
import com.letv.tv.adapter.HomeViewPagerAdapter;
import com.letv.tv.fragment.FragmentFactory;
import com.letv.tv.fragment.HomeBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen (route /app/home_page): a tab strip over a pager of tab pages. The tabs are the
 * ones HomeDataProvider holds (saved from the last start, or the bundled tab.json); the portal's
 * tab list is fetched meanwhile and kept for the next start. A tab that takes the focus shows its
 * page; the pages show or hide the strip as they scroll, and paint the background.
 */
@Route(path = "/app/home_page")
public class HomeActivity extends BaseAppCompatActivity {
    private static final String TAG = "HomeActivity";
    /** The extra under which PageSwitchUtils hands on the page to open (a HomePo holds the tab id). */
    private static final String SWITCHPO = "switchpo";

    private RecyclerView mTabLayout;
    private ViewPager mViewPager;
    private LeFrescoImageView mBgView;
    private List<HomeTabResult> mTabs = new ArrayList<>();

    private final HomeEventListener mHomeEventListener = new HomeEventListenerImpl() {
        @Override
        public void onHomeBgChanged(String url) {
            FrescoUtils.resetImageURI(url, mBgView, false);
        }
    };

    /**
     * A tab that takes the focus brings its page; the focus coming up from the page, or falling to
     * a tab when the page rebinds its focused view, goes to the tab of the page shown. So does a
     * move among the tabs that a layout makes (a focus given while home was below is given again
     * to the first focusable, tab 0, once laid out): only the user's moves bring a page. The tab
     * is given the focus after this change has run its course: given within it, tab 0's own
     * focus listener would run after, and draw tab 0 as the focused tab.
     */
    private final ViewTreeObserver.OnGlobalFocusChangeListener mTabFocusListener = (oldFocus, newFocus) -> {
        if (newFocus != null && newFocus.getParent() == mTabLayout) {
            int position = mTabLayout.getChildAdapterPosition(newFocus);
            if ((oldFocus == null || oldFocus.getParent() != mTabLayout || mTabLayout.isInLayout())
                    && position != mViewPager.getCurrentItem()) {
                mTabLayout.post(this::regainStargazingPosition);
            } else if (position != RecyclerView.NO_POSITION && position != mViewPager.getCurrentItem()) {
                mViewPager.setCurrentItem(position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTabLayout = (RecyclerView) findViewById(R.id.home_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.home_view_pager);
        mBgView = (LeFrescoImageView) findViewById(R.id.home_bg);
        mTabLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabLayout.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setSelected(mTabLayout.getChildAdapterPosition(view) == mViewPager.getCurrentItem());
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        mTabLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(mTabFocusListener);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                    View tab = mTabLayout.getChildAt(i);
                    tab.setSelected(mTabLayout.getChildAdapterPosition(tab) == position);
                }
            }
        });
        HomeDataProvider.get().getHomeEventDispatch().addObserver(mHomeEventListener);
        HomeDataProvider.get().fetchHomeTabData(new HomeTaskCallBack<List<HomeTabResult>>() {
            @Override
            public void onSuccess(List<HomeTabResult> tabs) {
                showTabs(tabs);
            }

            @Override
            public void onError(String msg, String errorCode) {
                Logger.i(TAG, "no tabs :" + msg + " , " + errorCode);
            }
        });
        HomeTabRequest.cacheRequest();
        HomeDataProvider.get().initExitRecommendModel();
    }

    /** BACK asks whether to leave, on the exit page with its recommendations. */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitAppActivity.class));
    }

    private void showTabs(List<HomeTabResult> tabs) {
        mTabs = tabs == null ? new ArrayList<HomeTabResult>() : tabs;
        Logger.i(TAG, "showTabs :" + mTabs);
        mTabLayout.setAdapter(new HomeTabAdapter(mTabs));
        mViewPager.setAdapter(new HomeViewPagerAdapter(getSupportFragmentManager(), mTabs));
        mViewPager.setCurrentItem(startPosition(), false);
        mTabLayout.post(this::regainStargazingPosition);
    }

    /** The tab that the opening intent names (PageSwitchUtils' HomePo id), else the first. */
    private int startPosition() {
        Serializable po = getIntent().getSerializableExtra(SWITCHPO);
        String channelId = po instanceof BaseExternalPo ? ((BaseExternalPo) po).getId() : null;
        for (int i = 0; channelId != null && i < mTabs.size(); i++) {
            if (channelId.equals(mTabs.get(i).channelId)) {
                return i;
            }
        }
        return 0;
    }

    private HomeBaseFragment currentFragment() {
        int position = mViewPager.getCurrentItem();
        return position < mTabs.size() ? FragmentFactory.getFragment(mTabs.get(position)) : null;
    }

    public View getTabLayout() {
        return mTabLayout;
    }

    /** The tab strip shows while the page is at its top. */
    public void showNavigationBar(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (mTabLayout.getVisibility() != visibility) {
            mTabLayout.setVisibility(visibility);
        }
    }

    /** Gives the focus back to the tab of the page that is shown, which may be off the strip. */
    public void regainStargazingPosition() {
        int position = mViewPager.getCurrentItem();
        if (position >= mTabs.size()) {
            return;
        }
        mTabLayout.scrollToPosition(position);
        View tab = mTabLayout.getLayoutManager().findViewByPosition(position);
        if (tab != null) {
            tab.requestFocus();
        }
    }

    /** A click on a tab without a jump of its own moves the focus into its page. */
    public void fragmentRequestFocus() {
        HomeBaseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        mTabLayout.getViewTreeObserver().removeOnGlobalFocusChangeListener(mTabFocusListener);
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(mHomeEventListener);
        super.onDestroy();
    }
}
