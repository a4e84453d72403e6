/*
 * Maps a home tab result to the fragment that renders it, choosing the class by the tab's channel
 * id and passing the channel id and data page id on as arguments. Returns null when the tab or its
 * channel id is null.
 */
package com.letv.tv.home.fragment;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.tv.home.data.model.HomeTabResult;
import com.letv.tv.home.mine.MineFragment;
import com.letv.tv.home.selection.SelectionFragment;

public class FragmentFactory {

    public static HomeBaseFragment getFragment(HomeTabResult homeTab) {
        Logger.i("FragmentFactory", "getFragment  homeTab :" + homeTab);
        HomeBaseFragment fragment = null;
        if (null != homeTab && null != homeTab.channelId) {
            String tabId = homeTab.channelId;
            String pageId = homeTab.dataPageId;
            // An empty or null data page id becomes the literal string "null", so the argument is
            // never empty and HomeBaseFragment.tryFetchData does not reject it as missing.
            if (TextUtils.isEmpty(pageId)) {
                pageId = "null";
            }
            switch (tabId) {
                case "10001":
                    fragment = MineFragment.newInstance(tabId, pageId);
                    break;
                case "10003":
                    fragment = SelectionFragment.newInstance(tabId, pageId);
                    break;
                // Any other channel id falls through to the generic template page.
                default:
                    fragment = TemplateFragment.newInstance(tabId, pageId);
                    break;
            }
        }
        return fragment;
    }

}
