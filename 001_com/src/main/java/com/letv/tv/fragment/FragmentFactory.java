/*
 * Maps a home tab to its page fragment and caches the fragment by channel id, so each tab builds
 * its fragment once. Id 10001 yields a MineFragment, 10003 a SelectionFragment, and any other id a
 * TemplateFragment.
 */
package com.letv.tv.fragment;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.model.HomeTabResult;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    /**
     * Static and never cleared here, so a later call with the same channelId returns the cached
     * fragment even if other tab fields changed.
     */
    public static Map<String, HomeBaseFragment> fragmentMap = new HashMap<>();

    public static HomeBaseFragment getFragment(HomeTabResult homeTab) {
        Logger.i("FragmentFactory", "getFragment  homeTab :" + homeTab);
        HomeBaseFragment fragment = null;
        // A null tab or a null channelId returns null and caches nothing.
        if (homeTab != null && homeTab.channelId != null) {
            String channelTabId = homeTab.channelId;
            fragment = fragmentMap.get(channelTabId);
            if (fragment == null) {
                String dataPageId = homeTab.dataPageId;
                if (TextUtils.isEmpty(dataPageId)) {
                    // An empty page id becomes the text "null", which is non-empty, so
                    // HomeBaseFragment's empty check lets the fetch go ahead instead of showing
                    // the parameter error.
                    dataPageId = "null";
                }
                String jump = homeTab.channel == null ? null : homeTab.channel.jump;
                switch (channelTabId) {
                    case "10001":
                        String blockName = "全部分类";
                        fragment = MineFragment.newInstance(channelTabId, dataPageId, blockName, jump, homeTab.VIPChannelId);
                        break;
                    case "10003":
                        blockName = "全部分类";
                        fragment = SelectionFragment.newInstance(channelTabId, dataPageId, blockName, jump, homeTab.VIPChannelId);
                        break;
                    default:
                        // The label is prefixed with 全部 only when a jump exists; without a jump it
                        // is null.
                        blockName = jump != null ? "全部" + homeTab.blockName : null;
                        fragment = TemplateFragment.newInstance(channelTabId, dataPageId, blockName, jump);
                        break;
                }
                fragmentMap.put(channelTabId, fragment);
            }
        }
        return fragment;
    }
}
