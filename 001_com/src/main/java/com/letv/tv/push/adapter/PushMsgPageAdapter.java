/*
 * Supplies the two pages of a message pager, all messages and unread messages, each as a
 * PushMsgFragment. getItem first returns a fragment cached by position in mFragmentMap. Otherwise
 * it builds one whose arguments carry the previous page id and the tab index, caches it and
 * returns it. getFragment returns the cached fragment, or null if that page has not been built
 * yet.
 */
package com.letv.tv.push.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.letv.tv.fragment.MainBaseFragment;
import com.letv.tv.push.constants.PushConstants;
import com.letv.tv.push.fragment.PushMsgFragment;

import java.util.HashMap;

public class PushMsgPageAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so the pager asks only for positions 0 and 1.
     */
    private final int PAGE_COUNT = 2;

    private final int ALL_MSG = 0;
    private final int UNREAD_MSG = 1;

    private final HashMap<Integer, MainBaseFragment> mFragmentMap = new HashMap<Integer, MainBaseFragment>();

    private String mPrePageId;

    public PushMsgPageAdapter(FragmentManager fm, String prePageId) {
        super(fm);
        mPrePageId = prePageId;
    }

    @Override
    public Fragment getItem(int position) {
        MainBaseFragment fragment = getFragment(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = new PushMsgFragment();
        Bundle bundle = new Bundle();
        // This key is a literal, not a PushConstants field; whatever reads the bundle must use the
        // same string.
        bundle.putString("report_pre_page_id_key", mPrePageId);
        switch (position) {
        case ALL_MSG:
            bundle.putInt(PushConstants.TAB, ALL_MSG);
            break;
        case UNREAD_MSG:
            bundle.putInt(PushConstants.TAB, UNREAD_MSG);
            break;
        default:
            break;
        }
        fragment.setArguments(bundle);
        // Cached after setArguments, so a later getItem for this position returns the same
        // instance with the same arguments.
        mFragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates; the entry in mFragmentMap is kept.
        super.destroyItem(container, position, object);
    }

    public MainBaseFragment getFragment(int position) {
        if (mFragmentMap.containsKey(position)) {
            return mFragmentMap.get(position);
        }
        return null;
    }

}
