/*
 * Shows one fragment at a time inside this layout, taking the fragments from a
 * FragmentPagerAdapter. setFragmentManager must come before setAdapter, because setAdapter builds
 * a FragmentController that captures the manager, the adapter and this view's id as the fragment
 * container. setCurrentItem has the controller hide every cached fragment except the chosen one,
 * creating and adding that one on first use. It then posts a message, so the page-change listener
 * gets onPageSelected later through the handler rather than inside the call.
 */
package com.letv.tv.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class MyFragmentViewPager extends ScaleRelativeLayout {
    // ///////////////////////////////////////////////////////////////////////////////////////
    // 基本方法
    // ///////////////////////////////////////////////////////////////////////////////////////
    public MyFragmentViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFragmentViewPager(Context context) {
        super(context);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////
    // 私有成员
    // ///////////////////////////////////////////////////////////////////////////////////////
    private static final String TAG = "MyFragmentViewPager";
    
    /**
     * With 0, both preload loops in show() stop at their first check, so only the selected
     * fragment is created.
     */
    private static final int PRE_LOAD_FRAGMENT_SIZE = 0;

    private static final int MSG_NOTIFY_PAGE_CHANGED = 0;

    /**
     * Stays -1 until setCurrentItem is first called.
     */
    private int mCurrentItem = -1;

    private FragmentManager mFragmentManager;
    private FragmentPagerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    
    private FragmentController mFragmenetController;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view; onPageSelected arrives after setCurrentItem has returned.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_NOTIFY_PAGE_CHANGED:
                    if(mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageSelected(msg.arg1);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    // ///////////////////////////////////////////////////////////////////////////////////////
    // 属性访问
    // ///////////////////////////////////////////////////////////////////////////////////////
    public void setCurrentItem(int index) {
        this.mCurrentItem = index;
        // Without an adapter only the index is stored: nothing is shown and no listener call is
        // posted, and a later setAdapter does not show it either.
        if(mAdapter != null) {
            mFragmenetController.show(index);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_PAGE_CHANGED, index, 0));
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.mAdapter = adapter;
        // The manager and getId() are read here, so a manager set afterwards never reaches this
        // controller.
        mFragmenetController = new FragmentController(mFragmentManager, this.mAdapter, getId(), PRE_LOAD_FRAGMENT_SIZE);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    public void setFragmentManager(FragmentManager fm) {
        this.mFragmentManager = fm;
    }

    /**
     * Keeps each fragment it has created, keyed by page index, and switches between them by hiding
     * and showing inside one container.
     */
    private static class FragmentController {
        private final FragmentManager mFragmentManager;
        private final FragmentPagerAdapter mAdapter;
        private final int mLayoutId;
        private final int mPreLoadFragmentSize;

        /**
         * Entries are added per new index and nothing here removes them.
         */
        private final Map<Integer, Fragment> mFragments = new HashMap<Integer, Fragment>();

        public FragmentController(FragmentManager fragmentManager, FragmentPagerAdapter adapter, int layoutId, int preLoadFragmentSize) {
            mFragmentManager = fragmentManager;
            mAdapter = adapter;
            mLayoutId = layoutId;
            mPreLoadFragmentSize = preLoadFragmentSize;
        }

        public void show(int index) {
            // One transaction holds all the hides, shows and adds, and is committed at the end.
            FragmentTransaction ft = mFragmentManager.beginTransaction();

            boolean fragmentSelected = false;

            for(Iterator<Entry<Integer, Fragment>> it = mFragments.entrySet().iterator(); it.hasNext();) {
                Entry<Integer, Fragment> entry = it.next();
                // The Integer key is compared by equals against the autoboxed index.
                if(!entry.getKey().equals(index)) {
                    ft.hide(entry.getValue());
                } else {
                    fragmentSelected = true;
                    ft.show(entry.getValue());
                }
            }

            // 如果没有加入
            if(!fragmentSelected) {
                // On the first visit to an index, the adapter creates the fragment and it is
                // added; an exception is logged and swallowed, and the transaction is still
                // committed without it.
                try {
                    loadFragment(ft, index);
                } catch (Exception e) {
                    Logger.print(TAG , "show,index:" + index);
                    e.printStackTrace();
                }
            }

            // 加载前index - 1的 Fragment
            for(int i = index - 1; i >= 0; i--) {
                // Looks back at most mPreLoadFragmentSize indexes; preloaded fragments are added
                // hidden.
                if(i < index - mPreLoadFragmentSize) {
                    break;
                }
                if(!exits(i)) {
                    Logger.print(TAG, "pre load: index = " + i);
                    ft.hide(loadFragment(ft, i));
                }
            }

            // 加载前index + 1的 Fragment
            int count = mAdapter.getCount();
            for(int i = index + 1; i <= count; i++) {
                // Looks forward in the same way, up to mPreLoadFragmentSize indexes.
                if(i > index + mPreLoadFragmentSize) {
                    break;
                }
                if(!exits(i)) {
                    Logger.print(TAG, "pre load: index = " + i);
                    ft.hide(loadFragment(ft, i));
                }
            }


            // 提交修改
            ft.commitAllowingStateLoss();
        }

        private Fragment loadFragment(FragmentTransaction ft, int index) {
            // Creates, adds and caches in that order; the cache entry exists before commit, so
            // exits() reports the index as present from then on.
            Logger.print(TAG, "loadFragment: index = " + index);
            Fragment fragment = createFragment(index);
            ft.add(mLayoutId, fragment);
            cache(index, fragment);
            return fragment;
        }

        private void cache(int index, Fragment fragment) {
            mFragments.put(index, fragment);
        }

        private boolean exits(int index) {
            return mFragments.containsKey(index);
        }

        private Fragment createFragment(int index) {
            return mAdapter.getItem(index);
        }
    }
}
